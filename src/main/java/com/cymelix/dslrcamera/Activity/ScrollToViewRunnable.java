/*
 * Scrolls the activity to the view fixed when the runnable was built, by passing it to
 * textScrollView on each run.
 */
package com.cymelix.dslrcamera.Activity;

import android.view.View;

class ScrollToViewRunnable implements Runnable {


    private EditingActivity activity;
    private View view;

    ScrollToViewRunnable(EditingActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void run() {
        this.activity.textScrollView(view);
    }
}
