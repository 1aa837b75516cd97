/*
 * Hides the blur overlay, stores the progress as seek_tails, and redraws the tiled background for
 * the current pickedIndex.
 */
package com.cymelix.dslrcamera.Activity;

import android.view.View;
import android.widget.SeekBar;

class TilesSeekListener implements SeekBar.OnSeekBarChangeListener {

    private EditingActivity activity;


    TilesSeekListener(EditingActivity activity) {
        this.activity = activity;
    }


    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
        // The blur overlay is hidden on every progress change, including a change to zero.
        this.activity.blurOverlay.setVisibility(View.GONE);
        activity.seek_tails = progresValue;
        this.activity.addTilesBG(activity.pickedIndex);
    }
}
