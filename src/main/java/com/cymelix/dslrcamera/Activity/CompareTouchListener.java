package com.cymelix.dslrcamera.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Hold-to-compare: DOWN shows the unedited overlay and UP hides it. Every other action returns
 * false and leaves visibility as it is.
 */
class CompareTouchListener implements View.OnTouchListener {
    private AdjustActivity activity;
    CompareTouchListener(AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        ImageView compareImage;
        int visibility = View.VISIBLE;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                compareImage = activity.adjust_iv_CompareImage;
                break;
            case MotionEvent.ACTION_UP:
                compareImage = activity.adjust_iv_CompareImage;
                visibility = View.GONE;
                break;
            default:
                return false;
        }
        compareImage.setVisibility(visibility);
        return true;
    }
}
