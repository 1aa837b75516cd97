/*
 * Runs the confirm step of the blur screen once its posted delay ends. It stores an image of the
 * container, trimmed to its visible pixels, in EditingActivity.bit, and then closes the activity.
 */
package com.cymelix.dslrcamera.Activity;

class ApplyBlurRunnable implements Runnable {

    private BlurActivity mActivity;

    ApplyBlurRunnable(BlurActivity activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        // This must run before the snapshot so that panels, seek bars and focus guides are not
        // captured.
        mActivity.cllvisiibility();
        EditingActivity.bit = mActivity.getbitmap(mActivity.rl_Container);
        EditingActivity.bit = BlurActivity.cropToVisiblePixels(EditingActivity.bit);
        mActivity.finish();
        mActivity.showFBInterstitial();
        mActivity.progressDialog.dismiss();

    }
}
