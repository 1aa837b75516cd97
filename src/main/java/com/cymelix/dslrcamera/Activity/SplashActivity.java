/*
 * Shows an animated title in a custom asset font for five seconds while an AdMob interstitial
 * loads, then opens StartActivity, shows the ad if it has loaded and finishes. AdMobListener calls
 * loadAdmobAd again when the ad closes, so a fresh request follows each shown ad.
 */
package com.cymelix.dslrcamera.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.cymelix.dslrcamera.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import pl.droidsonroids.gif.GifImageView;

public class SplashActivity extends AppCompatActivity {
    private InterstitialAd mInterstitialAdMob;
    private TextView text;
    /**
     * Milliseconds the splash stays before moving on.
     */
    private static int SPLASH_TIME_OUT = 5000;
    /**
     * Needs mInterstitialAdMob set first, which onCreate does by calling createAdmobFullAd before
     * it.
     */
    final void loadAdmobAd() {
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }

    private InterstitialAd createAdmobFullAd() {
        InterstitialAd interstitialAdMob = new InterstitialAd(this);
        interstitialAdMob.setAdUnitId(getString(R.string.Admob_interstital_id));
        interstitialAdMob.setAdListener(new AdMobListener(this));
        return interstitialAdMob;
    }

    /**
     * If the ad has not loaded within the delay, nothing is shown and the splash still moves on.
     */
    final void showAdmobInterstitial() {
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }
    private GifImageView gifview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();
        text = (TextView) findViewById(R.id.text);
        Animation animTranslate = AnimationUtils.loadAnimation(this, R.anim.splash);
        text.startAnimation(animTranslate);
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "splshfont.OTF");
        text.setTypeface(custom_font);
        gifview=(GifImageView)findViewById(R.id.gifview);
        // Runs on the main thread once SPLASH_TIME_OUT has passed, while the interstitial may
        // still be loading.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent openStartingPoint = new Intent(SplashActivity.this, StartActivity.class);
                startActivity(openStartingPoint);
                showAdmobInterstitial();
                finish();
            }
        }, SPLASH_TIME_OUT);
    }
}
