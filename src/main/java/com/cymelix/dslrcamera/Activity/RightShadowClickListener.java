/*
 * Forwards a click to the activity's setRightShadow and ignores which view was clicked.
 */
package com.cymelix.dslrcamera.Activity;

import android.view.View;

class RightShadowClickListener implements View.OnClickListener {

    private EditingActivity activity;

    RightShadowClickListener(EditingActivity activity) {
        this.activity = activity;
    }


    public void onClick(View view) {
        activity.setRightShadow();
    }
}
