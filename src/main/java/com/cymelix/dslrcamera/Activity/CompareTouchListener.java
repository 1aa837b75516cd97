package com.cymelix.dslrcamera.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Hold-to-compare for AdjustActivity and RotateActivity: DOWN shows the unedited overlay and UP
 * or CANCEL hides it. Every other action returns false and leaves visibility as it is.
 */
class CompareTouchListener implements View.OnTouchListener {
    private AdjustActivity activity;
    private RotateActivity rotateActivity;
    CompareTouchListener(AdjustActivity activity) {
        this.activity = activity;
    }

    CompareTouchListener(RotateActivity activity) {
        this.rotateActivity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The original shows only while the finger is down. Returning true on DOWN is needed for
        // the UP event to reach this listener.
        ImageView compareImage = activity != null ? activity.adjust_iv_CompareImage : rotateActivity.rotate_iv_CompareImage;
        int visibility = View.VISIBLE;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                visibility = View.GONE;
                break;
            default:
                return false;
        }
        compareImage.setVisibility(visibility);
        return true;
    }
}
