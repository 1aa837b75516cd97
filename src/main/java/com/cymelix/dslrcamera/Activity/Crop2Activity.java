/*
 * Crop screen that loads the picked image, lets the user choose a crop shape and passes the
 * cropped, screen-fitted bitmap to EditingActivity through the static Glob.bitmap. onCreate binds
 * the views and starts the crop view in square mode; in gallery mode it also decodes the image
 * from the URI in the "image_Uri" extra. Every button press goes to one shared
 * Crop2ActivityClickListener. That listener calls Callallothers before highlighting the chosen
 * option and calls saveImage on crop. An interstitial ad is loaded on each onResume and shown
 * after saveImage starts the editor, but only if loading has finished.
 */
package com.cymelix.dslrcamera.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymelix.dslrcamera.R;
import com.cymelix.dslrcamera.Utility.Glob;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.isseiaoki.simplecropview.CropImageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class Crop2Activity extends AppCompatActivity{
    /**
     * Decoded source image, which stays null until gallery mode decodes it.
     */
    private Bitmap OriginalImages;
    private Uri selectedImage;
    private Uri savedImageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop2);
        bindViews();
        AdSettings.addTestDevice("");
        // Starts in square mode, the same mode the 1:1 button selects.
        mCropView.setCropMode(CropImageView.CropMode.SQUARE);
        // The image is read from the "image_Uri" extra only in gallery mode, and a picture that
        // can't be opened closes the screen. In any other mode OriginalImages stays null when it
        // is handed to the crop view.
        if (Glob.DSLRArt == Glob.DSLRGallery) {
            selectedImage = Uri.parse(getIntent().getStringExtra("image_Uri"));
            InputStream imageStream = null;
            try {
                imageStream = getContentResolver().openInputStream(selectedImage);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                finish();
                return;
            }
            // The decoded bitmap no longer depends on the stream, so the stream is closed right
            // away; a failure to close is only logged.
            OriginalImages = BitmapFactory.decodeStream(imageStream);
            try {
                imageStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        mCropView.setImageBitmap(OriginalImages);
    }
    /**
     * Instance field initializers run during construction, before onCreate, so this listener
     * already exists when bindViews registers it. Every button shares the same instance, and it
     * dispatches on the view id.
     */
    private final View.OnClickListener btnListener = new Crop2ActivityClickListener(this);

    // Resets all crop option icons and labels to the unselected color.
    final void Callallothers() {

        // The listener calls this before an option colors itself yellow, so that after an option
        // is tapped only that one appears selected.
        iv_free.setColorFilter(getResources().getColor(R.color.white));
        iv_one11.setColorFilter(getResources().getColor(R.color.white));
        iv_fitImage.setColorFilter(getResources().getColor(R.color.white));
        iv_34.setColorFilter(getResources().getColor(R.color.white));
        iv_43.setColorFilter(getResources().getColor(R.color.white));
        iv_916.setColorFilter(getResources().getColor(R.color.white));
        iv_169.setColorFilter(getResources().getColor(R.color.white));
        iv_custom.setColorFilter(getResources().getColor(R.color.white));
        iv_circle.setColorFilter(getResources().getColor(R.color.white));
        iv_squrecircle.setColorFilter(getResources().getColor(R.color.white));

        tv_free.setTextColor(getResources().getColor(R.color.white));
        tv_one11.setTextColor(getResources().getColor(R.color.white));
        tv_fitImage.setTextColor(getResources().getColor(R.color.white));
        tv_43.setTextColor(getResources().getColor(R.color.white));
        tv_34.setTextColor(getResources().getColor(R.color.white));
        tv_custom.setTextColor(getResources().getColor(R.color.white));
        tv_circle.setTextColor(getResources().getColor(R.color.white));
        tv_squrecircle.setTextColor(getResources().getColor(R.color.white));
        tv_916.setTextColor(getResources().getColor(R.color.white));
        tv_169.setTextColor(getResources().getColor(R.color.white));
    }
    /**
     * The crop view and each option's icon and label are package-private so that
     * Crop2ActivityClickListener can recolor them and change the crop mode.
     */
    CropImageView mCropView;

    TextView tv_free;
    ImageView iv_free;

    TextView tv_one11;
    ImageView iv_one11;

    TextView tv_fitImage;
    ImageView iv_fitImage;

    TextView tv_34;
    ImageView iv_34;

    TextView tv_43;
    ImageView iv_43;

    TextView tv_916;
    ImageView iv_916;

    TextView tv_169;
    ImageView iv_169;

    TextView tv_custom;
    ImageView iv_custom;

    TextView tv_circle;
    ImageView iv_circle;

    TextView tv_squrecircle;
    ImageView iv_squrecircle;

    /**
     * Must run before anything touches these fields. It looks up the crop view, registers
     * btnListener on every button and caches the ten icon and label pairs.
     */
    private void bindViews() {
        mCropView = (CropImageView) findViewById(R.id.CropImageView);

        findViewById(R.id.btnDoCrop).setOnClickListener(btnListener);
        findViewById(R.id.btnBack).setOnClickListener(btnListener);
        findViewById(R.id.btnRotateLeft).setOnClickListener(btnListener);
        findViewById(R.id.btnRotateRight).setOnClickListener(btnListener);
        findViewById(R.id.btnDoCrop).setOnClickListener(btnListener);
        findViewById(R.id.btnFitImage).setOnClickListener(btnListener);
        findViewById(R.id.btn_11).setOnClickListener(btnListener);
        findViewById(R.id.btn_34).setOnClickListener(btnListener);
        findViewById(R.id.btn_43).setOnClickListener(btnListener);
        findViewById(R.id.btn_916).setOnClickListener(btnListener);
        findViewById(R.id.btn_169).setOnClickListener(btnListener);
        findViewById(R.id.btnFreeRatio).setOnClickListener(btnListener);
        findViewById(R.id.btnCustom).setOnClickListener(btnListener);
        findViewById(R.id.btnRotateLeft).setOnClickListener(btnListener);
        findViewById(R.id.btnRotateRight).setOnClickListener(btnListener);
        findViewById(R.id.btnCircle).setOnClickListener(btnListener);
        findViewById(R.id.btnCircle_Square).setOnClickListener(btnListener);

        tv_free = (TextView) findViewById(R.id.tv_free);
        iv_free = (ImageView) findViewById(R.id.iv_free);

        tv_one11 = (TextView) findViewById(R.id.tv_one11);
        iv_one11 = (ImageView) findViewById(R.id.iv_one11);

        tv_fitImage = (TextView) findViewById(R.id.tv_fitImage);
        iv_fitImage = (ImageView) findViewById(R.id.iv_fitImage);

        tv_34 = (TextView) findViewById(R.id.tv_34);
        iv_34 = (ImageView) findViewById(R.id.iv_34);

        tv_43 = (TextView) findViewById(R.id.tv_43);
        iv_43 = (ImageView) findViewById(R.id.iv_43);

        tv_916 = (TextView) findViewById(R.id.tv_916);
        iv_916 = (ImageView) findViewById(R.id.iv_916);

        tv_169 = (TextView) findViewById(R.id.tv_169);
        iv_169 = (ImageView) findViewById(R.id.iv_169);

        tv_custom = (TextView) findViewById(R.id.tv_custom);
        iv_custom = (ImageView) findViewById(R.id.iv_custom);

        tv_circle = (TextView) findViewById(R.id.tv_circle);
        iv_circle = (ImageView) findViewById(R.id.iv_circle);

        tv_squrecircle = (TextView) findViewById(R.id.tv_squrecircle);
        iv_squrecircle = (ImageView) findViewById(R.id.iv_squrecircle);
    }
    private ProgressDialog progressDialog;

    /**
     * Recreated on every onResume, so showFBInterstitial always checks the ad from the latest
     * load.
     */
    private InterstitialAd interstitialAdFB;
    /**
     * Builds the interstitial with the placement id from the FB_fullscreen string resource and
     * starts loading it. Among the callbacks, only onError does anything: it logs the ad error
     * message.
     */
    private void loadFBInterstitialAd() {
        interstitialAdFB = new InterstitialAd(this, this.getResources().getString(R.string.FB_fullscreen));
        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("abc", "abc"+adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        interstitialAdFB.loadAd();
    }

    /**
     * Shows the ad only once a load has finished. Before that, or after a failed load, nothing is
     * shown and the flow simply goes on.
     */
    private void showFBInterstitial() {
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }
    }

    /**
     * Takes the crop view's cropped bitmap and shrinks it to fit the window while keeping its
     * proportions up to integer rounding. It stores the result in Glob.bitmap for EditingActivity,
     * then opens EditingActivity and tries the interstitial.
     */
    public void saveImage() {
        Glob.bitmap = mCropView.getCroppedBitmap();

        // scale the cropped bitmap down to fit within the screen
        Display display = getWindowManager().getDefaultDisplay();
        int SCR_WIDTH = display.getWidth();
        int SCR_HEIGHT = display.getHeight();

        // A side is scaled only when it is too big, and integer division truncates the other side;
        // false turns off bilinear filtering. Portrait example on a 1080x1920 screen: a 2000x3000
        // crop first becomes 1280x1920 (2000*1920/3000). It is still too wide, so it then becomes
        // 1080x1620 (1920*1080/1280).
        if(Glob.bitmap.getHeight() > Glob.bitmap.getWidth()) { //portrait
            if (Glob.bitmap.getHeight() > SCR_HEIGHT) {
                Glob.bitmap = Bitmap.createScaledBitmap(Glob.bitmap, Glob.bitmap.getWidth() * SCR_HEIGHT / Glob.bitmap.getHeight(), SCR_HEIGHT, false);
            }
            if (Glob.bitmap.getWidth() > SCR_WIDTH) {
                Glob.bitmap = Bitmap.createScaledBitmap(Glob.bitmap, SCR_WIDTH, Glob.bitmap.getHeight() * SCR_WIDTH / Glob.bitmap.getWidth(), false);
            }
        }else{ //landscape
            if (Glob.bitmap.getWidth() > SCR_WIDTH) {
                Glob.bitmap = Bitmap.createScaledBitmap(Glob.bitmap, SCR_WIDTH, Glob.bitmap.getHeight() * SCR_WIDTH / Glob.bitmap.getWidth(), false);
            }
            if (Glob.bitmap.getHeight() > SCR_HEIGHT) {
                Glob.bitmap = Bitmap.createScaledBitmap(Glob.bitmap, Glob.bitmap.getWidth() * SCR_HEIGHT / Glob.bitmap.getHeight(), SCR_HEIGHT, false);
            }
        }

        // Glob.bitmap is set before EditingActivity starts. The listener finishes this activity
        // afterwards, so leaving the editor does not return to the crop screen.
        startActivity(new Intent(this, EditingActivity.class));
        showFBInterstitial();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume replaces the previous ad object, so each visit to the screen
        // starts a fresh load.
        loadFBInterstitialAd();
    }
}
