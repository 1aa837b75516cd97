/*
 * Click handler for the blur panel's image; clicks do nothing.
 */
package com.cymelix.dslrcamera.Activity;

import android.view.View;

class OriginalImageClickListener implements View.OnClickListener {

    OriginalImageClickListener(BlurActivity activity) {
    }

    @Override
    public void onClick(View view) {

    }

}
