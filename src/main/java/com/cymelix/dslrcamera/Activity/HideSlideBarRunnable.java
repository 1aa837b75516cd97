/*
 * Hides the activity's slide bar layout each time it runs, and keeps no other state.
 */
package com.cymelix.dslrcamera.Activity;

import android.view.View;

class HideSlideBarRunnable implements Runnable {

    private EditingActivity activity;

    HideSlideBarRunnable(EditingActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.slideBarLayout.setVisibility(View.GONE);
    }
}
