/*
 * Applies the seek bar's progress as text shadow opacity to each text view in the container whose
 * border is showing. It records no value of its own in the activity.
 */
package com.cymelix.dslrcamera.Activity;

import android.widget.SeekBar;

import com.cymelix.dslrcamera.TextDemo.AutofitTextRel;

class ShadowOpacitySeekListener implements SeekBar.OnSeekBarChangeListener {

    private EditingActivity activity;


    ShadowOpacitySeekListener(EditingActivity activity) {
        this.activity = activity;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
        // The child count is read again on every change, so views added since the last move are
        // included.
        activity.shadowChildCount = activity.textContainer.getChildCount();
        for (int i = 0; i < activity.shadowChildCount; i++) {
            activity.shadowChild = activity.textContainer.getChildAt(i);
            if (activity.shadowChild instanceof AutofitTextRel) {
                // autofitTextRel is a shared activity field, and it ends up pointing at the last
                // AutofitTextRel child.
                activity.autofitTextRel = (AutofitTextRel) activity.shadowChild;
                if (activity.autofitTextRel.getBorderVisibility()) {
                    this.activity.autofitTextRel.setTextShadowOpacity(progresValue);
                }
            }
        }
    }
}
