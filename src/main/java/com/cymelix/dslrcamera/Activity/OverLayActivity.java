package com.cymelix.dslrcamera.Activity;

import android.os.Bundle;

import com.cymelix.dslrcamera.FrameModel;
import com.cymelix.dslrcamera.R;

import java.util.ArrayList;

/**
 * The frame screen with a list of overlays: a chosen overlay lies see-through over
 * EditingActivity.bit. Next stores the picture with the overlay, and Back keeps the bitmap as it
 * was.
 */
public class OverLayActivity extends FrameActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iv_Frame.setAlpha(0.5f);
    }

    @Override
    void FrameArrayList() {
        // The first entry is "none"; each other pairs a thumbnail with the overlay it lays.
        framelist = new ArrayList<FrameModel>();
        framelist.add(new FrameModel(R.drawable.nullimg, R.drawable.nullfram));
        framelist.add(new FrameModel(R.drawable.overlay_light, R.drawable.overlay_light));
        framelist.add(new FrameModel(R.drawable.overlay_sunset, R.drawable.overlay_sunset));
        framelist.add(new FrameModel(R.drawable.overlay_sky, R.drawable.overlay_sky));
        framelist.add(new FrameModel(R.drawable.overlay_shade, R.drawable.overlay_shade));
    }
}
