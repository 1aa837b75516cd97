/*
 * Shows the finished image from Glob.finalBitmap with buttons that share it, and fills the
 * screen's ad slots. Every share button sends an ACTION_SEND intent carrying the file at
 * Glob.shareuri and a caption; app-specific buttons pin the target package, while Share More opens
 * a chooser. On create, when online, a Facebook native ad is requested and a house-ad card built
 * from StartActivity's four lists is shown until that ad arrives and replaces it; offline, or with
 * any list empty, banner_layout is shown instead. The alumd view is hidden after five seconds.
 */
package com.cymelix.dslrcamera.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cymelix.dslrcamera.R;
import com.cymelix.dslrcamera.Utility.Glob;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    String TAG;
    private ImageView ic_back,finalimg,iv_whatsapp,iv_instagram,iv_facebook,iv_Share_More,home;
    private LinearLayout adViewLayout,nativeAdContainer,adView,native_ad_container,banner_layout;

    private static final int MY_REQUEST_CODE = 1;
    private TextView ad_appname,ad_call_to_install;
    private ImageView ad_app_icon,ad_banner;
    private RatingBar ad_stars;

    private void bindview()
    {
        ic_back = (ImageView)findViewById(R.id.ic_back); ic_back.setOnClickListener(this);
        banner_layout= (LinearLayout) findViewById(R.id.banner_layout);
        finalimg = (ImageView)findViewById(R.id.finalimg);
        finalimg.setImageBitmap(Glob.finalBitmap);
        home = (ImageView)findViewById(R.id.home); home.setOnClickListener(this);
        iv_whatsapp = (ImageView)findViewById(R.id.iv_whatsapp); iv_whatsapp.setOnClickListener(this);
        iv_instagram = (ImageView)findViewById(R.id.iv_instagram); iv_instagram.setOnClickListener(this);
        iv_facebook = (ImageView)findViewById(R.id.iv_facebook); iv_facebook.setOnClickListener(this);
        iv_Share_More = (ImageView)findViewById(R.id.iv_Share_More); iv_Share_More.setOnClickListener(this);
    }

    /**
     * Clears any earlier registration, inflates the ad layout into native_ad_container, adds the
     * AdChoices view at the front of its container, copies the ad's texts in, and registers the
     * layout so only the title and call-to-action button react to taps.
     */
    final void inflateAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(ShareActivity.this);
        // Inflated with attachToRoot false so the container's layout params apply, then added by
        // hand on the next line.
        adView = (LinearLayout) inflater.inflate(R.layout.facebooknativead_share, nativeAdContainer, false);
        nativeAdContainer.addView(adView);
        LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(ShareActivity.this, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);
        AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // The button stays in the layout when hidden, INVISIBLE keeping its space.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }
    LinearLayout llAd;
    LinearLayout alumd;
    /**
     * Held in a field so the listener can tell whether a loaded ad is still the current one.
     */
    NativeAd nativeAd;

    private void loadFbNativeAd() {
        nativeAdContainer=(LinearLayout)findViewById(R.id.native_ad_container);
        if (isOnline()) {
            // Online: banner made invisible and the native container shown; the house-ad card set
            // up next stays on screen until onAdLoaded hides it.
            banner_layout.setVisibility(View.INVISIBLE);
            nativeAdContainer.setVisibility(View.VISIBLE);
            nativeAd = new NativeAd(ShareActivity.this,getString(R.string.Fb_banner_id));
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.e(TAG, "Native ad finished downloading all assets.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e(TAG, "Fail"+adError.getErrorMessage());

                }

                @Override
                public void onAdLoaded(Ad ad) {

                    // Ignores a callback unless it is for the ad object currently held in
                    // nativeAd.
                    if (nativeAd == null || nativeAd != ad) {
                        return;
                    }
                    // The house-ad card gives way to the Facebook ad; llAd must already be bound,
                    // which onCreate does before requesting.
                    llAd.setVisibility(View.GONE);

                    inflateAd(nativeAd);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(TAG, "Native ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d(TAG, "Native ad impression logged!");
                }
            });
            nativeAd.loadAd();
        }
        else{
            banner_layout.setVisibility(View.VISIBLE);
            nativeAdContainer.setVisibility(View.GONE);
        }
    }


    private void populateUnifiedNativeAdView() {
        if (isOnline()) {
            // GONE here overrides the INVISIBLE set by loadFbNativeAd, so the banner frees its
            // space too.
            banner_layout.setVisibility(View.GONE);
            llAd.setVisibility(View.VISIBLE);

            ad_app_icon = (ImageView) findViewById(R.id.ad_app_icon);
            ad_stars = (RatingBar) findViewById(R.id.ad_stars);
            ad_banner = (ImageView) findViewById(R.id.ad_banner);
            ad_call_to_install = (TextView) findViewById(R.id.ad_call_to_install);
            ad_appname = (TextView) findViewById(R.id.ad_appname);

            // Each line draws 0 to 9 and only the last draw is kept; the result is reduced to the
            // lists' range below.
            randomIndex = new Random().nextInt(100000) % 10;
            randomIndex = new Random().nextInt(100000) % 10;
            randomIndex = new Random().nextInt(100000) % 10;
            randomIndex = new Random().nextInt(100000) % 10;

            // All four lists must be non-empty, otherwise the card is hidden and the banner shown.
            if(!StartActivity.bannerIcon.isEmpty() && !StartActivity.listUrl.isEmpty() && !StartActivity.listIcon.isEmpty() && !StartActivity.listName.isEmpty()){
                // The same index selects icon, banner, name and link, so the four lists must stay
                // aligned. The draw is brought inside the shortest list.
                randomIndex = randomIndex % Math.min(Math.min(StartActivity.bannerIcon.size(), StartActivity.listUrl.size()), Math.min(StartActivity.listIcon.size(), StartActivity.listName.size()));
                // With a draw of 7 and a shortest list of 3, the index is 7 % 3 = 1, so entry 1 of
                // each list is used.
                Glide.with(this).load(StartActivity.listIcon.get(randomIndex)).into(ad_app_icon);
                Glide.with(this).load(StartActivity.bannerIcon.get(randomIndex)).into(ad_banner);
                ad_appname.setText(StartActivity.listName.get(randomIndex));
                // The rating is fixed at four stars for every entry.
                ad_stars.setRating(4f);
                ad_call_to_install.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads randomIndex when tapped, so the link matches the icon and name
                        // chosen above.
                        Uri uri = Uri.parse(StartActivity.listUrl.get(ShareActivity.this.randomIndex));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        }
                        catch (ActivityNotFoundException e) {
                            Toast.makeText(ShareActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }else{
                llAd.setVisibility(View.GONE);
                banner_layout.setVisibility(View.VISIBLE);
            }
            }
        else {
            banner_layout.setVisibility(View.VISIBLE);
            llAd.setVisibility(View.GONE);
        }
    }
    int randomIndex;
    /**
     * Counts a network that is still connecting as online, so a later ad load can still fail; no
     * active network gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
    /**
     * Delay in milliseconds before alumd is hidden.
     */
    private static int SPLASH_TIME_OUT = 5000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        bindview();
        alumd= (LinearLayout) findViewById(R.id.alumd);
        // llAd must be bound before either ad method runs: populateUnifiedNativeAdView uses it at
        // once and the native ad listener uses it on load.
        llAd= (LinearLayout) findViewById(R.id.llAd);
        banner_layout= (LinearLayout) findViewById(R.id.banner_layout);
        loadFbNativeAd();
        populateUnifiedNativeAdView();
        // Handler created on the main thread, so the runnable runs there after SPLASH_TIME_OUT and
        // may touch views.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                alumd.setVisibility(View.GONE);

            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    public void onBackPressed() {
        // Finishes only this activity, returning to whatever is below it in the task.
        finish();
    }

    @Override
    public void onClick(View v) {
        // The intent is built before the switch, so it is also made for back and home, which do
        // not use it.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TEXT,Glob.app_name+" Created By : "+ Glob.app_link);
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + Glob.shareuri));
        switch (v.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.iv_whatsapp:
                try {
                    // Pinning the package sends the intent only to that app; if it is not
                    // installed, startActivity throws and the toast is shown.
                    share.setPackage("com.whatsapp");
                    startActivity(share);
                }
                catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_instagram:
                try {
                    share.setPackage("com.instagram.android");
                    startActivity(share);
                }
                catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_facebook:
                try {
                    share.setPackage("com.facebook.katana");
                    startActivity(share);
                }
                catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_Share_More:
                Intent share1 = new Intent(Intent.ACTION_SEND);
                share1.setType("image/*");
                share1.putExtra(Intent.EXTRA_TEXT, Glob.app_name+" Create By : "+Glob.app_link);
                share1.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + Glob.shareuri));
                // The chooser lists every app that accepts an image share.
                startActivity(Intent.createChooser(share1, "Share Image using"));
                break;
            case R.id.home:
                Intent i=new Intent(this, StartActivity.class);
                // NEW_TASK with CLEAR_TASK empties the task so StartActivity becomes its only
                // activity; the ToHome extra is passed for StartActivity to read.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.putExtra("ToHome", true);
                startActivity(i);
                finish();
                break;
        }
    }


}
