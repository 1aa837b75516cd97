/*
 * Each click asks the activity's updatePositionSticker for the "incrX" move and ignores the
 * clicked view.
 */
package com.cymelix.dslrcamera.Activity;

import android.view.View;

class StickerRightClickListener implements View.OnClickListener {

    private EditingActivity activity;


    StickerRightClickListener(EditingActivity activity) {
        this.activity = activity;
    }


    public void onClick(View view) {
        activity.updatePositionSticker("incrX");
    }
}
