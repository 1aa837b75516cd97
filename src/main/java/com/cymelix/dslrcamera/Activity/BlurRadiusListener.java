/*
 * Re-renders the blur panel's Gaussian copy on every change of the blur bar at its progress plus
 * one. The bar's range of 0 to 25 therefore gives strengths from 1 to 26, never 0.
 */
package com.cymelix.dslrcamera.Activity;

import android.widget.SeekBar;

class BlurRadiusListener implements SeekBar.OnSeekBarChangeListener {

    private BlurActivity mActivity;

    BlurRadiusListener(BlurActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        mActivity.blurseekcall(mActivity.blur_seek_Blur_Radious.getProgress() + 1);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
