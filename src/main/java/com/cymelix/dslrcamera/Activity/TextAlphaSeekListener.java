/*
 * Stores seek bar progress as textAlphaProgress, then applies it as text alpha to each text view
 * in the container whose border is showing.
 */
package com.cymelix.dslrcamera.Activity;

import android.widget.SeekBar;

import com.cymelix.dslrcamera.TextDemo.AutofitTextRel;

class TextAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {

    private EditingActivity activity;


    TextAlphaSeekListener(EditingActivity activity) {
        this.activity = activity;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
        // Unlike the background and shadow listeners, this one records the value first, whether or
        // not any view matches.
        activity.textAlphaProgress = progresValue;
        activity.textAlphaChildCount = activity.textContainer.getChildCount();

        // autofitTextRel ends up pointing at the last AutofitTextRel child in the container.
        for (int i = 0; i < activity.textAlphaChildCount; i++) {
            activity.alphaChild = activity.textContainer.getChildAt(i);
            if (activity.alphaChild instanceof AutofitTextRel) {
                activity.autofitTextRel = (AutofitTextRel) activity.alphaChild;
                if (activity.autofitTextRel.getBorderVisibility()) {
                    this.activity.autofitTextRel.setTextAlpha(progresValue);
                }
            }
        }
    }
}
