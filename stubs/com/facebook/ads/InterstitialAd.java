/*
 * Stand-in for the Facebook Audience Network ad service, which cannot run here: only the members this app calls.
 * No ad ever loads and nothing goes on the network.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    /** The request is never sent, so the ad stays unloaded. */
    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
