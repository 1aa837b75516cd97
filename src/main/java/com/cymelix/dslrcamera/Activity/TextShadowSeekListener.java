/*
 * Applies seek bar progress as text shadow to each text view in the container whose border is
 * showing. It records the value as textShadowProgress, which the text dialog copies into new text.
 */
package com.cymelix.dslrcamera.Activity;

import android.widget.SeekBar;

import com.cymelix.dslrcamera.TextDemo.AutofitTextRel;

class TextShadowSeekListener implements SeekBar.OnSeekBarChangeListener {

    private EditingActivity activity;


    TextShadowSeekListener(EditingActivity activity) {
        this.activity = activity;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
        // The child count is read on every change, so views added since the last move are
        // included.
        activity.shadowProgChildCount = activity.textContainer.getChildCount();
        for (int i = 0; i < activity.shadowProgChildCount; i++) {
            activity.shadowProgChild = activity.textContainer.getChildAt(i);
            if (activity.shadowProgChild instanceof AutofitTextRel) {
                activity.autofitTextRel = (AutofitTextRel) activity.shadowProgChild;
                // textShadowProgress changes only when at least one bordered view exists;
                // otherwise it keeps its old value.
                if (activity.autofitTextRel.getBorderVisibility()) {
                    this.activity.autofitTextRel.setTextShadowProg(progresValue);
                    activity.textShadowProgress = progresValue;
                }
            }
        }
    }
}
