/*
 * Reacts only to an ad closing, by asking the activity to load a new AdMob ad; it ignores the
 * load, failure and open events.
 */
package com.cymelix.dslrcamera.Activity;

import com.google.android.gms.ads.AdListener;

class ReloadAdListener extends AdListener {
    private EditingActivity activity;

    ReloadAdListener(EditingActivity activity) {
        this.activity = activity;
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
        this.activity.loadAdmobAd();
    }
}
