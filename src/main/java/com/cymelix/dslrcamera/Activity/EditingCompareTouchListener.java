/*
 * Touch handler for the editing screen's compare button: iv_CompareImage is shown while a finger
 * is down and hidden again on lift or cancel.
 */
package com.cymelix.dslrcamera.Activity;

import android.view.MotionEvent;
import android.view.View;

class EditingCompareTouchListener implements View.OnTouchListener {

    private EditingActivity activity;

    EditingCompareTouchListener(EditingActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Consuming DOWN makes the view send the rest of the gesture here; MOVE falls to default,
        // returns false and leaves the image as it is.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.iv_CompareImage.setVisibility(View.VISIBLE);
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activity.iv_CompareImage.setVisibility(View.GONE);
                return true;
            default:
                return false;
        }

    }
}
