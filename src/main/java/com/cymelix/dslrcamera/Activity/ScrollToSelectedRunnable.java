/*
 * When run, scrolls the activity to whatever view the static selectedView holds at that moment,
 * not when the runnable was built.
 */
package com.cymelix.dslrcamera.Activity;

class ScrollToSelectedRunnable implements Runnable {


    private EditingActivity activity;

    ScrollToSelectedRunnable(EditingActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.textScrollView(EditingActivity.selectedView);
    }

}
