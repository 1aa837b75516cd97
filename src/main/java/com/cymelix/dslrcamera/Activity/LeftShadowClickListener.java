/*
 * Forwards a click to the activity's setLeftShadow and ignores which view was clicked.
 */
package com.cymelix.dslrcamera.Activity;

import android.view.View;

class LeftShadowClickListener implements View.OnClickListener {

    private EditingActivity activity;


    LeftShadowClickListener(EditingActivity activity) {
        this.activity = activity;
    }


    public void onClick(View view) {
        activity.setLeftShadow();
    }
}
