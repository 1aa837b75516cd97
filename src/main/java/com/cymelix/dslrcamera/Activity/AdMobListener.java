/*
 * Forwards interstitial ad events to SplashActivity; load failures are only logged.
 */
package com.cymelix.dslrcamera.Activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AdMobListener extends AdListener {

    private SplashActivity activity;

    AdMobListener(SplashActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAdClosed() {
        // Requests a fresh ad once the shown one closes, so a later show call has one ready.
        activity.loadAdmobAd();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e(" ", "onAdFailedToLoad:" + errorCode);
    }

    @Override
    public void onAdLoaded() {}

    @Override
    public void onAdOpened() {}

}
