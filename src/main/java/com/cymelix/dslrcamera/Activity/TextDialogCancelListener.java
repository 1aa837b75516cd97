package com.cymelix.dslrcamera.Activity;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog it was given when clicked, and clears the double-tap flag so the next
 * confirm adds a new view.
 */
class TextDialogCancelListener implements View.OnClickListener {

    private EditingActivity activity;

    private Dialog dialog;

    TextDialogCancelListener(EditingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.activity.isDoubleTapped = false;
        this.dialog.dismiss();
    }
}
