/*
 * A click listener that does nothing; it stores the activity it receives but never reads it.
 */
package com.cymelix.dslrcamera.Activity;

import android.view.View;

class NoActionClickListener implements View.OnClickListener {
    private EditingActivity activity;

    NoActionClickListener(EditingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
    }
}
