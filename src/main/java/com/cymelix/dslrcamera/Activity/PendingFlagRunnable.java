/*
 * Runnable that, when run, reads EditingActivity's isEditable into a local and does nothing else.
 */
package com.cymelix.dslrcamera.Activity;

class PendingFlagRunnable implements Runnable {

    private EditingActivity activity;

    PendingFlagRunnable(EditingActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean flag = activity.isEditable;
    }
}
