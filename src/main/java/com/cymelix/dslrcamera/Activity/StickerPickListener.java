/*
 * Adds the sticker tapped in the picker dialog to the editing image: it makes a StickerView from
 * the chosen resource id, gives it its own StickerOperationListener, places it in
 * fl_Image_Container, records it in mStickers and makes it the current edit before closing the
 * dialog.
 */
package com.cymelix.dslrcamera.Activity;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.cymelix.dslrcamera.StickerView;

class StickerPickListener implements AdapterView.OnItemClickListener {

    private Dialog dialog;
    final ShowStickerDialogListener clickHandler;

    StickerPickListener(ShowStickerDialogListener clickHandler, Dialog dialog) {
        this.clickHandler = clickHandler;
        this.dialog = dialog;
    }
    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        StickerView myImageView = new StickerView(clickHandler.activity);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // stickerList holds resource ids as boxed Integers; the chosen id is also kept in the
        // activity's stickerId.
        clickHandler.activity.stickerId = (Integer) clickHandler.activity.stickerList.get(position);
        myImageView.setImageResource(clickHandler.activity.stickerId);
        myImageView.setOperationListener(new StickerOperationListener(StickerPickListener.this, myImageView));
        myImageView.setLayoutParams(new FrameLayout.LayoutParams(100, 100, Gravity.CENTER));
        // Passing containerParams replaces the 100x100 params set above, so the sticker is
        // attached full size and centred.
        clickHandler.activity.fl_Image_Container.addView(myImageView, containerParams);
        clickHandler.activity.mStickers.add(myImageView);
        clickHandler.activity.setCurrentEdit(myImageView);
        // The dialog closes only after the sticker is attached and selected; the next click builds
        // a new dialog.
        dialog.dismiss();
    }
}
