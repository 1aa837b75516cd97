/*
 * Lets the user tune hue, saturation, vibrance, brightness, contrast, glow, lightness, RGB balance
 * and colour temperature of the bitmap held in EditingActivity.bit, and writes the result back
 * there. Every slider except temperature feeds one chain. Allseekcall reruns that chain from the
 * untouched source on each change. Each stage draws the previous stage's bitmap through a
 * ColorMatrixColorFilter into new bitmaps, and the chain ends in lightBitmap on the main image
 * view. Temperature is applied separately, as a colour filter on that view. Tapping a footer item
 * highlights it and slides up its slider panel; Next waits a second, then SaveAndFinishTask
 * captures the frame and closes the activity.
 */
package com.cymelix.dslrcamera.Activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cymelix.dslrcamera.Model;
import com.cymelix.dslrcamera.R;
import com.cymelix.dslrcamera.Utility.Glob;

/**
 * Acts as the click listener for Back, Next and the nine footer items; slider changes go to the
 * inner seekall class or to TempSeekListener.
 */
public class AdjustActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Identity 4x5 row-major colour matrix. lightbarpannel overwrites only indices 4, 9 and 14,
     * the offset column of the red, green and blue rows, so every other entry stays as the
     * identity.
     */
    public float[] lightMatrixValues = {
            1, 0, 0, 0, 0,
            0, 1, 0, 0, 0,
            0, 0, 1, 0, 0,
            0, 0, 0, 1, 0
    };
    /**
     * Replaced by a new dialog on every click; SaveAndFinishTask dismisses whichever instance this
     * field holds when it runs.
     */
    ProgressDialog progressDialog;
    ImageView adjust_iv_CompareImage;
    FrameLayout adjust_fl_Main;
    private int tempid;
    /**
     * adjustbit is the bitmap taken from EditingActivity.bit in onCreate and shown first by Bind.
     */
    private Bitmap adjustbit, result1;
    private ImageView ll_Hue, ll_Sat, ll_Br, ll_Cont, ll_Temp, ll_Glow, ll_Lightness, ll_Vibrance, ll_RGB;
    private TextView tv_Hue, tv_Sat, tv_Br, tv_Cont, tv_Temp, tv_Glow, tv_Lightness, tv_Vibrance, tv_RGB;
    /**
     * adjustbit1 is the chain's source. hueSatBitmap, brightContBitmap, glowBitmap and lightBitmap
     * are the outputs of the four stages, and each is replaced by a new bitmap on every pass.
     */
    private Bitmap adjustbit1, glowBitmap, hueSatBitmap, spareBitmap, brightContBitmap, lightBitmap;
    private ImageView adjust_iv_Original_Image;
    private ImageView adjust_iv_Compare;
    /**
     * Slider panels; allVisibial hides all nine so that onClick can show the chosen one.
     */
    private LinearLayout ll_Hue_Panel, ll_Saturation_Panel, ll_Bright_Panel, ll_Contrast_Panel, ll_Temp_Panel, ll_Glow_Panel, ll_Lightness_Panel, ll_Vibrance_Panel, ll_RGB_Panel;
    private FrameLayout fl_ListPanel;
    private ImageView adjust_Back, adjust_Next;
    private HorizontalScrollView adjust_ll_Footer;
    private android.graphics.ColorMatrix tempMatrix;
    private android.graphics.ColorMatrix hueSatMatrix;
    private android.graphics.ColorMatrix brightContMatrix;
    private LinearLayout lll_Hue, lll_Sat, lll_Br, lll_Cont, lll_Temp, lll_Glow, lll_Lightness, lll_Vibrance, lll_RGB;
    /**
     * Each bar gets its listener only after setMax and setProgress, so the defaults set during
     * Bind do not start the chain before every bar has been looked up.
     */
    private SeekBar huebar, satbar, brightbar, contbar, tempbar, glowbar, lightbar, Vibrancebar, redbar, bluebar, greenbar;
    /**
     * Last RGB slider positions, read and stored by lightbarpannel.
     */
    private int seekR, seekG, seekB;

    // Runs the whole filter chain: hue/saturation/vibrance -> brightness/contrast -> glow -> lightness/RGB
    final void Allseekcall() {
        // Order matters: each stage reads the field the previous stage wrote, so hueSatBitmap must
        // exist before briandcont runs, brightContBitmap before glowpannal, and glowBitmap before
        // lightbarpannel.
        callhugandsat();
        briandcont();
        glowpannal();
        lightbarpannel();
    }

    /**
     * Must run after setContentView. It looks up the views and attaches listeners, and hue()
     * through RGB() bind each slider panel and set each bar's range and neutral default.
     */
    private void Bind() {
        adjust_Back = (ImageView) findViewById(R.id.adjust_Back);
        adjust_Back.setOnClickListener(this);

        adjust_Next = (ImageView) findViewById(R.id.adjust_Next);
        adjust_Next.setOnClickListener(this);

        adjust_fl_Main = (FrameLayout) findViewById(R.id.adjust_fl_Main);

        adjust_iv_Original_Image = (ImageView) findViewById(R.id.adjust_iv_Original_Image);
        // Until a slider moves, the main view shows the unfiltered source, because nothing here
        // runs the chain.
        adjust_iv_Original_Image.setImageBitmap(adjustbit);

        adjust_iv_CompareImage = (ImageView) findViewById(R.id.adjust_iv_CompareImage);
        // Both views start on the same bitmap; the compare view keeps showing it while the main
        // view is replaced by filtered results.
        adjust_iv_CompareImage.setImageBitmap(EditingActivity.bit);

        adjust_iv_Compare = (ImageView) findViewById(R.id.adjust_iv_Compare);
        // Holding the compare button shows this unedited image over the result.
        adjust_iv_Compare.setOnTouchListener(new CompareTouchListener(this));

        fl_ListPanel = (FrameLayout) findViewById(R.id.fl_ListPanel);

        adjust_ll_Footer = (HorizontalScrollView) findViewById(R.id.adjust_ll_Footer);

        lll_Hue = (LinearLayout) findViewById(R.id.lll_Hue);
        lll_Hue.setOnClickListener(this);

        lll_Sat = (LinearLayout) findViewById(R.id.lll_Sat);
        lll_Sat.setOnClickListener(this);

        lll_Br = (LinearLayout) findViewById(R.id.lll_Br);
        lll_Br.setOnClickListener(this);

        lll_Cont = (LinearLayout) findViewById(R.id.lll_Cont);
        lll_Cont.setOnClickListener(this);

        lll_Temp = (LinearLayout) findViewById(R.id.lll_Temp);
        lll_Temp.setOnClickListener(this);

        lll_Glow = (LinearLayout) findViewById(R.id.lll_Glow);
        lll_Glow.setOnClickListener(this);

        lll_Lightness = (LinearLayout) findViewById(R.id.lll_Lightness);
        lll_Lightness.setOnClickListener(this);

        lll_Vibrance = (LinearLayout) findViewById(R.id.lll_Vibrance);
        lll_Vibrance.setOnClickListener(this);

        lll_RGB = (LinearLayout) findViewById(R.id.lll_RGB);
        lll_RGB.setOnClickListener(this);

        ll_Hue = (ImageView) findViewById(R.id.ll_Hue);
        ll_Sat = (ImageView) findViewById(R.id.ll_Sat);
        ll_Br = (ImageView) findViewById(R.id.ll_Br);
        ll_Cont = (ImageView) findViewById(R.id.ll_Cont);
        ll_Temp = (ImageView) findViewById(R.id.ll_Temp);
        ll_Glow = (ImageView) findViewById(R.id.ll_Glow);
        ll_Lightness = (ImageView) findViewById(R.id.ll_Lightness);
        ll_Vibrance = (ImageView) findViewById(R.id.ll_Vibrance);
        ll_RGB = (ImageView) findViewById(R.id.ll_RGB);

        tv_RGB = (TextView) findViewById(R.id.tv_RGB);
        tv_Hue = (TextView) findViewById(R.id.tv_Hue);
        tv_Sat = (TextView) findViewById(R.id.tv_Sat);
        tv_Br = (TextView) findViewById(R.id.tv_Br);
        tv_Cont = (TextView) findViewById(R.id.tv_Cont);
        tv_Temp = (TextView) findViewById(R.id.tv_Temp);
        tv_Glow = (TextView) findViewById(R.id.tv_Glow);
        tv_Lightness = (TextView) findViewById(R.id.tv_Lightness);
        tv_Vibrance = (TextView) findViewById(R.id.tv_Vibrance);

        hue();
        sat();
        brat();
        cont();
        temp();
        glow();
        light();
        vib();
        RGB();
    }

    /**
     * RGB sliders run 0..512 with 255 as the default. lightbarpannel scales each channel by its
     * slider / 255, so 255 per channel leaves a channel unchanged.
     */
    private void RGB() {
        ll_RGB_Panel = (LinearLayout) findViewById(R.id.ll_RGB_Panel);
        redbar = (SeekBar) findViewById(R.id.redbar);
        bluebar = (SeekBar) findViewById(R.id.bluebar);
        greenbar = (SeekBar) findViewById(R.id.Greenbar);

        // setMax must come before setProgress: under the default maximum of 100, a progress of 255
        // would be clamped.
        redbar.setMax(512);
        redbar.setProgress(255);
        redbar.setOnSeekBarChangeListener(new seekall());

        bluebar.setMax(512);
        bluebar.setProgress(255);
        bluebar.setOnSeekBarChangeListener(new seekall());

        greenbar.setMax(512);
        greenbar.setProgress(255);
        greenbar.setOnSeekBarChangeListener(new seekall());
    }

    /**
     * Hides every slider panel; onClick calls it before making the chosen panel visible, so at
     * most one panel is shown.
     */
    private void allVisibial() {
        ll_Hue_Panel.setVisibility(View.GONE);
        ll_Saturation_Panel.setVisibility(View.GONE);
        ll_Bright_Panel.setVisibility(View.GONE);
        ll_Contrast_Panel.setVisibility(View.GONE);
        ll_Temp_Panel.setVisibility(View.GONE);
        ll_Glow_Panel.setVisibility(View.GONE);
        ll_Lightness_Panel.setVisibility(View.GONE);
        ll_Vibrance_Panel.setVisibility(View.GONE);
        ll_RGB_Panel.setVisibility(View.GONE);
    }

    /**
     * Brightness range 0..130 with 65 as neutral; briandcont subtracts 65 to get an offset of
     * -65..65, which it adds to each channel.
     */
    private void brat() {
        ll_Bright_Panel = (LinearLayout) findViewById(R.id.ll_Bright_Panel);
        brightbar = (SeekBar) findViewById(R.id.brightbar);
        brightbar.setMax(130);
        brightbar.setProgress(65);
        brightbar.setOnSeekBarChangeListener(new seekall());
    }

    /**
     * Second stage: reads hueSatBitmap, multiplies R, G and B by the contrast factor and adds the
     * brightness offset, then writes brightContBitmap. Example: brightness 80 and contrast 50 give
     * offset 15 and factor 1.5, so a channel value of 100 becomes 165.
     */
    private void briandcont() {

        int brightnessValue = brightbar.getProgress() - 65;
        // Contrast progress 0..100 maps to a factor of 1.0..2.0; at the default 0, only the
        // brightness offset changes pixels.
        float contrastValue = contbar.getProgress() / 100f + 1f;

        float[] mAray = new float[]{
                contrastValue, 0, 0, 0, brightnessValue,
                0, contrastValue, 0, 0, brightnessValue,
                0, 0, contrastValue, 0, brightnessValue,
                0, 0, 0, 1, 0
        };
        // Copies both raw slider positions into Glob's shared fields.
        Glob.brightnessProgress = brightbar.getProgress();
        Glob.contrastProgress = contbar.getProgress();

        brightContMatrix = new ColorMatrix(mAray);
        Bitmap filtered = Bitmap.createBitmap(hueSatBitmap.getWidth(), hueSatBitmap.getHeight(), hueSatBitmap.getConfig());
        Canvas c = new Canvas(filtered);
        Paint mBitmapPaint = new Paint();
        mBitmapPaint.setColorFilter(new ColorMatrixColorFilter(brightContMatrix));
        c.drawBitmap(hueSatBitmap, 0, 0, mBitmapPaint);

        // The second draw uses an identity matrix, so brightContBitmap ends with the same pixels
        // as filtered; callhugandsat and glowpannal follow the same pattern.
        ColorMatrix colorMatrix = new ColorMatrix();

        brightContBitmap = Bitmap.createBitmap(hueSatBitmap.getWidth(), hueSatBitmap.getHeight(), hueSatBitmap.getConfig());
        Canvas c1 = new Canvas(brightContBitmap);
        final Paint paint2 = new Paint();
        paint2.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        c1.drawBitmap(filtered, 0, 0, paint2);
    }

    /**
     * Resets every footer icon and label to white. onClick then tints only the tapped item, and
     * onCreate calls this so that nothing starts highlighted.
     */
    private void callallcolor() {
        ll_RGB.setColorFilter(getResources().getColor(R.color.whiteColor));

        ll_Hue.setColorFilter(getResources().getColor(R.color.whiteColor));
        ll_Sat.setColorFilter(getResources().getColor(R.color.whiteColor));
        ll_Br.setColorFilter(getResources().getColor(R.color.whiteColor));
        ll_Cont.setColorFilter(getResources().getColor(R.color.whiteColor));
        ll_Temp.setColorFilter(getResources().getColor(R.color.whiteColor));
        ll_Glow.setColorFilter(getResources().getColor(R.color.whiteColor));
        ll_Vibrance.setColorFilter(getResources().getColor(R.color.whiteColor));
        ll_Lightness.setColorFilter(getResources().getColor(R.color.whiteColor));

        tv_Hue.setTextColor(getResources().getColor(R.color.whiteColor));
        tv_RGB.setTextColor(getResources().getColor(R.color.whiteColor));
        tv_Sat.setTextColor(getResources().getColor(R.color.whiteColor));
        tv_Br.setTextColor(getResources().getColor(R.color.whiteColor));
        tv_Cont.setTextColor(getResources().getColor(R.color.whiteColor));
        tv_Temp.setTextColor(getResources().getColor(R.color.whiteColor));
        tv_Glow.setTextColor(getResources().getColor(R.color.whiteColor));
        tv_Lightness.setTextColor(getResources().getColor(R.color.whiteColor));
        tv_Vibrance.setTextColor(getResources().getColor(R.color.whiteColor));
    }

    /**
     * First stage: builds one matrix of saturation, then hue rotation, then vibrance, with
     * postConcat making each apply after the ones before. It then draws the untouched adjustbit1
     * through that matrix into hueSatBitmap.
     */
    private void callhugandsat() {
        // The hue bar 0..450, centred at 225, gives -225..225 degrees. adjustHue clamps this to
        // +-180, so positions below 45 or above 405 all give a 180 degree rotation.
        int hue1 = huebar.getProgress() - 225;
        int vibration = Vibrancebar.getProgress();

        hueSatMatrix = new ColorMatrix();
        // Saturation 0..475 maps to (progress + 18) / 256: 0 gives about 0.07, the default 237
        // gives 255/256 (just under 1), and 475 gives about 1.93.
        hueSatMatrix.setSaturation((satbar.getProgress() + 18) / 256f);
        adjustHue(hueSatMatrix, hue1);

        adjustvibration(hueSatMatrix, vibration);

        Bitmap filtered = Bitmap.createBitmap(adjustbit1.getWidth(), adjustbit1.getHeight(), adjustbit1.getConfig());
        Canvas c = new Canvas(filtered);
        Paint mBitmapPaint = new Paint();
        mBitmapPaint.setColorFilter(new ColorMatrixColorFilter(hueSatMatrix));

        c.drawBitmap(adjustbit1, 0, 0, mBitmapPaint);

        ColorMatrix colorMatrix = new ColorMatrix();

        hueSatBitmap = Bitmap.createBitmap(adjustbit1.getWidth(), adjustbit1.getHeight(), adjustbit1.getConfig());
        Canvas c1 = new Canvas(hueSatBitmap);
        final Paint paint2 = new Paint();
        paint2.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        c1.drawBitmap(filtered, 0, 0, paint2);

    }

    /**
     * Clamps p_val into [-p_limit, p_limit]; for example, cleanValue(200, 180) returns 180 and
     * cleanValue(-50, 180) returns -50.
     */
    private static float cleanValue(float p_val, float p_limit) {
        return Math.min(p_limit, Math.max(-p_limit, p_val));
    }

    /**
     * Contrast bar 0..100 starting at 0, which is the neutral factor of 1.
     */
    private void cont() {
        ll_Contrast_Panel = (LinearLayout) findViewById(R.id.ll_Contrast_Panel);
        contbar = (SeekBar) findViewById(R.id.contbar);

        contbar.setMax(100);
        contbar.setProgress(0);
        contbar.setOnSeekBarChangeListener(new seekall());
    }

    /**
     * Draws the view as it currently looks into a new ARGB_8888 bitmap of the view's size. The
     * view must be laid out, because Bitmap.createBitmap rejects a zero width or height.
     * SaveAndFinishTask calls this on adjust_fl_Main, so the saved image is that frame as drawn at
     * its on-screen size.
     */
    final Bitmap getbitmap(View view) {

        Bitmap screenShot;
        Canvas c;

        screenShot = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        c = new Canvas(screenShot);

        view.draw(c);
        return screenShot;
    }

    /**
     * Glow bar 0..50 starting at 0; glowpannal adds 250 to its value.
     */
    private void glow() {
        ll_Glow_Panel = (LinearLayout) findViewById(R.id.ll_Glow_Panel);
        glowbar = (SeekBar) findViewById(R.id.glowbar);

        glowbar.setMax(50);
        glowbar.setProgress(0);
        glowbar.setOnSeekBarChangeListener(new seekall());
    }

    /**
     * Third stage: scales R, G and B of brightContBitmap by (progress + 250) / 255 into
     * glowBitmap, a range of about 0.98..1.18. Progress 5 gives 255/255, the identity, and the
     * default 0 darkens slightly, to 250/255.
     */
    private void glowpannal() {
        int glow = glowbar.getProgress() + 250;
        ColorMatrix mColorMatrix = new ColorMatrix();

        float m[] = new float[]{
                glow / 255f, 0f, 0f, 0f, 0f,
                0f, glow / 255f, 0f, 0f, 0,
                0f, 0f, glow / 255f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f};
        mColorMatrix.set(m);

        Bitmap filtered = Bitmap.createBitmap(brightContBitmap.getWidth(), brightContBitmap.getHeight(), brightContBitmap.getConfig());
        Canvas c = new Canvas(filtered);
        Paint mBitmapPaint = new Paint();
        mBitmapPaint.setColorFilter(new ColorMatrixColorFilter(mColorMatrix));
        c.drawBitmap(brightContBitmap, 0, 0, mBitmapPaint);

        ColorMatrix colorMatrix = new ColorMatrix();
        glowBitmap = Bitmap.createBitmap(brightContBitmap.getWidth(), brightContBitmap.getHeight(), brightContBitmap.getConfig());
        Canvas c1 = new Canvas(glowBitmap);
        final Paint paint2 = new Paint();
        paint2.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        c1.drawBitmap(filtered, 0, 0, paint2);
    }

    /**
     * Hue bar 0..450 with 225 as zero rotation.
     */
    private void hue() {
        ll_Hue_Panel = (LinearLayout) findViewById(R.id.ll_Hue_Panel);
        huebar = (SeekBar) findViewById(R.id.huebar);

        huebar.setMax(450);
        huebar.setProgress(225);
        huebar.setOnSeekBarChangeListener(new seekall());
    }

    /**
     * Lightness bar 0..400 with 200 as no change.
     */
    private void light() {
        ll_Lightness_Panel = (LinearLayout) findViewById(R.id.ll_Lightness_Panel);
        lightbar = (SeekBar) findViewById(R.id.lightbar);

        lightbar.setMax(400);
        lightbar.setProgress(200);
        lightbar.setOnSeekBarChangeListener(new seekall());
    }

    /**
     * Last stage: reads glowBitmap, applies the RGB multiplier and the lightness offset, writes
     * lightBitmap and displays it.
     */
    private void lightbarpannel() {
        // Equals progress - 200: an offset of -200..200 added to each colour channel, which is 0
        // at the default. For example, progress 250 adds 50.
        float brightness = lightbar.getProgress() + 100 - 300;

        lightMatrixValues[4] = brightness;
        lightMatrixValues[9] = brightness;
        lightMatrixValues[14] = brightness;

        seekR = redbar.getProgress();
        seekG = greenbar.getProgress();
        seekB = bluebar.getProgress();

        // Scales each channel by its slider / 255: the default 255 leaves it, 0 removes it and 512
        // about doubles it (a packed LightingColorFilter multiplier could not pass 255).
        ColorMatrix rgbMatrix = new ColorMatrix();
        rgbMatrix.setScale(seekR / 255f, seekG / 255f, seekB / 255f, 1f);
        ColorFilter cfil = new ColorMatrixColorFilter(rgbMatrix);

        Bitmap filtered = Bitmap.createBitmap(glowBitmap.getWidth(), glowBitmap.getHeight(), glowBitmap.getConfig());
        Canvas c = new Canvas(filtered);
        Paint mBitmapPaint = new Paint();
        mBitmapPaint.setColorFilter(cfil);
        c.drawBitmap(glowBitmap, 0, 0, mBitmapPaint);

        // Adds the lightness offsets while copying filtered into lightBitmap.
        ColorMatrix colorMatrix = new ColorMatrix(lightMatrixValues);
        lightBitmap = Bitmap.createBitmap(glowBitmap.getWidth(), glowBitmap.getHeight(), glowBitmap.getConfig());
        Canvas c1 = new Canvas(lightBitmap);
        final Paint paint2 = new Paint();
        paint2.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        c1.drawBitmap(filtered, 0, 0, paint2);


        // Only this last stage updates the view; the earlier three stages leave their output in
        // fields.
        adjust_iv_Original_Image.setImageBitmap(lightBitmap);
    }

    /**
     * Saturation bar 0..475 starting at 237, which callhugandsat turns into 255/256.
     */
    private void sat() {
        ll_Saturation_Panel = (LinearLayout) findViewById(R.id.ll_Saturation_Panel);
        satbar = (SeekBar) findViewById(R.id.satbar);

        satbar.setMax(475);
        satbar.setProgress(237);
        satbar.setOnSeekBarChangeListener(new seekall());
    }

    /**
     * Fills the colour table before binding the temperature bar, because tempseek indexes into
     * that table.
     */
    private void temp() {
        temprature();

        ll_Temp_Panel = (LinearLayout) findViewById(R.id.ll_Temp_Panel);
        tempbar = (SeekBar) findViewById(R.id.tempbar);

        tempbar.setMax(100);
        tempbar.setProgress(50);
        tempbar.setOnSeekBarChangeListener(new TempSeekListener(this));
    }

    /**
     * Appends 37 RGB entries to Glob.temp in order, from blue-heavy through (255, 255, 255) at
     * index 18 to orange-heavy. tempseek picks an entry by position, so the order and count must
     * match its index range 0..36.
     */
    private void temprature() {
        Glob.temp.add(new Model(161, 183, 255));
        Glob.temp.add(new Model(166, 187, 255));
        Glob.temp.add(new Model(171, 191, 255));
        Glob.temp.add(new Model(176, 195, 255));
        Glob.temp.add(new Model(181, 199, 255));
        Glob.temp.add(new Model(186, 203, 255));
        Glob.temp.add(new Model(191, 207, 255));
        Glob.temp.add(new Model(196, 210, 255));
        Glob.temp.add(new Model(201, 214, 255));
        Glob.temp.add(new Model(206, 217, 255));
        Glob.temp.add(new Model(211, 221, 255));
        Glob.temp.add(new Model(216, 224, 255));
        Glob.temp.add(new Model(221, 228, 255));
        Glob.temp.add(new Model(227, 232, 255));
        Glob.temp.add(new Model(236, 238, 255));
        Glob.temp.add(new Model(241, 241, 255));
        Glob.temp.add(new Model(247, 245, 255));
        Glob.temp.add(new Model(254, 250, 255));
        Glob.temp.add(new Model(255, 255, 255));
        Glob.temp.add(new Model(255, 248, 248));
        Glob.temp.add(new Model(255, 244, 242));
        Glob.temp.add(new Model(255, 243, 234));
        Glob.temp.add(new Model(255, 240, 228));
        Glob.temp.add(new Model(255, 235, 220));
        Glob.temp.add(new Model(255, 232, 213));
        Glob.temp.add(new Model(255, 231, 204));
        Glob.temp.add(new Model(255, 223, 194));
        Glob.temp.add(new Model(255, 219, 186));
        Glob.temp.add(new Model(255, 215, 177));
        Glob.temp.add(new Model(255, 209, 163));
        Glob.temp.add(new Model(255, 204, 153));
        Glob.temp.add(new Model(255, 199, 143));
        Glob.temp.add(new Model(255, 193, 132));
        Glob.temp.add(new Model(255, 187, 120));
        Glob.temp.add(new Model(255, 177, 101));
        Glob.temp.add(new Model(255, 169, 87));
        Glob.temp.add(new Model(255, 161, 72));
    }

    /**
     * Maps the temperature bar to a table index by rounding progress / 2.78, so 0..100 gives
     * 0..36, and the default 50 gives 18, the neutral (255, 255, 255) entry. Each channel is then
     * scaled by its entry / 255; for example, index 0 keeps blue and scales red by 161/255.
     */
    final void tempseek() {

        tempid = (int) Math.round(tempbar.getProgress() / 2.78);
        int R1 = Glob.temp.get(tempid).getFirst();
        int G1 = Glob.temp.get(tempid).getSecond();
        int B1 = Glob.temp.get(tempid).getThird();
        tempMatrix = new ColorMatrix();
        tempMatrix.set(new float[]{R1 / 255f, 0, 0, 0, 0,
                0, G1 / 255f, 0, 0, 0,
                0, 0, B1 / 255f, 0, 0,
                0, 0, 0, 1, 0});

        // Set on the image view rather than drawn into the chain, so Allseekcall never bakes
        // temperature into lightBitmap and the tint stays separate from the other sliders.
        adjust_iv_Original_Image.setColorFilter(new ColorMatrixColorFilter(tempMatrix));

    }

    /**
     * Vibrance bar 0..10 starting at 1, the value adjustvibration treats as no change.
     */
    private void vib() {
        ll_Vibrance_Panel = (LinearLayout) findViewById(R.id.ll_Vibrance_Panel);
        Vibrancebar = (SeekBar) findViewById(R.id.vibrancebar);

        Vibrancebar.setMax(10);
        Vibrancebar.setProgress(1);
        Vibrancebar.setOnSeekBarChangeListener(new seekall());
    }

    // Rotates the hue by the given angle in degrees (clamped to +-180) around the luminance axis
    public void adjustHue(ColorMatrix cm, float value) {
        // Converts the clamped degrees to radians; for example, 90 becomes pi/2, which gives cos 0
        // and sin 1.
        value = cleanValue(value, 180f) / 180f * (float) Math.PI;
        // A zero angle leaves cm untouched, since the rotation would be the identity.
        if (value != 0) {
            float cosVal = (float) Math.cos(value);
            float sinVal = (float) Math.sin(value);
            float lumR = 0.213f;
            float lumG = 0.715f;
            float lumB = 0.072f;
            // Rotation weighted by the luminance coefficients 0.213, 0.715 and 0.072. In each row
            // the cos and sin coefficients sum to 0 and the lum terms sum to 1, so a grey with
            // equal channels is left unchanged.
            float[] mat = new float[]
                    {
                            lumR + cosVal * (1 - lumR) + sinVal * (-lumR), lumG + cosVal * (-lumG) + sinVal * (-lumG), lumB + cosVal * (-lumB) + sinVal * (1 - lumB), 0, 0,
                            lumR + cosVal * (-lumR) + sinVal * (0.143f), lumG + cosVal * (1 - lumG) + sinVal * (0.140f), lumB + cosVal * (-lumB) + sinVal * (-0.283f), 0, 0,
                            lumR + cosVal * (-lumR) + sinVal * (-(1 - lumR)), lumG + cosVal * (-lumG) + sinVal * (lumG), lumB + cosVal * (1 - lumB) + sinVal * (lumB), 0, 0,
                            0f, 0f, 0f, 1f, 0f,
                            0f, 0f, 0f, 0f, 1f};
            cm.postConcat(new ColorMatrix(mat));
        }
    }

    /**
     * Post-concatenates a saturation matrix built from the slider value. Progress 1 gives vibrance
     * 1, so every lum term is 0 and the matrix is the identity. Progress 0 gives 0.99 and progress
     * 10 gives 1.09: greys stay, and colours move away from their grey by that factor.
     */
    public void adjustvibration(ColorMatrix cm, float value) {
        float vibrance = (value - 1) / 100f + 1f;
        float lumR = 0.2999f * (1 - vibrance);
        float lumG = 0.587f * (1 - vibrance);
        float lumB = 0.114f * (1 - vibrance);
        float[] mat = new float[]
                {
                        lumR + vibrance, lumG, lumB, 0, 0,
                        lumR, lumG + vibrance, lumB, 0, 0,
                        lumR, lumG, lumB + vibrance, 0, 0,
                        0, 0, 0, 1f, 0f,
                        0f, 0f, 0f, 0f, 1f};
        cm.postConcat(new ColorMatrix(mat));
    }

    @Override
    public void onClick(View v) {
        // A new dialog and animation are built on every click, but the dialog is only shown for
        // Next. The animation slides the panel frame up from 200 pixels below its laid-out place,
        // and setFillAfter keeps its end position.
        progressDialog = new ProgressDialog(this);
        TranslateAnimation animation = new TranslateAnimation(0, 0, 200, 0);
        switch (v.getId()) {
            case R.id.adjust_Back:
                // Back closes without writing EditingActivity.bit, so the caller's bitmap stays as
                // it was.
                finish();
                break;

            case R.id.adjust_Next:
                progressDialog.setMessage("Applying Effect");
                progressDialog.show();
                // The dialog is shown first; SaveAndFinishTask then runs on this thread's looper
                // after 1000 ms to capture the frame and finish.
                new Handler().postDelayed(new SaveAndFinishTask(this), 1000);
                break;

            case R.id.lll_Hue:
                // Every footer case follows the same steps: clear all highlights, tint the tapped
                // icon and label, hide all panels, show this item's panel, and slide the panel
                // frame in.
                callallcolor();
                ll_Hue.setColorFilter(getResources().getColor(R.color.color_balnd_progress));
                tv_Hue.setTextColor(getResources().getColor(R.color.color_balnd_progress));
                allVisibial();
                ll_Hue_Panel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                fl_ListPanel.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                fl_ListPanel.startAnimation(animation);
                break;

            case R.id.lll_Sat:
                callallcolor();
                ll_Sat.setColorFilter(getResources().getColor(R.color.color_balnd_progress));
                tv_Sat.setTextColor(getResources().getColor(R.color.color_balnd_progress));
                allVisibial();
                ll_Saturation_Panel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                fl_ListPanel.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                fl_ListPanel.startAnimation(animation);
                break;

            case R.id.lll_Br:
                callallcolor();
                ll_Br.setColorFilter(getResources().getColor(R.color.color_balnd_progress));
                tv_Br.setTextColor(getResources().getColor(R.color.color_balnd_progress));
                allVisibial();
                ll_Bright_Panel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                fl_ListPanel.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                fl_ListPanel.startAnimation(animation);
                break;

            case R.id.lll_Cont:
                callallcolor();
                ll_Cont.setColorFilter(getResources().getColor(R.color.color_balnd_progress));
                tv_Cont.setTextColor(getResources().getColor(R.color.color_balnd_progress));
                allVisibial();
                ll_Contrast_Panel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                fl_ListPanel.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                fl_ListPanel.startAnimation(animation);
                break;

            case R.id.lll_Temp:
                callallcolor();
                ll_Temp.setColorFilter(getResources().getColor(R.color.color_balnd_progress));
                tv_Temp.setTextColor(getResources().getColor(R.color.color_balnd_progress));
                allVisibial();
                ll_Temp_Panel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                fl_ListPanel.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                fl_ListPanel.startAnimation(animation);
                break;

            case R.id.lll_Glow:
                callallcolor();
                ll_Glow.setColorFilter(getResources().getColor(R.color.color_balnd_progress));
                tv_Glow.setTextColor(getResources().getColor(R.color.color_balnd_progress));
                allVisibial();
                ll_Glow_Panel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                fl_ListPanel.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                fl_ListPanel.startAnimation(animation);
                break;

            case R.id.lll_Lightness:
                callallcolor();
                ll_Lightness.setColorFilter(getResources().getColor(R.color.color_balnd_progress));
                tv_Lightness.setTextColor(getResources().getColor(R.color.color_balnd_progress));
                allVisibial();
                ll_Lightness_Panel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                fl_ListPanel.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                fl_ListPanel.startAnimation(animation);
                break;

            case R.id.lll_Vibrance:
                callallcolor();
                ll_Vibrance.setColorFilter(getResources().getColor(R.color.color_balnd_progress));
                tv_Vibrance.setTextColor(getResources().getColor(R.color.color_balnd_progress));
                allVisibial();
                ll_Vibrance_Panel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                fl_ListPanel.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                fl_ListPanel.startAnimation(animation);
                break;

            case R.id.lll_RGB:
                callallcolor();
                ll_RGB.setColorFilter(getResources().getColor(R.color.color_balnd_progress));
                tv_RGB.setTextColor(getResources().getColor(R.color.color_balnd_progress));
                allVisibial();
                ll_RGB_Panel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                fl_ListPanel.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                fl_ListPanel.startAnimation(animation);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_adjust);

        // The chain's source and the first image on screen both come from EditingActivity.bit; no
        // pass of the chain runs until the first slider change.
        adjustbit = EditingActivity.bit;
        // Same object as adjustbit; callhugandsat only reads it, so every pass starts from the
        // original pixels rather than from the previous result.
        adjustbit1 = adjustbit;

        Bind();

        // Runs after Bind because it needs the footer icons and labels already looked up.
        callallcolor();
    }

    /**
     * Every slider change, whether from the user or from code, reruns the full chain on the UI
     * thread; fromUser is not checked.
     */
    private class seekall implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Allseekcall();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

}
