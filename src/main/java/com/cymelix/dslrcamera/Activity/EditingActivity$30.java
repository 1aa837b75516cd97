package com.cymelix.dslrcamera.Activity;

import android.annotation.SuppressLint;

/**
 * Runnable that hides the slide bar layout (GONE) when it runs.
 */
class EditingActivity$30 implements Runnable {

    private EditingActivity activity;

    EditingActivity$30(EditingActivity activity) {
        this.activity = activity;
    }

    @SuppressLint({"WrongConstant"})
    public void run() {
        activity.slideBarLayout.setVisibility(8);
    }
}
