/*
 * Touch listener for the darken screen's compare button; it makes the activity's compare image
 * visible on press and gone on release or cancel.
 */
package com.cymelix.dslrcamera.Activity;

import android.view.MotionEvent;
import android.view.View;

// Shows the original image while the compare button is held down.
class DarkenActivityCompareListener implements View.OnTouchListener {
    private DarkenActivity activity;

    DarkenActivityCompareListener(DarkenActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            // Returning true for ACTION_DOWN is what makes Android send the matching UP or CANCEL
            // of the gesture to this listener.
            case MotionEvent.ACTION_DOWN:{
                activity.darken_iv_CompareImage.setVisibility(View.VISIBLE);
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                activity.darken_iv_CompareImage.setVisibility(View.GONE);
                return true;
            }
        }
        // Moves and any other actions are left unconsumed.
        return false;
    }
}
