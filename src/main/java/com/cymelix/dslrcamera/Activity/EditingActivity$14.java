package com.cymelix.dslrcamera.Activity;

import android.annotation.SuppressLint;
import android.widget.SeekBar;

/**
 * Seek bar listener that rebuilds the tiled background from a new count.
 */
class EditingActivity$14 implements SeekBar.OnSeekBarChangeListener {

    private EditingActivity activity;


    EditingActivity$14(EditingActivity activity) {
        this.activity = activity;
    }


    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @SuppressLint({"WrongConstant"})
    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
        // Hides the blur overlay (GONE) on every change, then stores the count before the tiles
        // are rebuilt.
        this.activity.blurOverlay.setVisibility(8);
        activity.seek_tails = progresValue;
        this.activity.addTilesBG(activity.pickedIndex);
    }
}
