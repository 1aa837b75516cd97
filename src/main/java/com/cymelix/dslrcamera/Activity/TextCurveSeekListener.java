package com.cymelix.dslrcamera.Activity;

import android.widget.SeekBar;

import com.cymelix.dslrcamera.TextDemo.AutofitTextRel;

/**
 * Seek bar listener that turns the bar's progress into the activity's text curve.
 */
class TextCurveSeekListener implements SeekBar.OnSeekBarChangeListener {

    private EditingActivity activity;


    TextCurveSeekListener(EditingActivity activity) {
        this.activity = activity;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {

        // A progress of 360 gives a curve of 0, so the bar is centred on no curve.
        activity.curveValue = seekBar.getProgress() - 360;
        // Curves from -8 through 0 all become -8; e.g. progress 355 gives -5, which is stored as
        // -8.
        if (activity.curveValue <= 0 && activity.curveValue >= -8) {
            activity.curveValue = -8;
        }
        // The child count is taken once, before any child is visited.
        activity.rotateChildCount = activity.textContainer.getChildCount();


        for (int i = 0; i < activity.rotateChildCount; i++) {
            activity.rotateChild = activity.textContainer.getChildAt(i);


            if (activity.rotateChild instanceof AutofitTextRel) {
                activity.autofitTextRel2 = (AutofitTextRel) activity.rotateChild;

                // Only text views whose border is visible have their draw parameters refreshed.
                if (activity.autofitTextRel2.getBorderVisibility()) {

                    this.activity.autofitTextRel2.setDrawParams();
                }
            }
        }
    }
}
