/*
 * Opens a fresh sticker picker on each click: a titleless dialog with a transparent window holding
 * a grid over activity.stickerList. Grid taps go to StickerPickListener, which gets this handler,
 * to reach the activity, and the dialog, to dismiss it.
 */
package com.cymelix.dslrcamera.Activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.GridView;

import com.cymelix.dslrcamera.R;
import com.cymelix.dslrcamera.StickerAdapter;

class ShowStickerDialogListener implements View.OnClickListener{

    final EditingActivity activity;

    ShowStickerDialogListener(EditingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setContentView must come before findViewById, since the grid exists only once the layout
        // is inflated.
        dialog.setContentView(R.layout.dialog_sticklist);
        GridView gridView = (GridView) dialog.findViewById(R.id.gridview);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        gridView.setAdapter(new StickerAdapter(activity, activity.stickerList));
        gridView.setOnItemClickListener(new StickerPickListener(this, dialog));
        dialog.show();
    }
}
