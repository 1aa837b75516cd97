package com.cymelix.dslrcamera.Activity;

import android.view.View;

/**
 * Click listener that applies the bottom shadow to the activity.
 */
class EditingActivity$15 implements View.OnClickListener {

    private EditingActivity activity;


    EditingActivity$15(EditingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.setBottomShadow();
    }
}
