package com.cymelix.dslrcamera.Activity;

import android.view.View;

/**
 * Click listener holding the activity it was created with.
 */
class EditingActivity$25 implements View.OnClickListener {

    private EditingActivity activity;


    EditingActivity$25(EditingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
    }
}
