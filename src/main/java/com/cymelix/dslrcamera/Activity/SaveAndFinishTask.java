/*
 * After the one-second delay from Next, stores the drawn adjust frame in EditingActivity.bit,
 * closes the activity and dismisses its dialog.
 */
package com.cymelix.dslrcamera.Activity;

class SaveAndFinishTask implements Runnable {
    private AdjustActivity activity;
    SaveAndFinishTask(AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EditingActivity.bit = activity.getbitmap(activity.adjust_fl_Main);
        activity.finish();
        activity.progressDialog.dismiss();
    }
}
