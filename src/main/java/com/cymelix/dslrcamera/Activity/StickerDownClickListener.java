/*
 * Each click asks the activity's updatePositionSticker for the "incrY" move and ignores the
 * clicked view.
 */
package com.cymelix.dslrcamera.Activity;

import android.view.View;

class StickerDownClickListener implements View.OnClickListener {

    private EditingActivity activity;


    StickerDownClickListener(EditingActivity activity) {
        this.activity = activity;
    }


    public void onClick(View view) {
        activity.updatePositionSticker("incrY");
    }
}
