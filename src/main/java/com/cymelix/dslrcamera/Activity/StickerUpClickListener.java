/*
 * Each click asks the activity's updatePositionSticker for the "decY" move and ignores the clicked
 * view.
 */
package com.cymelix.dslrcamera.Activity;

import android.view.View;

class StickerUpClickListener implements View.OnClickListener {

    private EditingActivity activity;


    StickerUpClickListener(EditingActivity activity) {
        this.activity = activity;
    }


    public void onClick(View view) {
        activity.updatePositionSticker("decY");
    }
}
