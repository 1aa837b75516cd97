package com.cymelix.dslrcamera;

/**
 * One entry of the frame (and overlay) list: the thumbnail shown in the list and the drawable
 * laid over the picture.
 */
public class FrameModel extends FilterModel {

    private int frame;

    public FrameModel(int thumbnail, int frame) {
        super(thumbnail);
        this.frame = frame;
    }

    public int Frame() {
        return frame;
    }
}
