package com.cymelix.dslrcamera.Activity;

import android.view.MotionEvent;
import android.view.View;

class EffectCompareTouchListener implements View.OnTouchListener {

    private EffectActivity activity;

    EffectCompareTouchListener(EffectActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The compare image is visible only between DOWN and UP or CANCEL. Returning true on DOWN
        // keeps the following events coming here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.effact_iv_CompareImage.setVisibility(View.VISIBLE);
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activity.effact_iv_CompareImage.setVisibility(View.GONE);
                return true;
            default:
                return false;
        }
    }
}
