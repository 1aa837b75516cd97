package com.cymelix.dslrcamera.Activity;

/**
 * Scrolls to whatever the static selectedView holds when run, not when posted.
 */
class EditingActivity$31 implements Runnable {


    private EditingActivity activity;

    EditingActivity$31(EditingActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.textScrollView(EditingActivity.selectedView);
    }

}
