package com.cymelix.dslrcamera.Activity;

import android.view.View;

/**
 * Click listener that applies the right shadow to the activity.
 */
class EditingActivity$18 implements View.OnClickListener {

    private EditingActivity activity;

    EditingActivity$18(EditingActivity activity) {
        this.activity = activity;
    }


    public void onClick(View view) {
        activity.setRightShadow();
    }
}
