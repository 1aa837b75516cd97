package com.cymelix.dslrcamera.Activity;

import android.view.View;

/**
 * Click listener that moves the sticker one step along X.
 */
class EditingActivity$19 implements View.OnClickListener {

    private EditingActivity activity;


    EditingActivity$19(EditingActivity activity) {
        this.activity = activity;
    }


    public void onClick(View view) {
        activity.updatePositionSticker("decX");
    }
}
