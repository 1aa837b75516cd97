/*
 * Stand-in for the Facebook Audience Network ad service, which cannot run here: only the members this app calls.
 * No ad ever loads and nothing goes on the network.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** Never loads, so it has no texts to give. */
public class NativeAd implements Ad {

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
    }

    public void loadAd() {
    }

    public void unregisterView() {
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }
}
