package com.cymelix.dslrcamera.Activity;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog it was given when clicked, and clears the double-tap flag so the next
 * confirm adds a new view.
 */
class EditingActivity$35 implements View.OnClickListener {

    private EditingActivity activity;

    private Dialog dialog;

    EditingActivity$35(EditingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.activity.isDoubleTapped = false;
        this.dialog.dismiss();
    }
}
