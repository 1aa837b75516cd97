/*
 * Each click asks the activity's updatePositionSticker for the "decX" move and ignores the clicked
 * view.
 */
package com.cymelix.dslrcamera.Activity;

import android.view.View;

class StickerLeftClickListener implements View.OnClickListener {

    private EditingActivity activity;


    StickerLeftClickListener(EditingActivity activity) {
        this.activity = activity;
    }


    public void onClick(View view) {
        activity.updatePositionSticker("decX");
    }
}
