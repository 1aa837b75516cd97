/*
 * Calls removeImageViewControll, then create_Save_Image, and dismisses the progress dialog only
 * after both return.
 */
package com.cymelix.dslrcamera.Activity;

class SaveImageRunnable implements Runnable {

    private EditingActivity activity;

    SaveImageRunnable(EditingActivity self){
        activity = self;
    }

    @Override
    public void run() {
        activity.removeImageViewControll();
        activity.create_Save_Image();
        activity.progressDialog.dismiss();
    }
}
