package com.cymelix.dslrcamera.Activity;

/**
 * Scrolls to whatever the static selectedView holds when run, not when posted.
 */
class EditingActivity$32 implements Runnable {

    private EditingActivity activity;

    EditingActivity$32(EditingActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.textScrollView(EditingActivity.selectedView);
    }
}
