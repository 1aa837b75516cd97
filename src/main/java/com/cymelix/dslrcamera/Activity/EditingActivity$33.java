package com.cymelix.dslrcamera.Activity;

/**
 * Runnable holding the activity it was created with.
 */
class EditingActivity$33 implements Runnable {


    private EditingActivity activity;

    EditingActivity$33(EditingActivity activity) {
        this.activity = activity;
    }

    public void run() {
    }
}
