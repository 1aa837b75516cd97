package com.cymelix.dslrcamera.Activity;

import android.view.View;

/**
 * Click listener that applies the top shadow to the activity.
 */
class EditingActivity$17 implements View.OnClickListener {

    private EditingActivity activity;


    EditingActivity$17(EditingActivity activity) {
        this.activity = activity;
    }


    public void onClick(View view) {
        activity.setTopShadow();
    }
}
