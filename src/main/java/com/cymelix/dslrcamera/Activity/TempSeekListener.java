/*
 * Passes every temperature slider change, from the user or from code, to AdjustActivity.tempseek,
 * which tints the displayed image; touch start and stop do nothing.
 */
package com.cymelix.dslrcamera.Activity;

import android.widget.SeekBar;

class TempSeekListener implements SeekBar.OnSeekBarChangeListener {
    private AdjustActivity activity;
    TempSeekListener(AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.tempseek();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
