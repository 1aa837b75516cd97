package com.cymelix.dslrcamera.Activity;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog it was given when clicked.
 */
class EditingActivity$35 implements View.OnClickListener {

    private Dialog dialog;

    EditingActivity$35(EditingActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
