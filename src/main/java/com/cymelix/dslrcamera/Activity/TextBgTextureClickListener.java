/*
 * Builds a texture name by appending the clicked list position to "btxt", so position 3 gives
 * "btxt3", and passes the name to setTextBgTexture.
 */
package com.cymelix.dslrcamera.Activity;

import android.view.View;

import com.cymelix.dslrcamera.TextDemo.RecyclerItemClickListener;

class TextBgTextureClickListener implements RecyclerItemClickListener.OnItemClickListener {

    private EditingActivity activity;

    TextBgTextureClickListener(EditingActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(View view, int position) {
        String name = String.valueOf(position);
        this.activity.setTextBgTexture("btxt" + name);
    }
}
