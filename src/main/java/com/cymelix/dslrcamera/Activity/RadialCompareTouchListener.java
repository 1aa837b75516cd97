/*
 * Shows the focus panel's compare image while the compare button is pressed, and hides it on
 * release or cancel. The listener returns true only for down, up and cancel. Other actions, such
 * as moves, are reported as unhandled and change nothing.
 */
package com.cymelix.dslrcamera.Activity;

import android.view.MotionEvent;
import android.view.View;

class RadialCompareTouchListener implements View.OnTouchListener {

    private BlurActivity mActivity;

    RadialCompareTouchListener(BlurActivity activity) {
        mActivity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {

            case MotionEvent.ACTION_DOWN:
                mActivity.radial_iv_CompareImage.setVisibility(View.VISIBLE);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mActivity.radial_iv_CompareImage.setVisibility(View.GONE);
                break;

            default:
                return false;
        }
        return true;
    }

}
