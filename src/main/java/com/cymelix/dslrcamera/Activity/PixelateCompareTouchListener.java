/*
 * Shows the pixelate panel's compare image while the compare button is pressed, and hides it on
 * release or cancel. The listener returns true only for down, up and cancel. Other actions, such
 * as moves, are reported as unhandled and leave the visibility unchanged.
 */
package com.cymelix.dslrcamera.Activity;

import android.view.MotionEvent;
import android.view.View;

class PixelateCompareTouchListener implements View.OnTouchListener {

    private BlurActivity mActivity;

    PixelateCompareTouchListener(BlurActivity activity) {
        mActivity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {

            case MotionEvent.ACTION_DOWN:
                mActivity.pixelate_iv_CompareImage.setVisibility(View.VISIBLE);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mActivity.pixelate_iv_CompareImage.setVisibility(View.GONE);
                break;

            default:
                return false;
        }
        return true;
    }

}
