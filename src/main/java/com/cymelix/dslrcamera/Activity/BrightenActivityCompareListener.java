/*
 * Touch listener for the brighten screen's compare button; it toggles the activity's compare image
 * between visible and gone for the length of one press.
 */
package com.cymelix.dslrcamera.Activity;

import android.view.MotionEvent;
import android.view.View;

// Shows the original image while the compare button is held down.
class BrightenActivityCompareListener implements View.OnTouchListener {
    private BrightenActivity activity;
    
    BrightenActivityCompareListener(BrightenActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            // Consuming ACTION_DOWN makes Android deliver the later UP or CANCEL of the same
            // gesture here. CANCEL is handled too, so the image does not stay visible when the
            // gesture is taken away.
            case MotionEvent.ACTION_DOWN:{
                activity.brighten_iv_CompareImage.setVisibility(View.VISIBLE);
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                activity.brighten_iv_CompareImage.setVisibility(View.GONE);
                return true;
            }
        }

        // Other actions, such as moves, are not consumed.
        return false;
    }

}
