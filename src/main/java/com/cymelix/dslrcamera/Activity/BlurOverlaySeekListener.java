/*
 * Maps the seek bar to the blur overlay: any nonzero progress shows the overlay and uses that
 * progress as its alpha, while zero hides it.
 */
package com.cymelix.dslrcamera.Activity;

import android.os.Build;
import android.view.View;
import android.widget.SeekBar;

class BlurOverlaySeekListener implements SeekBar.OnSeekBarChangeListener {

    private EditingActivity activity;


    BlurOverlaySeekListener(EditingActivity activity) {
        this.activity = activity;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
        // At zero only the visibility changes, and blurProgress keeps its previous value.
        if (progresValue != 0) {
            this.activity.blurOverlay.setVisibility(View.VISIBLE);
            this.activity.blurProgress = progresValue;
            // setImageAlpha needs API 16, so older versions fall back to setAlpha with the same
            // integer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.activity.blurOverlay.setImageAlpha(progresValue);
            } else {
                this.activity.blurOverlay.setAlpha(progresValue);
            }
        } else {
            this.activity.blurOverlay.setVisibility(View.GONE);
        }
    }
}
