/*
 * Click handler that ends editing on the activity's current sticker and current text view; either
 * reference may be null, and a null one is skipped.
 */
package com.cymelix.dslrcamera.Activity;

import android.view.View;

class ClearEditListener implements View.OnClickListener {

    private EditingActivity activity;

    ClearEditListener(EditingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mCurrentView != null) {
            activity.mCurrentView.setInEdit(false);
        }
        if (activity.mCurrentTextView != null) {
            activity.mCurrentTextView.setInEdit(false);
        }
    }
}
