/*
 * Stand-in for the Facebook Audience Network ad service, which cannot run here: only the members this app calls.
 * No ad ever loads and nothing goes on the network.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty area beside an ad. */
public class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
