/*
 * Turns seek bar progress into the activity's line spacing, then asks the activity to apply the
 * value.
 */
package com.cymelix.dslrcamera.Activity;

import android.widget.SeekBar;

class LineSpacingSeekListener implements SeekBar.OnSeekBarChangeListener {

    private EditingActivity activity;

    LineSpacingSeekListener(EditingActivity activity) {
        this.activity = activity;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
        // Integer division by two truncates, so progress 5 gives 2 and progress 1 gives 0.
        activity.lineSpacing = progresValue / 2;
        activity.setLineApacing();
    }
}
