/*
 * Sets the point size of the pixelate panel's Drewerview from the brush bar plus 30, so the bar's
 * range of 0 to 100 gives sizes from 30 to 130.
 */
package com.cymelix.dslrcamera.Activity;

import android.widget.SeekBar;

class PixelateBrushSizeListener implements SeekBar.OnSeekBarChangeListener {

    private BlurActivity mActivity;

    PixelateBrushSizeListener(BlurActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        mActivity.pixelateDrawrview.setPOINTSIZE(i + 30);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
