/*
 * Forwards a click to the activity's setBottomShadow and ignores which view was clicked.
 */
package com.cymelix.dslrcamera.Activity;

import android.view.View;

class BottomShadowClickListener implements View.OnClickListener {

    private EditingActivity activity;


    BottomShadowClickListener(EditingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.setBottomShadow();
    }
}
