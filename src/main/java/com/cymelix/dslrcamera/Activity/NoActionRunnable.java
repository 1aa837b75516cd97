/*
 * A runnable whose run does nothing; it never reads the activity it keeps.
 */
package com.cymelix.dslrcamera.Activity;

class NoActionRunnable implements Runnable {


    private EditingActivity activity;

    NoActionRunnable(EditingActivity activity) {
        this.activity = activity;
    }

    public void run() {
    }
}
