/*
 * Hosts three blur tools over the shared image EditingActivity.bit. The first is a blur panel and
 * the second a pixelate panel, each with a Drewerview over a processed copy. The third is a focus
 * tool that keeps a circle or horizontal band clear over a blurred or pixelated copy. onCreate
 * binds every view through Bind, which builds all three panels; the focus panel then starts a
 * background LongOperation that renders the full-image variants and draws the first overlay. The
 * chosen variant is stored as yes/no strings in shared preferences, which onTouch and the
 * background task read back. Done posts ApplyBlurRunnable, which snapshots the container into
 * EditingActivity.bit.
 */
package com.cymelix.dslrcamera.Activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cymelix.dslrcamera.Drewerview;
import com.cymelix.dslrcamera.FilterAdjuster;
import com.cymelix.dslrcamera.R;
import com.cymelix.dslrcamera.RadialBlur;
import com.facebook.ads.InterstitialAd;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;

public class BlurActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    public static final float HUE_ORANGE = 30.0f;


    private RelativeLayout radial_view, dslr_View, pixelate_View;
    private ImageView back, done;


    private Boolean alreadyExecuted = false;

    /**
     * Mask blur radius for the focus edge. callRedail sets it from getValueOfFocusRadius, and
     * every focus redraw then replaces it with one tenth of the screen width.
     */
    private float blurRadius = 60f;
    /**
     * The value "linear" draws a horizontal band; any other value, including the default "circle",
     * draws a circle.
     */
    private String blurType = "circle";
    /**
     * Divisor used by getValueOfFocusRadius; callRedail sets it to min + 1 = 2.
     */
    private int cornerBlur = 4;
    private int imageHeight = 0, imageWidth = 0;

    /**
     * Focus centre in overlay pixels. The line branch of the background task treats 0 on either
     * axis as not yet touched and uses the image centre instead; the first onPostExecute moves
     * both to the overlay centre.
     */
    float touchX = 0;
    float touchY = 0;

    /**
     * True until the first background pass finishes. That pass also sets the radius bar's range,
     * fills the thumbnails and shows the footer.
     */
    boolean firstRun = true;
    /**
     * True until one background pass has built all four variant bitmaps. Later passes rebuild only
     * the variant for the stored mode.
     */
    boolean blursPending = true;

    /**
     * Source image taken from EditingActivity.bit. Every overlay is scaled to its size, so overlay
     * coordinates equal source coordinates.
     */
    Bitmap bitmap;

    /**
     * bitMap is the unblurred source that all filters read from. radialBitmap, gaussianBitmap,
     * boxBitmap and pixelatedBitmap are its full-image variants, filled by LongOperation.
     * overlayBitmap is the selected variant scaled to the source size, and it is the base that
     * each focus redraw cuts from.
     */
    Bitmap radialBitmap, gaussianBitmap, boxBitmap, pixelatedBitmap, bitMap, overlayBitmap;

    /**
     * Drawing views placed over the blur and pixelate panels; the two brush-size seek bars set
     * their point size.
     */
    Drewerview drawrview, pixelateDrawrview;

    /**
     * Root container that getbitmap draws when the user confirms.
     */
    RelativeLayout rl_Container;

    private SeekBar overlay_transparency;
    SeekBar seekbar;
    ImageView imageView, img1, img2, img3, img4, img5;
    ImageView overlay_image;
    private RelativeLayout completePicture;
    LinearLayout footer;
    private ImageView radial_iv_Compare, radial_img_Radial_Type;
    ImageView radial_iv_CompareImage;

    private Paint solidGuidePaint, dashedGuidePaint;
    private static float screenHeight, screenWidth;
    private LinearLayout radial_Seek_Panel;

    private Bitmap originalBitmap;

    private InterstitialAd interstitialAdFB;

    private LinearLayout iv_Pixalblur, iv_Redialblur, iv_Linraerblur, iv_Simpleblur;

    private ImageView simpleblur, linrearblur, redaialblur, pixalblur;

    private TextView ttsimoleblur, tt_redailblur, tt_linerablur, ttpixalblur;

    private SharedPreferences.Editor editor;

    SharedPreferences prefs;
    /**
     * Variant buttons and their labels, index-aligned as 0 line, 1 simple, 2 glass, 3 box and 4
     * px. setSelected relies on this pairing to colour each label with its button.
     */
    private View[] up_setArr = new View[5];
    private TextView[] up_setTextArr = new TextView[5];

    /**
     * The overlay alpha is min + progress, so the alpha bar's range of 0 to 254 gives alphas of 1
     * to 255 and never fully transparent.
     */
    private int min = 1, newAlpha = 0;

    /**
     * Radius of the focus circle, and the source of the band half-height, in overlay pixels. The
     * radius bar, touches and every redraw share it.
     */
    int focusRadius = 250;

    /**
     * Looks up the tool tabs and marks the first tab active, then wires the buttons and builds the
     * three panels. The screen width is read here because the linear band and its guides span 0 to
     * displayWidth.
     */
    private void Bind() {

        ttsimoleblur = (TextView) findViewById(R.id.ttsimoleblur);
        tt_redailblur = (TextView) findViewById(R.id.tt_redailblur);
        tt_linerablur = (TextView) findViewById(R.id.tt_linerablur);
        ttpixalblur = (TextView) findViewById(R.id.ttsimoleblur1);

        simpleblur = (ImageView) findViewById(R.id.simpleblur);
        redaialblur = (ImageView) findViewById(R.id.redaialblur);
        linrearblur = (ImageView) findViewById(R.id.linrearblur);
        pixalblur = (ImageView) findViewById(R.id.pixalblur);

        // callother uses the four tab icons and labels found just above. It turns all of them
        // black before the first tab is set orange.
        callother();
        simpleblur.setColorFilter(this.getResources().getColor(R.color.orange));
        ttsimoleblur.setTextColor(this.getResources().getColor(R.color.orange));

        displayWidth = getResources().getDisplayMetrics().widthPixels;

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        done = (ImageView) findViewById(R.id.done);
        done.setOnClickListener(this);

        iv_Simpleblur = (LinearLayout) findViewById(R.id.ll_Simpleblur);
        iv_Simpleblur.setOnClickListener(this);

        iv_Linraerblur = (LinearLayout) findViewById(R.id.ll_Linraerblur);
        iv_Linraerblur.setOnClickListener(this);

        iv_Redialblur = (LinearLayout) findViewById(R.id.ll_Redialblur);
        iv_Redialblur.setOnClickListener(this);

        iv_Pixalblur = (LinearLayout) findViewById(R.id.ll_Pixalblur);
        iv_Pixalblur.setOnClickListener(this);

        rl_Container = (RelativeLayout) findViewById(R.id.main_container);

        // All three panels are built up front and stay in the layout; the tabs only switch their
        // visibility. callRedail runs last because it starts the background pass and wires the
        // overlay touches.
        callBlur();

        callPixal();

        callRedail();

    }

    /**
     * Handles every click in the activity: the four tool tabs, back and done, the five focus
     * variants, and the brush, blur, pixelate and reset buttons of the two brush panels.
     */
    @Override
    public void onClick(View v) {

        // A new dialog is made on every click and replaces this field; ApplyBlurRunnable later
        // dismisses the one made for done.
        progressDialog = new ProgressDialog(BlurActivity.this);
        // Slide-up from 200 px below, played on a brush panel's list. Its duration is set only in
        // the cases that start it.
        Animation animation = new TranslateAnimation(0, 0, 200, 0);
        // Fade-in played on the container whenever a tool tab switches.
        Animation animation1 = new AlphaAnimation(0, 1);
        animation1.setDuration(500);
        animation1.setFillAfter(true);

        switch (v.getId()) {
            // Each tab case blacks out all four tabs and hides all three panels, then highlights
            // itself and shows its own panel.
            case R.id.ll_Simpleblur:
                callother();
                callvisibility();
                simpleblur.setColorFilter(this.getResources().getColor(R.color.orange));
                ttsimoleblur.setTextColor(this.getResources().getColor(R.color.orange));
                dslr_View.setVisibility(View.VISIBLE);
                rl_Container.startAnimation(animation1);
                break;

            // The linear and radial tabs share the focus panel and differ only in blurType. The
            // overlay is therefore redrawn at once with the new shape at the current radius and
            // centre.
            case R.id.ll_Linraerblur:

                callother();
                callvisibility();
                linrearblur.setColorFilter(this.getResources().getColor(R.color.orange));
                tt_linerablur.setTextColor(this.getResources().getColor(R.color.orange));
                radial_view.setVisibility(View.VISIBLE);
                blurType = "linear";
                loadBitmapForFocusEffectForSeek(focusRadius, touchX, touchY);
                rl_Container.startAnimation(animation1);


                break;

            case R.id.ll_Redialblur:

                callother();
                callvisibility();
                redaialblur.setColorFilter(this.getResources().getColor(R.color.orange));
                tt_redailblur.setTextColor(this.getResources().getColor(R.color.orange));
                radial_view.setVisibility(View.VISIBLE);
                blurType = "circle";
                loadBitmapForFocusEffectForSeek(focusRadius, touchX, touchY);
                rl_Container.startAnimation(animation1);

                break;

            case R.id.ll_Pixalblur:
                callother();
                callvisibility();
                pixalblur.setColorFilter(this.getResources().getColor(R.color.orange));
                ttpixalblur.setTextColor(this.getResources().getColor(R.color.orange));
                pixelate_View.setVisibility(View.VISIBLE);
                rl_Container.startAnimation(animation1);
                break;


            case R.id.back:

                finish();

                break;

            case R.id.done:

                progressDialog.setMessage("Applying Blur Effect");
                progressDialog.show();
                // The 1000 ms delay gives the dialog time to appear before ApplyBlurRunnable
                // starts its full pixel scan. That scan runs on the main thread, because this
                // Handler belongs to the thread that handles clicks.
                new Handler().postDelayed(new ApplyBlurRunnable(BlurActivity.this), 1000);
                break;

            // Each variant case marks its button and stores exactly one "yes" among the five keys,
            // so onTouch and the background task agree on the mode. It then swaps the overlay to
            // that variant using bitmaps already built. commit writes synchronously, so a touch
            // right after sees the new mode.
            case R.id.simple:
                setSelected(R.id.simple);

                editor.putString("simple", "yes");
                editor.putString("line", "no");
                editor.putString("glass", "no");
                editor.putString("box", "no");
                editor.putString("pixl", "no");


                editor.commit();


                callMethod(bitMap);


                break;

            case R.id.line:
                setSelected(R.id.line);

                editor.putString("simple", "no");
                editor.putString("line", "yes");
                editor.putString("glass", "no");
                editor.putString("box", "no");
                editor.putString("pixl", "no");

                editor.commit();
                // In line mode a later touch re-renders radialBitmap around the touched point,
                // which replaces this centred or previous copy.
                callMethod(radialBitmap);


                break;

            case R.id.glass:
                setSelected(R.id.glass);


                editor.putString("simple", "no");
                editor.putString("line", "no");
                editor.putString("glass", "yes");
                editor.putString("box", "no");
                editor.putString("pixl", "no");

                editor.commit();
                callMethod(gaussianBitmap);


                break;

            case R.id.box:
                setSelected(R.id.box);

                editor.putString("simple", "no");
                editor.putString("line", "no");
                editor.putString("glass", "no");
                editor.putString("box", "yes");
                editor.putString("pixl", "no");

                editor.commit();
                callMethod(boxBitmap);


                break;

            case R.id.px:
                setSelected(R.id.px);

                editor.putString("simple", "no");
                editor.putString("line", "no");
                editor.putString("glass", "no");
                editor.putString("box", "no");
                editor.putString("pixl", "yes");
                editor.commit();
                callMethod(pixelatedBitmap);


                break;


            // The brush and pixelate buttons swap which seek panel is visible, then slide the list
            // panel up over a tinted background.
            case R.id.pixelate_iiv_Brush:
                allothercolor();
                pixelate_iv_Brush.setColorFilter(this.getResources().getColor(R.color.orange));
                pixelate_tv_Brush.setTextColor(this.getResources().getColor(R.color.orange));
                pixelate_ll_Brush_Size_Panel.setVisibility(View.VISIBLE);
                pixelate_ll_Pixel_Panel.setVisibility(View.GONE);


                animation.setDuration(500);
                animation.setFillAfter(true);
                pixelate_fl_ListPanel.setBackgroundColor(BlurActivity.this.getResources().getColor(R.color.panel_blur_brush_bg));
                pixelate_fl_ListPanel.startAnimation(animation);
                break;

            case R.id.pixelate_iiv_Pixelate:
                allothercolor();
                pixelate_iv_Pixelate.setColorFilter(this.getResources().getColor(R.color.orange));
                pixelate_tv_Pixelate.setTextColor(this.getResources().getColor(R.color.orange));
                pixelate_ll_Brush_Size_Panel.setVisibility(View.GONE);
                pixelate_ll_Pixel_Panel.setVisibility(View.VISIBLE);

                animation.setDuration(500);
                animation.setFillAfter(true);
                pixelate_fl_ListPanel.setBackgroundColor(BlurActivity.this.getResources().getColor(R.color.panel_blur_brush_bg));
                pixelate_fl_ListPanel.startAnimation(animation);
                break;

            // Reset rebuilds the pixelated copy at a 50-block grid and sets both bars to 20.
            // setProgress calls a listener only when the value changes. When it does,
            // PixelateStrengthListener re-renders at Math.abs(20 - 100) + 20 = 100 blocks,
            // replacing the image just set.
            case R.id.pixelate_iiv_Reset:

                allothercolor();
                pixelate_iv_Reset.setColorFilter(this.getResources().getColor(R.color.orange));
                pixelate_tv_Reset.setTextColor(this.getResources().getColor(R.color.orange));

                pixelate_fl_ListPanel.setBackgroundColor(Color.TRANSPARENT);
                pixelate_ll_Brush_Size_Panel.setVisibility(View.INVISIBLE);
                pixelate_ll_Pixel_Panel.setVisibility(View.GONE);
                Pixalblur(50);
                pixelate_iv_Original_Image.setImageBitmap(pixblur);
                pixelate_seek_Brush_Size.setProgress(20);
                pixelate_seek_Pixel_Size.setProgress(20);
                pixelateDrawrview.reset();
                break;

            case R.id.iiv_Blur:
                Callallothers();
                blur_iv_Blur.setColorFilter(this.getResources().getColor(R.color.orange));
                blur_tv_Blur.setTextColor(this.getResources().getColor(R.color.orange));
                blur_ll_Brush_Size_Panel.setVisibility(View.GONE);
                blur_ll_Blur_Image_Panel.setVisibility(View.VISIBLE);

                animation.setDuration(500);
                animation.setFillAfter(true);
                blur_fl_ListPanel.setBackgroundColor(BlurActivity.this.getResources().getColor(R.color.panel_blur_brush_bg));
                blur_fl_ListPanel.startAnimation(animation);


                break;

            case R.id.iiv_Brush:
                Callallothers();
                blur_iv_Brush.setColorFilter(this.getResources().getColor(R.color.orange));
                blur_tv_Brush.setTextColor(this.getResources().getColor(R.color.orange));
                blur_ll_Brush_Size_Panel.setVisibility(View.VISIBLE);
                blur_ll_Blur_Image_Panel.setVisibility(View.GONE);

                animation.setDuration(500);
                animation.setFillAfter(true);
                blur_fl_ListPanel.setBackgroundColor(BlurActivity.this.getResources().getColor(R.color.panel_blur_brush_bg));
                blur_fl_ListPanel.startAnimation(animation);


                break;

            // Reset shows the blur at strength 15, the same strength callBlur starts with. setting
            // the radius bar to 20 calls BlurRadiusListener only if the value changes, and that
            // call re-renders at 20 + 1 = 21.
            case R.id.iiv_Reset:

                Callallothers();
                blur_iv_Reset.setColorFilter(this.getResources().getColor(R.color.orange));
                blur_tv_Reset.setTextColor(this.getResources().getColor(R.color.orange));
                blur_fl_ListPanel.setBackgroundColor(Color.TRANSPARENT);
                blur_ll_Brush_Size_Panel.setVisibility(View.INVISIBLE);
                blur_ll_Blur_Image_Panel.setVisibility(View.GONE);
                blurseekcall(15);
                blur_seek_Brush_Size.setProgress(20);
                blur_seek_Blur_Radious.setProgress(20);
                drawrview.reset();
                break;

            default:
                break;
        }

    }

    /**
     * Sets the pixelate panel's three buttons and labels to the inactive colour; callers then
     * highlight one of them.
     */
    private void allothercolor() {
        pixelate_iv_Reset.setColorFilter(BlurActivity.this.getResources().getColor(R.color.balck));
        pixelate_iv_Brush.setColorFilter(BlurActivity.this.getResources().getColor(R.color.balck));
        pixelate_iv_Pixelate.setColorFilter(BlurActivity.this.getResources().getColor(R.color.balck));
        pixelate_tv_Pixelate.setTextColor(BlurActivity.this.getResources().getColor(R.color.balck));
        pixelate_tv_Brush.setTextColor(BlurActivity.this.getResources().getColor(R.color.balck));
        pixelate_tv_Reset.setTextColor(BlurActivity.this.getResources().getColor(R.color.balck));

    }

    /**
     * Sets the blur panel's three buttons and labels to the inactive colour; callers then
     * highlight one of them.
     */
    private void Callallothers() {

        blur_iv_Brush.setColorFilter(this.getResources().getColor(R.color.balck));
        blur_iv_Blur.setColorFilter(this.getResources().getColor(R.color.balck));
        blur_iv_Reset.setColorFilter(this.getResources().getColor(R.color.balck));
        blur_tv_Brush.setTextColor(this.getResources().getColor(R.color.balck));
        blur_tv_Blur.setTextColor(this.getResources().getColor(R.color.balck));
        blur_tv_Reset.setTextColor(this.getResources().getColor(R.color.balck));
    }

    /**
     * Bind must run after setContentView, because every lookup it does reads from activity_blur.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur);

        Bind();


    }

    /**
     * Handles touches on the overlay by recording the point and redrawing the focus there. Only
     * line mode re-renders its variant around the point, in the background, and it ignores touches
     * while a pass is running. The other modes just move the focus over the current overlay.
     * Returning true consumes the gesture, so move events keep arriving.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        touchX = event.getX();
        touchY = event.getY();

        // The px mode has no check of its own and falls to the final else branch, as does a
        // preference file with none of these keys set.
        String simple =prefs.getString("simple", "No name defined");
        String line = prefs.getString("line", "No name defined");//"No name defined" is the default value.
        String glass = prefs.getString("glass", "No name defined");//"No name defined" is the default value.
        String box = prefs.getString("box", "No name defined");//"No name defined" is the default value.
        if (simple.equals("yes")) {
            loadBitmapForFocusEffectForSeek(focusRadius, touchX, touchY);
        } else if (line.equals("yes")) {

            // onPostExecute sets taskIdle back to true, so at most one line-mode pass runs at a
            // time and touches made during a pass only redraw nothing new.
            if (taskIdle) {
                new LongOperation().execute("");
                taskIdle = false;
            }

        } else if (glass.equals("yes")) {
            loadBitmapForFocusEffectForSeek(focusRadius, touchX, touchY);
        } else if (box.equals("yes")) {
            loadBitmapForFocusEffectForSeek(focusRadius, touchX, touchY);
        } else {
            loadBitmapForFocusEffectForSeek(focusRadius, touchX, touchY);
        }

        alreadyExecuted = true;
        return true;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Shared listener for the overlay alpha bar and the focus radius bar. For example, alpha
     * progress 170 gives 1 + 170 = 171, the same alpha callRedail starts with. The radius bar gets
     * this listener only after the first background pass, so overlayBitmap exists before a radius
     * change redraws.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


        switch (seekBar.getId()) {
            case R.id.overlay_transparency:
                newAlpha = min + progress;

                overlay_image.setAlpha(newAlpha);

                Log.e("overlay_transparency", "" + focusRadius);
                break;

            case R.id.seekbar:
                focusRadius = progress;
                loadBitmapForFocusEffectForSeek(focusRadius, touchX, touchY);

                break;

            default:
                break;
        }

    }

    /**
     * Renders the full-image variants off the main thread and installs the selected one as the
     * overlay. It is a raw AsyncTask, so doInBackground must return a Bitmap for the cast in
     * onPostExecute.
     */
    class LongOperation extends AsyncTask {

        /**
         * A separate dialog from the activity's field, shown only while this pass runs.
         */
        private ProgressDialog progressDialog;
        private Bitmap resultBitmap;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(BlurActivity.this);
            progressDialog.setMessage(BlurActivity.this.getResources().getString(R.string.processing));

            Log.e("22","22");

            progressDialog.show();
        }

        /**
         * The stored mode decides which bitmap becomes the result. For "simple" the result is the
         * unblurred source and only the one-time previews are built.
         */
        @Override
        protected Object doInBackground(Object[] objects) {

            String simple =prefs.getString("simple", "No name defined");
            String line = prefs.getString("line", "No name defined");//"No name defined" is the default value.
            String glass = prefs.getString("glass", "No name defined");//"No name defined" is the default value.
            String box = prefs.getString("box", "No name defined");//"No name defined" is the default value.
            if (simple.equals("yes")) {
                resultBitmap = bitMap;
                // The first pass builds the other four variants whatever the mode, so the variant
                // buttons and thumbnails have bitmaps to show. Later passes skip this.
                if (blursPending) {


                    radialBitmap = RadialBlur.doRadialBlur(bitMap, bitMap.getWidth() / 2, bitMap.getHeight() / 2, 0.02f);
                    gaussianBitmap = gaussinBlur();
                    boxBitmap = boxBlur();
                    pixelatedBitmap = pxlrBlur();
                    blursPending = false;
                }
            } else if (line.equals("yes")) {
                // Without a touch point on both axes, blur around the image centre
                if (touchX == 0 || touchY == 0) {
                    radialBitmap = RadialBlur.doRadialBlur(bitMap, bitMap.getWidth() / 2, bitMap.getHeight() / 2, 0.02f);
                    resultBitmap = radialBitmap;
                } else {
                    // touchX and touchY are in overlay pixels, and these equal bitMap pixels
                    // because the overlay is scaled to the source size.
                    radialBitmap = RadialBlur.doRadialBlur(bitMap, touchX, touchY, 0.02f);
                    resultBitmap = radialBitmap;
                }
                if (blursPending) {
                    gaussianBitmap = gaussinBlur();
                    boxBitmap = boxBlur();
                    pixelatedBitmap = pxlrBlur();
                    blursPending = false;
                }
            } else if (glass.equals("yes")) {
                // Passes in the glass, box and px modes start only from callRedail, since onTouch
                // starts a pass only in line mode. Each re-applies its fixed filter to the whole
                // source.
                gaussianBitmap = gaussinBlur();
                resultBitmap = gaussianBitmap;
                if (blursPending) {
                    radialBitmap = RadialBlur.doRadialBlur(bitMap, bitMap.getWidth() / 2, bitMap.getHeight() / 2, 0.02f);
                    boxBitmap = boxBlur();
                    pixelatedBitmap = pxlrBlur();
                    blursPending = false;
                }
            } else if (box.equals("yes")) {
                boxBitmap = boxBlur();
                resultBitmap = boxBitmap;
                if (blursPending) {
                    radialBitmap = RadialBlur.doRadialBlur(bitMap, bitMap.getWidth() / 2, bitMap.getHeight() / 2, 0.02f);
                    gaussianBitmap = gaussinBlur();
                    pixelatedBitmap = pxlrBlur();
                    blursPending = false;
                }
            } else {
                pixelatedBitmap = pxlrBlur();
                resultBitmap = pixelatedBitmap;
                if (blursPending) {
                    radialBitmap = RadialBlur.doRadialBlur(bitMap, bitMap.getWidth() / 2, bitMap.getHeight() / 2, 0.02f);
                    gaussianBitmap = gaussinBlur();
                    boxBitmap = boxBlur();
                    blursPending = false;
                }
            }

            return resultBitmap;
        }

        /**
         * Runs on the main thread. It scales the result to the source size, installs it as the
         * overlay, and redraws the focus.
         */
        @Override
        protected void onPostExecute(Object o) {
            progressDialog.dismiss();
            Bitmap newBitmap = (Bitmap) o;
            overlayBitmap = newBitmap;
            // Nearest-neighbour scaling (filter false) to the source size keeps overlay and source
            // coordinates the same.
            overlayBitmap = Bitmap.createScaledBitmap(newBitmap, bitmap.getWidth(), bitmap.getHeight(), false);
            overlay_image.setImageBitmap(overlayBitmap);

            // The radius bar allows up to half the overlay height and starts at a quarter of it.
            // For example, a 1200-px tall overlay gives a maximum of 600 and a radius of 300,
            // centred on the image.
            if (firstRun) {
                imageView.setImageBitmap(bitmap);
                float half = overlayBitmap.getHeight() / 2;
                float heightHalf = overlayBitmap.getHeight() / 2;
                if (half > heightHalf)
                    half = heightHalf;
                seekbar.setMax((int) half);
                focusRadius = (int) (half / 2);
                seekbar.setProgress(focusRadius);
                // The listener is attached after setMax and setProgress, so those two calls do not
                // trigger a redraw before the centre is set below.
                seekbar.setOnSeekBarChangeListener(BlurActivity.this);
                touchX = overlayBitmap.getWidth() / 2;
                touchY = overlayBitmap.getHeight() / 2;
                loadBitmapForFocusEffectForSeek(focusRadius, touchX, touchY);

                // Thumbnails follow the variant order of simple, line, glass, box and px; the
                // simple slot gets no image.
                img1.setImageBitmap(null);
                img2.setImageBitmap(radialBitmap);
                img3.setImageBitmap(gaussianBitmap);
                img4.setImageBitmap(boxBitmap);
                img5.setImageBitmap(pixelatedBitmap);
                footer.setVisibility(View.VISIBLE);
                firstRun = false;
            } else {
                loadBitmapForFocusEffectForSeek(focusRadius, touchX, touchY);
            }
            // Lets onTouch start the next line-mode pass.
            taskIdle = true;

        }
    }

    /**
     * Replaced on every click. ApplyBlurRunnable dismisses whichever dialog was made last, which
     * is the one for done.
     */
    ProgressDialog progressDialog;

    /**
     * False while a LongOperation is running; checked before starting one so passes never overlap.
     */
    boolean taskIdle = true;

    /**
     * Every resume restores the starting layout, with the blur panel shown and the others hidden,
     * and loads a fresh interstitial.
     */
    @Override
    protected void onResume() {
        super.onResume();
        calloverrigtvisibal();
        loadFBInterstitialAd();


    }

    private ImageView blur_iv_Compare;
    private ImageView pixelate_iv_Compare;
    private FrameLayout blur_fl_Main;
    private FrameLayout pixelate_fl_Main;


    private FrameLayout blur_fl_ListPanel;
    private FrameLayout pixelate_fl_ListPanel;

    private LinearLayout blur_ll_Blur_Image_Panel;
    private LinearLayout pixelate_ll_Brush_Size_Panel;

    private LinearLayout blur_ll_Brush_Size_Panel;
    private LinearLayout pixelate_ll_Pixel_Panel;

    private LinearLayout blur_ll_Footer;
    private LinearLayout pixelate_ll_Footer;


    private ImageView blur_iv_Brush, pixelate_iv_Brush;
    private ImageView blur_iv_Blur, pixelate_iv_Pixelate;
    private ImageView blur_iv_Reset, pixelate_iv_Reset;

    private LinearLayout blur_iiv_Brush, pixelate_iiv_Brush;
    private LinearLayout blur_iiv_Blur, pixelate_iiv_Pixelate;
    private LinearLayout blur_iiv_Reset, pixelate_iiv_Reset;


    private TextView blur_tv_Brush, pixelate_tv_Brush;
    private TextView blur_tv_Blur, pixelate_tv_Pixelate;
    private TextView blur_tv_Reset, pixelate_tv_Reset;

    SeekBar blur_seek_Blur_Radious;
    private SeekBar blur_seek_Brush_Size, pixelate_seek_Brush_Size;
    private SeekBar pixelate_seek_Pixel_Size;

    private Bitmap blurpix;
    ImageView pixelate_iv_CompareImage, blur_iv_CompareImage, pixelate_iv_Original_Image;
    private ImageView blur_iv_Original_Image;

    /**
     * Starting grid for the pixelate panel: 50 by 50 blocks.
     */
    private int pixalsize = 50;


    /**
     * Screen width in pixels; the linear band and its four guide lines run from 0 to this value.
     */
    private int displayWidth;
    private Bitmap blurbit;

    /**
     * Builds the blur panel over EditingActivity.bit. A frame sized to the image holds a
     * Drewerview, and the image view shows a Gaussian-blurred copy. The compare image is shown
     * while the compare button is held, and there are seek bars for brush size (0 to 100, starting
     * at 20) and blur (0 to 25, starting at 14).
     */
    private void callBlur() {
        dslr_View = (RelativeLayout) findViewById(R.id.dslr_view);


        blurbit = EditingActivity.bit;
        drawrview = new Drewerview(BlurActivity.this, blurbit);
        blur_fl_Main = (FrameLayout) findViewById(R.id.fl_Main);
        // The frame gets the bitmap's exact pixel size, centred, so the Drewerview inside it
        // matches the image size.
        blur_fl_Main.setLayoutParams(new FrameLayout.LayoutParams(blurbit.getWidth(), blurbit.getHeight(), Gravity.CENTER));
        blur_fl_Main.addView(drawrview);


        blur_iv_Original_Image = (ImageView) findViewById(R.id.iv_Original_Image);
        blur_iv_Original_Image.setImageBitmap(blurbit);

        blur_iv_Original_Image.setOnClickListener(new OriginalImageClickListener(this));

        blur_iv_CompareImage = (ImageView) findViewById(R.id.iv_CompareImage);
        blur_iv_CompareImage.setImageBitmap(blurbit);

        blur_iv_Compare = (ImageView) findViewById(R.id.iv_Compare);
        blur_iv_Compare.setOnTouchListener(new BlurCompareTouchListener(this));

        blur_fl_ListPanel = (FrameLayout) findViewById(R.id.fl_ListPanel);
        blur_ll_Brush_Size_Panel = (LinearLayout) findViewById(R.id.ll_Brush_Size_Panel);
        blur_ll_Blur_Image_Panel = (LinearLayout) findViewById(R.id.ll_Blur_Image_Panel);

        blur_seek_Brush_Size = (SeekBar) findViewById(R.id.seek_Brush_Size);
        blur_seek_Brush_Size.setMax(100);
        blur_seek_Brush_Size.setProgress(20);
        blur_seek_Brush_Size.setOnSeekBarChangeListener(new BlurBrushSizeListener(this));

        blur_seek_Blur_Radious = (SeekBar) findViewById(R.id.seek_Blur_Radious);
        blur_seek_Blur_Radious.setMax(25);
        // This setProgress runs before the listener is attached, so it renders nothing.
        // blurseekcall(15) at the end draws the first blur, the same as 14 + 1 from
        // BlurRadiusListener.
        blur_seek_Blur_Radious.setProgress(14);
        blur_seek_Blur_Radious.setOnSeekBarChangeListener(new BlurRadiusListener(this));

        blur_ll_Footer = (LinearLayout) findViewById(R.id.ll_Footer);

        blur_iiv_Brush = (LinearLayout) findViewById(R.id.iiv_Brush);
        blur_iiv_Brush.setOnClickListener(this);

        blur_iiv_Blur = (LinearLayout) findViewById(R.id.iiv_Blur);
        blur_iiv_Blur.setOnClickListener(this);

        blur_iiv_Reset = (LinearLayout) findViewById(R.id.iiv_Reset);
        blur_iiv_Reset.setOnClickListener(this);

        blur_iv_Brush = (ImageView) findViewById(R.id.iv_Brush);
        blur_iv_Blur = (ImageView) findViewById(R.id.iv_Blur);
        blur_iv_Reset = (ImageView) findViewById(R.id.iv_Reset);

        blur_tv_Brush = (TextView) findViewById(R.id.tv_Brush);
        blur_tv_Blur = (TextView) findViewById(R.id.tv_Blur);
        blur_tv_Reset = (TextView) findViewById(R.id.tv_Reset);

        Callallothers();
        blur_iv_Brush.setColorFilter(this.getResources().getColor(R.color.orange));
        blur_tv_Brush.setTextColor(this.getResources().getColor(R.color.orange));

        blurseekcall(15);
    }

    /**
     * Renders blurbit through a Gaussian filter whose strength FilterAdjuster sets from n, and
     * shows the result in the blur panel's image view. It runs on the caller's thread, which for
     * the seek bar is the main thread.
     */
    final void blurseekcall(int n) {

        GPUImage mGPUImage = new GPUImage(BlurActivity.this);
        GPUImageGaussianBlurFilter filter = new GPUImageGaussianBlurFilter();
        mGPUImage.setFilter(filter);

        FilterAdjuster adjuster = new FilterAdjuster(filter);
        adjuster.adjust(n);

        mGPUImage.requestRender();
        blur_iv_Original_Image.setImageBitmap(mGPUImage.getBitmapWithFilterApplied(blurbit));
    }

    /**
     * Pixelates blurpix by shrinking it to an x-by-x grid and enlarging it back without filtering,
     * storing the result in pixblur. Each block covers width/x by height/x pixels; x = 50 on a
     * 1000×800 image gives 20×16-px blocks. x must be at least 1, or createScaledBitmap rejects
     * the size.
     */
    final void Pixalblur(int x) {


        Bitmap bmpSrcScaled = Bitmap.createScaledBitmap(blurpix, x, x, false);


        pixblur = Bitmap.createScaledBitmap(bmpSrcScaled, blurpix.getWidth(), blurpix.getHeight(), false);

    }

    /**
     * Builds the pixelate panel on the same pattern as callBlur. pixblur is made first because the
     * image view shows it. The compare image shows the untouched source. The strength bar starts
     * at 50 before its listener is attached, so the first image stays at a 50-block grid.
     */
    private void callPixal() {
        pixelate_View = (RelativeLayout) findViewById(R.id.pixelat_view);

        blurpix = EditingActivity.bit;
        Pixalblur(pixalsize);
        pixelateDrawrview = new Drewerview(BlurActivity.this, blurpix);
        pixelate_fl_Main = (FrameLayout) findViewById(R.id.pixelate_fl_Main);
        pixelate_fl_Main.setLayoutParams(new FrameLayout.LayoutParams(blurpix.getWidth(), blurpix.getHeight(), Gravity.CENTER));
        pixelate_fl_Main.addView(pixelateDrawrview);


        pixelate_iv_Original_Image = (ImageView) findViewById(R.id.pixelate_iv_Original_Image);
        pixelate_iv_Original_Image.setImageBitmap(pixblur);

        pixelate_iv_CompareImage = (ImageView) findViewById(R.id.pixelate_iv_CompareImage);
        pixelate_iv_CompareImage.setImageBitmap(blurpix);

        pixelate_iv_Compare = (ImageView) findViewById(R.id.pixelate_iv_Compare);
        pixelate_iv_Compare.setOnTouchListener(new PixelateCompareTouchListener(this));

        pixelate_fl_ListPanel = (FrameLayout) findViewById(R.id.pixelate_fl_ListPanel);

        pixelate_ll_Brush_Size_Panel = (LinearLayout) findViewById(R.id.pixelate_ll_Brush_Size_Panel);
        pixelate_ll_Pixel_Panel = (LinearLayout) findViewById(R.id.pixelate_ll_Pixel_Panel);

        pixelate_seek_Brush_Size = (SeekBar) findViewById(R.id.pixelate_seek_Brush_Size);
        pixelate_seek_Brush_Size.setMax(100);
        pixelate_seek_Brush_Size.setProgress(20);
        pixelate_seek_Brush_Size.setOnSeekBarChangeListener(new PixelateBrushSizeListener(this));

        pixelate_seek_Pixel_Size = (SeekBar) findViewById(R.id.pixelate_seek_Pixel_Size);
        pixelate_seek_Pixel_Size.setMax(100);
        pixelate_seek_Pixel_Size.setProgress(50);
        pixelate_seek_Pixel_Size.setOnSeekBarChangeListener(new PixelateStrengthListener(this));

        pixelate_ll_Footer = (LinearLayout) findViewById(R.id.pixelate_ll_Footer);

        pixelate_iiv_Brush = (LinearLayout) findViewById(R.id.pixelate_iiv_Brush);
        pixelate_iiv_Brush.setOnClickListener(this);

        pixelate_iiv_Pixelate = (LinearLayout) findViewById(R.id.pixelate_iiv_Pixelate);
        pixelate_iiv_Pixelate.setOnClickListener(this);

        pixelate_iiv_Reset = (LinearLayout) findViewById(R.id.pixelate_iiv_Reset);
        pixelate_iiv_Reset.setOnClickListener(this);

        pixelate_iv_Brush = (ImageView) findViewById(R.id.pixelate_iv_Brush);
        pixelate_iv_Pixelate = (ImageView) findViewById(R.id.pixelate_iv_Pixelate);
        pixelate_iv_Reset = (ImageView) findViewById(R.id.pixelate_iv_Reset);

        pixelate_tv_Brush = (TextView) findViewById(R.id.pixelate_tv_Brush);
        pixelate_tv_Pixelate = (TextView) findViewById(R.id.pixelate_tv_Pixelate);
        pixelate_tv_Reset = (TextView) findViewById(R.id.pixelate_tv_Reset);

        allothercolor();
        pixelate_iv_Brush.setColorFilter(this.getResources().getColor(R.color.orange));
        pixelate_tv_Brush.setTextColor(this.getResources().getColor(R.color.orange));

    }

    /**
     * Sets up the focus tool. solidGuidePaint and dashedGuidePaint must exist, and the screen
     * width must be read, before anything can redraw the focus; prefs must be set before the first
     * background pass reads it.
     */
    private void callRedail() {

        callpaint();
        radial_view = (RelativeLayout) findViewById(R.id.radial_view);

        imageView = (ImageView) findViewById(R.id.myImage);
        completePicture = (RelativeLayout) findViewById(R.id.completePicture);
        overlay_image = (ImageView) findViewById(R.id.overlay_image);
        seekbar = (SeekBar) findViewById(R.id.seekbar);
        footer = (LinearLayout) findViewById(R.id.footer);

        radial_img_Radial_Type = (ImageView) findViewById(R.id.img_Radial_Type);

        radial_Seek_Panel = (LinearLayout) findViewById(R.id.ll_Seek_Panel);

        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
        img4 = (ImageView) findViewById(R.id.img4);
        img5 = (ImageView) findViewById(R.id.img5);

        up_setArr[0] = findViewById(R.id.line);
        up_setArr[1] = findViewById(R.id.simple);
        up_setArr[2] = findViewById(R.id.glass);
        up_setArr[3] = findViewById(R.id.box);
        up_setArr[4] = findViewById(R.id.px);


        up_setTextArr[0] = (TextView) findViewById(R.id.line_text);
        up_setTextArr[1] = (TextView) findViewById(R.id.simple_text);
        up_setTextArr[2] = (TextView) findViewById(R.id.glass_text);
        up_setTextArr[3] = (TextView) findViewById(R.id.box_text);
        up_setTextArr[4] = (TextView) findViewById(R.id.px_text);


        up_setArr[0].setOnClickListener(this);
        up_setArr[1].setOnClickListener(this);
        up_setArr[2].setOnClickListener(this);
        up_setArr[3].setOnClickListener(this);
        up_setArr[4].setOnClickListener(this);

        // The focus redraw derives its edge softness from screenWidth, so this must be set before
        // the first background pass finishes.
        getScreenDimens();
        overlay_transparency = (SeekBar) findViewById(R.id.overlay_transparency);
        overlay_transparency.setMax(254);
        overlay_transparency.setProgress(170);
        bitmap = EditingActivity.bit;
        originalBitmap = bitmap;
        // This gives cornerBlur = 2, so getValueOfFocusRadius returns half the shorter image side.
        cornerBlur = min + 1;
        blurRadius = getValueOfFocusRadius();


        overlay_transparency.setOnSeekBarChangeListener(this);
        // 171 = min + 170, the same as the alpha bar's start, because setProgress(170) ran before
        // the listener was attached.
        overlay_image.setAlpha(171);
        FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(
                bitmap.getWidth(), bitmap.getHeight(), Gravity.CENTER);
        completePicture.setLayoutParams(imageLayoutParams);

        bitMap = EditingActivity.bit;


        // The editor and the reader share one preference file, so the mode persists across
        // launches and the last chosen variant is restored below.
        editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();
        prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);


        String simple =prefs.getString("simple", null);
        String line = prefs.getString("line", null);
        String glass = prefs.getString("glass", null);
        String box = prefs.getString("box", null);

        // When the line key is absent, line mode is chosen and stored. onClick writes the five
        // keys only together, so whenever line holds "no", the keys read in the later branches are
        // present.
        if(line == null){

            setSelected(R.id.line);

            editor.putString("line", "yes");
            editor.commit();


        }else if(line.equals("yes")){

            setSelected(R.id.line);

        }else if(simple.equals("yes")){

            setSelected(R.id.simple);

        }else if(glass.equals("yes")){
            setSelected(R.id.glass);
        }else if(box.equals("yes")){

            setSelected(R.id.box);

        }else {

            setSelected(R.id.px);

        }

        // Starts the first background pass, which builds every variant and sets up the radius bar
        // and focus overlay.
        if (taskIdle) {
            new LongOperation().execute("");
            taskIdle = false;
        }

        overlay_image.setOnTouchListener(this);


        radial_iv_CompareImage = (ImageView) findViewById(R.id.radial_iv_CompareImage);
        radial_iv_CompareImage.setImageBitmap(EditingActivity.bit);

        radial_iv_Compare = (ImageView) findViewById(R.id.radial_iv_Compare);
        radial_iv_Compare.setOnTouchListener(new RadialCompareTouchListener(this));


    }

    /**
     * Highlights the variant button whose id matches and resets the other four. An id not found in
     * up_setArr leaves all five reset.
     */
    public void setSelected(int id) {

        for (int i = 0; i < up_setArr.length; i++) {
            if (up_setArr[i].getId() == id) {
                up_setArr[i].setBackgroundResource(R.drawable.brush_show);
                up_setTextArr[i].setTextColor(getResources().getColor(R.color.main_color));
            } else {
                up_setArr[i].setBackgroundResource(R.drawable.brush_hide);
                up_setTextArr[i].setTextColor(getResources().getColor(R.color.balck));
            }
        }
    }

    /**
     * Makes b the overlay, scaled to the source size, and redraws the focus over it. b must
     * already have been built by a background pass.
     */
    private void callMethod(Bitmap b) {
        overlayBitmap = b;
        overlayBitmap = Bitmap.createScaledBitmap(overlayBitmap, bitmap.getWidth(), bitmap.getHeight(), false);
        overlay_image.setImageBitmap(overlayBitmap);
        loadBitmapForFocusEffectForSeek(focusRadius, touchX, touchY);

    }

    /**
     * Returns the shorter image side divided by cornerBlur using integer division; for example,
     * 1200×800 with cornerBlur 2 gives 400. Without a bitmap it divides the stored imageHeight,
     * which starts at 0.
     */
    private float getValueOfFocusRadius() {
        float value = 60f;
        if (bitmap != null) {
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
            if (imageWidth > imageHeight) {
                value = imageHeight / cornerBlur;
            } else if (imageHeight > imageWidth || imageHeight == imageWidth) {
                value = imageWidth / cornerBlur;
            }
        } else {
            value = imageHeight / cornerBlur;
            Log.e("complete else  <200 , w=" + imageWidth, "h=" + imageHeight);
        }
        return value;
    }

    Bitmap pixblur;

    /**
     * Draws view v at its current size into a new ARGB bitmap, then trims the fully transparent
     * borders. v must be laid out with a non-zero size. The result is null if nothing drawn is
     * visible.
     */
    final Bitmap getbitmap(View v) {
        int width = v.getWidth();
        int height = v.getHeight();

        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        v.draw(canvas);
        bmp = CropBitmapTransparency(bmp);


        return bmp;
    }

    /**
     * Finds the bounding box of pixels with alpha above 0 by reading every pixel, then copies that
     * box out. Visible pixels spanning x 10 to 89 and y 5 to 54 give an 80×50 result. When no
     * pixel is visible, max stays below min and the method returns null.
     */
    private static Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                int alpha = (sourceBitmap.getPixel(x, y) >>> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Redraws the focus overlay. A soft-edged circle or band is drawn first, then the overlay
     * bitmap is drawn with SRC_OUT so it survives only outside that shape, and guide lines go on
     * top. focusRadius is updated as a side effect, and the method returns the unchanged
     * overlayBitmap, not the drawn copy.
     */
    final Bitmap loadBitmapForFocusEffectForSeek(int radius, float touchX, float touchY) {
        focusRadius = radius;
        // Band half-height: a radius of 300 gives 150 + 30 = 180, so the band covers touchY ± 180.
        int heights = (focusRadius / 2) + 30;

        // Edge softness follows the screen rather than the image; a screen 1080 px wide gives 108.
        blurRadius = screenWidth / 10.0f;

        // A new bitmap is drawn on each call while overlayBitmap stays clean, so the focus can be
        // moved or resized any number of times.
        final Bitmap bitmapBlur = Bitmap.createBitmap(overlayBitmap.getWidth(), overlayBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapBlur);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);

        paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        paint.setAntiAlias(true);

        Path path = new Path();

        //For Linear, a horizontal band around the touch point; otherwise a circle around it
        if (blurType.equals("linear")) {
            path.addRect(0, touchY - heights, displayWidth, touchY + heights, Path.Direction.CW);
        } else {
            //Circle focus for default (Circle)
            path.addCircle(touchX, touchY, focusRadius, Path.Direction.CW);
        }


        //Changing image on the basis of Linear/Circular Blur
        if (blurType.equals("linear")) {
            radial_img_Radial_Type.setImageResource(R.drawable.linear);
        } else {
            radial_img_Radial_Type.setImageResource(R.drawable.radial);
        }

        canvas.drawPath(path, paint);
        // SRC_OUT keeps overlay pixels only where the blurred shape has no coverage, so the
        // overlay fades in through the shape's soft edge.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        // The mask filter is cleared so the overlay image itself is drawn sharp.
        paint.setMaskFilter(null);
        canvas.drawBitmap(overlayBitmap, 0, 0, paint);


        if (blurType.equals("linear")) {
            // The solid guides sit 15 px inside the band edges and the dashed guides 30 px outside
            // them. The circle's rings are drawn at focusRadius − 30 and focusRadius + 30.
            canvas.drawLine(0, touchY - heights + 15, displayWidth, touchY - heights + 15, solidGuidePaint);
            canvas.drawLine(0, touchY + heights - 15, displayWidth, touchY + heights - 15, solidGuidePaint);
            canvas.drawLine(0, touchY - heights - 30, displayWidth, touchY - heights - 30, dashedGuidePaint);
            canvas.drawLine(0, touchY + heights + 30, displayWidth, touchY + heights + 30, dashedGuidePaint);

        } else {
            canvas.drawCircle(touchX, touchY, focusRadius - 30, solidGuidePaint);
            canvas.drawCircle(touchX, touchY, focusRadius + 30, dashedGuidePaint);
        }

        overlay_image.setImageBitmap(bitmapBlur);
        return overlayBitmap;
    }

    /**
     * Performs the same bounding-box trim as CropBitmapTransparency and is reachable from
     * ApplyBlurRunnable. It returns null for a fully transparent bitmap, and otherwise the
     * smallest rectangle holding every pixel with alpha above 0.
     */
    static Bitmap cropToVisiblePixels(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                int alpha = (sourceBitmap.getPixel(x, y) >>> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Returns a new box-blurred copy of bitMap with the adjuster at 100; called from the
     * background task.
     */
    final Bitmap boxBlur() {
        GPUImage mGPUImage = new GPUImage(BlurActivity.this);
        GPUImageBoxBlurFilter filter = new GPUImageBoxBlurFilter();
        mGPUImage.setFilter(filter);

        FilterAdjuster adjuster = new FilterAdjuster(filter);
        adjuster.adjust(100);

        mGPUImage.requestRender();
        return mGPUImage.getBitmapWithFilterApplied(bitMap);
    }

    /**
     * Returns a new Gaussian-blurred copy of bitMap with the adjuster at 100.
     */
    final Bitmap gaussinBlur() {
        GPUImage mGPUImage = new GPUImage(BlurActivity.this);
        GPUImageGaussianBlurFilter filter = new GPUImageGaussianBlurFilter();
        mGPUImage.setFilter(filter);

        FilterAdjuster adjuster = new FilterAdjuster(filter);
        adjuster.adjust(100);

        mGPUImage.requestRender();
        return mGPUImage.getBitmapWithFilterApplied(bitMap);
    }

    /**
     * Returns a new pixelated copy of bitMap with the adjuster at 10.
     */
    final Bitmap pxlrBlur() {
        GPUImage mGPUImage = new GPUImage(BlurActivity.this);
        GPUImagePixelationFilter filter = new GPUImagePixelationFilter();
        mGPUImage.setFilter(filter);

        FilterAdjuster adjuster = new FilterAdjuster(filter);
        adjuster.adjust(10);

        mGPUImage.requestRender();
        return mGPUImage.getBitmapWithFilterApplied(bitMap);
    }

    /**
     * Stores the display width in the static screenWidth, which every focus redraw reads.
     */
    public void getScreenDimens() {

        DisplayMetrics displayMetrics = new DisplayMetrics();

        // Getting ScreenDimens
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        screenWidth = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
    }

    /**
     * Hides all three tool panels; each tab case calls this before showing its own panel.
     */
    private void callvisibility() {
        radial_view.setVisibility(View.GONE);
        dslr_View.setVisibility(View.GONE);
        pixelate_View.setVisibility(View.GONE);

    }

    // Hides all editing controls and focus rings before the result is captured
    final void cllvisiibility() {
        blur_fl_ListPanel.setVisibility(View.GONE);
        blur_fl_ListPanel.setBackgroundColor(Color.TRANSPARENT);
        blur_ll_Brush_Size_Panel.setVisibility(View.GONE);
        blur_ll_Blur_Image_Panel.setVisibility(View.GONE);
        blur_ll_Footer.setVisibility(View.GONE);
        blur_iv_Compare.setVisibility(View.GONE);

        pixelate_iv_Compare.setVisibility(View.GONE);
        pixelate_fl_ListPanel.setVisibility(View.GONE);
        pixelate_fl_ListPanel.setBackgroundColor(Color.TRANSPARENT);
        pixelate_ll_Brush_Size_Panel.setVisibility(View.GONE);
        pixelate_ll_Pixel_Panel.setVisibility(View.GONE);
        pixelate_ll_Footer.setVisibility(View.GONE);

        radial_iv_Compare.setVisibility(View.GONE);
        radial_Seek_Panel.setVisibility(View.GONE);
        footer.setVisibility(View.GONE);

        // Transparent guide paints make the redraw below leave the focus rings out of the
        // snapshot; calloverrigtvisibal turns them white again.
        solidGuidePaint.setColor(Color.TRANSPARENT);
        dashedGuidePaint.setColor(Color.TRANSPARENT);
        loadBitmapForFocusEffectForSeek(focusRadius, touchX, touchY);
    }

    /**
     * Resets the four tool-tab icons and labels to black before one is highlighted.
     */
    private void callother() {


        simpleblur.setColorFilter(this.getResources().getColor(R.color.balck));

        redaialblur.setColorFilter(this.getResources().getColor(R.color.balck));
        linrearblur.setColorFilter(this.getResources().getColor(R.color.balck));
        pixalblur.setColorFilter(this.getResources().getColor(R.color.balck));


        tt_redailblur.setTextColor(this.getResources().getColor(R.color.balck));
        ttsimoleblur.setTextColor(this.getResources().getColor(R.color.balck));
        tt_linerablur.setTextColor(this.getResources().getColor(R.color.balck));
        ttpixalblur.setTextColor(this.getResources().getColor(R.color.balck));

    }

    /**
     * Restores the starting layout: blur panel visible with its footer and list, the other two
     * panels hidden, compare buttons hidden, and the first tab highlighted.
     */
    private void calloverrigtvisibal() {

        dslr_View.setVisibility(View.VISIBLE);
        blur_fl_ListPanel.setVisibility(View.VISIBLE);
        blur_ll_Brush_Size_Panel.setVisibility(View.INVISIBLE);
        blur_iv_Compare.setVisibility(View.GONE);
        blur_ll_Footer.setVisibility(View.VISIBLE);


        pixelate_View.setVisibility(View.GONE);
        pixelate_fl_ListPanel.setVisibility(View.VISIBLE);
        pixelate_ll_Brush_Size_Panel.setVisibility(View.INVISIBLE);
        pixelate_iv_Compare.setVisibility(View.GONE);
        pixelate_ll_Footer.setVisibility(View.VISIBLE);

        radial_view.setVisibility(View.GONE);
        radial_iv_Compare.setVisibility(View.GONE);
        radial_Seek_Panel.setVisibility(View.VISIBLE);
        footer.setVisibility(View.VISIBLE);

        // Undoes the transparent guides that cllvisiibility sets before a capture.
        solidGuidePaint.setColor(Color.WHITE);
        dashedGuidePaint.setColor(Color.WHITE);

        callother();
        simpleblur.setColorFilter(this.getResources().getColor(R.color.orange));
        ttsimoleblur.setTextColor(this.getResources().getColor(R.color.orange));

    }

    /**
     * Creates the two guide paints: a solid 10-px stroke for the inner guides, and a 7-px stroke
     * dashed 20 px on and 25 px off for the outer ones.
     */
    private void callpaint() {
        solidGuidePaint = new Paint();
        solidGuidePaint.setStrokeWidth(10);
        solidGuidePaint.setStyle(Paint.Style.STROKE);
        solidGuidePaint.setColor(Color.WHITE);

        dashedGuidePaint = new Paint();
        dashedGuidePaint.setStrokeWidth(7);
        dashedGuidePaint.setStyle(Paint.Style.STROKE);
        dashedGuidePaint.setColor(Color.WHITE);
        dashedGuidePaint.setPathEffect(new DashPathEffect(new float[]{20, 25}, 0));
    }

    /**
     * Creates a new interstitial and starts loading it on every resume, replacing the previous
     * one. Its listener ignores every callback.
     */
    private void loadFBInterstitialAd() {

        interstitialAdFB = new InterstitialAd(BlurActivity.this, getResources().getString(R.string.fb_interstitial_id));
        interstitialAdFB.setAdListener(new AdEventListener(BlurActivity.this));
        interstitialAdFB.loadAd();

    }

    /**
     * Shows the interstitial only once it has loaded; otherwise it does nothing, so confirming
     * never waits for an ad.
     */
    final void showFBInterstitial() {
        // Show the ad if it's ready
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }

    }

}
