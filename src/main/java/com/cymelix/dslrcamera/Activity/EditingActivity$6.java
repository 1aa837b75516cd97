package com.cymelix.dslrcamera.Activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.widget.SeekBar;

/**
 * Seek bar listener that shows the blur overlay at an alpha equal to the progress.
 */
class EditingActivity$6 implements SeekBar.OnSeekBarChangeListener {

    private EditingActivity activity;


    EditingActivity$6(EditingActivity activity) {
        this.activity = activity;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @SuppressLint({"WrongConstant"})
    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
        // Progress 0 hides the overlay (GONE). The last nonzero value stays in blurProgress.
        if (progresValue != 0) {
            this.activity.blurOverlay.setVisibility(0);
            this.activity.blurProgress = progresValue;
            // setImageAlpha exists from API 16; older versions use setAlpha(int) instead.
            if (Build.VERSION.SDK_INT >= 16) {
                this.activity.blurOverlay.setImageAlpha(progresValue);
            } else {
                this.activity.blurOverlay.setAlpha(progresValue);
            }
        } else {
            this.activity.blurOverlay.setVisibility(8);
        }
    }
}
