/*
 * Re-pixelates on every change of the strength bar using a grid of Math.abs(i - 100) + 20 blocks,
 * then shows the result. Progress 0 gives 120 blocks, the finest, and progress 100 gives 20, the
 * coarsest.
 */
package com.cymelix.dslrcamera.Activity;

import android.widget.SeekBar;

class PixelateStrengthListener implements SeekBar.OnSeekBarChangeListener {

    private BlurActivity mActivity;

    PixelateStrengthListener(BlurActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        mActivity.Pixalblur(Math.abs(i - 100) + 20);
        mActivity.pixelate_iv_Original_Image.setImageBitmap(mActivity.pixblur);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
