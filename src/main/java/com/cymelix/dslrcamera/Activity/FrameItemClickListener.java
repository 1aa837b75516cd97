/*
 * Handles a tap in FrameActivity's frame list: it marks the position as selected, refreshes the
 * rows and puts that entry's frame drawable into iv_Frame.
 */
package com.cymelix.dslrcamera.Activity;

import android.view.View;
import android.widget.AdapterView;

import com.cymelix.dslrcamera.FrameModel;

class FrameItemClickListener implements AdapterView.OnItemClickListener {

    private FrameActivity activity;

    FrameItemClickListener(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.frameadpter.setSelectedPosition(position);
        activity.frameadpter.notifyDataSetChanged();
        // The cast is needed because framelist is a raw ArrayList.
        activity.iv_Frame.setImageResource(((FrameModel) (activity.framelist.get(position))).Frame());
    }
}
