/*
 * Click handler for EditingActivity that switches its text tools from the font and colour lists to
 * typing; it reads textEditInput, lyfontlist and lycolorlist straight from the activity, so those
 * must already be bound.
 */
package com.cymelix.dslrcamera.Activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardListener implements View.OnClickListener {

    private EditingActivity activity;

    ShowKeyboardListener(EditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Forces the soft keyboard up for textEditInput and hides the font and colour lists.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.textEditInput, InputMethodManager.SHOW_FORCED);
        activity.lyfontlist.setVisibility(View.GONE);
        activity.lycolorlist.setVisibility(View.GONE);
    }
}
