/*
 * Forwards a click to the activity's setTopShadow and ignores which view was clicked.
 */
package com.cymelix.dslrcamera.Activity;

import android.view.View;

class TopShadowClickListener implements View.OnClickListener {

    private EditingActivity activity;


    TopShadowClickListener(EditingActivity activity) {
        this.activity = activity;
    }


    public void onClick(View view) {
        activity.setTopShadow();
    }
}
