package com.cymelix.dslrcamera;

import android.content.Context;

import java.util.ArrayList;

/**
 * The frame (and overlay) list: FrameModel thumbnails, shown as FilterAdpter shows them.
 */
public class FrameAdpter extends FilterAdpter {

    public FrameAdpter(Context context, ArrayList list) {
        super(context, list);
    }

    public void setSelectedPosition(int position) {
        FilerId(position);
    }
}
