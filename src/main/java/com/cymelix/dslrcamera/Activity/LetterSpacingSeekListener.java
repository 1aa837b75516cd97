/*
 * Turns seek bar progress into the activity's letter spacing, then asks the activity to apply the
 * new value.
 */
package com.cymelix.dslrcamera.Activity;

import android.widget.SeekBar;

class LetterSpacingSeekListener implements SeekBar.OnSeekBarChangeListener {

    private EditingActivity activity;

    LetterSpacingSeekListener(EditingActivity activity) {
        this.activity = activity;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
        // Integer division truncates, so progress 7 gives 2, and progress 0 to 2 gives 0.
        activity.letterSpacing = progresValue / 3;
        activity.setLetterApacing();
    }
}
