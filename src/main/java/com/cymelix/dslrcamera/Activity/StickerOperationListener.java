/*
 * Handles one sticker's delete, edit and bring-to-top callbacks, reaching EditingActivity through
 * the StickerPickListener that built it. Delete uses the sticker given at construction; edit and
 * top use the one passed in.
 */
package com.cymelix.dslrcamera.Activity;

import com.cymelix.dslrcamera.StickerView;

class StickerOperationListener implements StickerView.OperationListener {

    private StickerView stickerView;
    private StickerPickListener pickListener;

    StickerOperationListener(StickerPickListener pickListener, StickerView stickerView){
        this.pickListener = pickListener;
        this.stickerView = stickerView;
    }

    @Override
    public void onDeleteClick() {
        pickListener.clickHandler.activity.mStickers.remove(stickerView);
        pickListener.clickHandler.activity.fl_Image_Container.removeView(stickerView);
    }

    @Override
    public void onEdit(StickerView stickerView) {
        // The old sticker leaves edit mode first, so this path keeps at most one sticker in edit.
        if (pickListener.clickHandler.activity.mCurrentView != null) {
            pickListener.clickHandler.activity.mCurrentView.setInEdit(false);
        }
        pickListener.clickHandler.activity.mCurrentView = stickerView;
        pickListener.clickHandler.activity.mCurrentView.setInEdit(true);
    }

    @Override
    public void onTop(StickerView stickerView) {
        // Example: with [a, b, c], onTop(a) removes index 0, leaving [b, c], then appends a for
        // [b, c, a]; onTop(c) returns early.
        int position = pickListener.clickHandler.activity.mStickers.indexOf(stickerView);
        if (position == pickListener.clickHandler.activity.mStickers.size() - 1) {
            return;
        }
        StickerView stickerTemp = (StickerView) pickListener.clickHandler.activity.mStickers.remove(position);
        pickListener.clickHandler.activity.mStickers.add(pickListener.clickHandler.activity.mStickers.size(), stickerTemp);
    }
}
