package com.cymelix.dslrcamera.Activity;

import android.view.View;

/**
 * Click listener that applies the left shadow to the activity.
 */
class EditingActivity$16 implements View.OnClickListener {

    private EditingActivity activity;


    EditingActivity$16(EditingActivity activity) {
        this.activity = activity;
    }


    public void onClick(View view) {
        activity.setLeftShadow();
    }
}
