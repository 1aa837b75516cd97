/*
 * Receives the interstitial ad's lifecycle callbacks for display, dismissal, error, load, click
 * and impression, and takes no action on any of them. The activity passed to the constructor is
 * not kept.
 */
package com.cymelix.dslrcamera.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class AdEventListener implements InterstitialAdListener {

    AdEventListener(BlurActivity activity) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
