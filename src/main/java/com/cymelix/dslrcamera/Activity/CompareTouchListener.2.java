package com.cymelix.dslrcamera.Activity;

import android.view.MotionEvent;
import android.view.View;

class CompareTouchListener implements View.OnTouchListener {

    private RotateActivity activity;

    CompareTouchListener(RotateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The original shows only while the finger is down. Returning true on DOWN is needed for
        // the UP event to reach this listener.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                activity.rotate_iv_CompareImage.setVisibility(View.GONE);
                return true;
            case MotionEvent.ACTION_DOWN:
                activity.rotate_iv_CompareImage.setVisibility(View.VISIBLE);
                return true;
        }
        return false;
    }
}
