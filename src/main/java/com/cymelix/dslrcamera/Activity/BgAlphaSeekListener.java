/*
 * Applies the seek bar's progress as background alpha to each text view in the text container
 * whose border is showing. It also records the last applied value in the activity as bgAlphaValue,
 * which the text dialog copies into new text. The progress value is passed through unchanged.
 */
package com.cymelix.dslrcamera.Activity;

import android.widget.SeekBar;

import com.cymelix.dslrcamera.TextDemo.AutofitTextRel;

class BgAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {

    private EditingActivity activity;


    BgAlphaSeekListener(EditingActivity activity) {
        this.activity = activity;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
        activity.bgAlphaChildCount = activity.textContainer.getChildCount();
        for (int i = 0; i < activity.bgAlphaChildCount; i++) {
            activity.bgAlphaChild = activity.textContainer.getChildAt(i);
            if (activity.bgAlphaChild instanceof AutofitTextRel) {
                activity.autofitTextRel = (AutofitTextRel) activity.bgAlphaChild;
                // Only views with a visible border change, so bgAlphaValue keeps its previous
                // value when no view shows a border.
                if (activity.autofitTextRel.getBorderVisibility()) {
                    this.activity.autofitTextRel.setBgAlpha(progresValue);
                    activity.bgAlphaValue = progresValue;
                }
            }
        }
    }
}
