/*
 * Stand-in for the Facebook Audience Network ad service, which cannot run here: only the members this app calls.
 * No ad ever loads and nothing goes on the network.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** An empty area in the ad layout. */
public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
