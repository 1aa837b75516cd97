/*
 * Turns RotateActivity's image by the seek bar's progress, read as degrees, for both user and
 * programmatic changes.
 */
package com.cymelix.dslrcamera.Activity;

import android.widget.SeekBar;

class RotateSeekListener implements SeekBar.OnSeekBarChangeListener {

    private RotateActivity activity;

    RotateSeekListener(RotateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 90 rotates the view 90 degrees clockwise about its pivot.
        activity.rotate_iv_Original_Image.setRotation(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }
}
