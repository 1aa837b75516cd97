package com.cymelix.dslrcamera.Activity;

import android.view.MotionEvent;
import android.view.View;

class FrameCompareTouchListener implements View.OnTouchListener {

    private FrameActivity activity;

    FrameCompareTouchListener(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The frame compare image is visible only between DOWN and UP or CANCEL. Returning true
        // on DOWN keeps the UP coming here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.frame_iv_CompareImage.setVisibility(View.VISIBLE);
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activity.frame_iv_CompareImage.setVisibility(View.GONE);
                return true;
            default:
                return false;
        }
    }
}
