package com.cymelix.dslrcamera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.cymelix.dslrcamera.Activity.Crop2Activity;
import com.cymelix.dslrcamera.Activity.EditingActivity;
import com.cymelix.dslrcamera.Utility.Glob;
import com.isseiaoki.simplecropview.CropImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The crop screen: a picked picture, frame shapes, rotation, Done and Back. */
@RunWith(RobolectricTestRunner.class)
public class CropTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private static final int W = 400, H = 240;

    /** Every pixel of the test picture tells its own coordinates. */
    private static int px(int x, int y) {
        return Color.rgb(x & 255, y & 255, ((x >> 8) << 4) | (y >> 8));
    }

    /** Opens the crop screen the way the home screen does after a gallery pick. */
    private Crop2Activity pick(int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) b.setPixel(x, y, px(x, y));
        File f = tmp.newFile("pick.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Glob.DSLRArt = Glob.DSLRGallery;
        Intent crop = new Intent(RuntimeEnvironment.getApplication(), Crop2Activity.class);
        crop.putExtra("image_Uri", Uri.fromFile(f).toString());
        Crop2Activity a = Robolectric.buildActivity(Crop2Activity.class, crop).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void tap(Crop2Activity a, int... ids) {
        for (int id : ids) assertTrue(a.findViewById(id).performClick());
    }

    private static Bitmap crop(Crop2Activity a) {
        return ((CropImageView) a.findViewById(R.id.CropImageView)).getCroppedBitmap();
    }

    @Test
    public void pickShapeRotateDoneHandsExactlyThatCropToTheEditor() throws Exception {
        Crop2Activity a = pick(W, H);
        tap(a, R.id.btn_11, R.id.btnCircle, R.id.btn_169,
                R.id.btnRotateRight, R.id.btnRotateLeft, R.id.btnRotateRight, R.id.btnDoCrop);
        // Turned clockwise the picture is 240x400; the 16:9 frame is 240x135 at y = 132.
        Bitmap out = Glob.bitmap;
        assertEquals(240, out.getWidth());
        assertEquals(135, out.getHeight());
        for (int v = 0; v < 135; v++)
            for (int u = 0; u < 240; u++)
                assertEquals(u + "," + v, px(v + 132, H - 1 - u), out.getPixel(u, v));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EditingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void eachShapeTakesTheLargestCentredFrameOfItsRatio() throws Exception {
        Crop2Activity a = pick(W, H);
        Bitmap first = crop(a); // opens with 1:1
        assertEquals(240, first.getWidth());
        assertEquals(240, first.getHeight());
        int[][] shapes = {
                {R.id.btnFreeRatio, 400, 240}, {R.id.btnFitImage, 400, 240}, {R.id.btn_11, 240, 240},
                {R.id.btn_34, 180, 240}, {R.id.btn_43, 320, 240}, {R.id.btn_916, 135, 240},
                {R.id.btn_169, 400, 225}, {R.id.btnCustom, 336, 240},
                {R.id.btnCircle_Square, 240, 240}, {R.id.btnCircle, 240, 240}};
        for (int[] s : shapes) {
            tap(a, s[0]);
            Bitmap c = crop(a);
            assertEquals(s[1], c.getWidth());
            assertEquals(s[2], c.getHeight());
            int left = (W - s[1]) / 2, top = (H - s[2]) / 2;
            assertEquals(px(left + s[1] / 2, top + s[2] / 2), c.getPixel(s[1] / 2, s[2] / 2));
            int corner = c.getPixel(0, 0);
            if (s[0] == R.id.btnCircle) assertEquals(0, Color.alpha(corner));
            else assertEquals(px(left, top), corner);
        }
    }

    @Test
    public void rotateLeftTurnsThePictureAnticlockwiseAndRefitsTheFrame() throws Exception {
        Crop2Activity a = pick(W, H);
        tap(a, R.id.btn_43, R.id.btnRotateLeft);
        // 240x400 after the turn; the 4:3 frame is 240x180 at y = 110.
        Bitmap c = crop(a);
        assertEquals(240, c.getWidth());
        assertEquals(180, c.getHeight());
        for (int v = 0; v < 180; v++)
            for (int u = 0; u < 240; u++)
                assertEquals(u + "," + v, px(W - 1 - (v + 110), u), c.getPixel(u, v));
    }

    @Test
    public void doneShrinksACropLargerThanTheScreen() throws Exception {
        Crop2Activity a = pick(300, 1000);
        tap(a, R.id.btnFreeRatio, R.id.btnDoCrop);
        int sw = a.getWindowManager().getDefaultDisplay().getWidth();
        int sh = a.getWindowManager().getDefaultDisplay().getHeight();
        // A portrait crop is brought down to the screen's height first, keeping its ratio.
        assertEquals(sh, Glob.bitmap.getHeight());
        assertEquals(300 * sh / 1000, Glob.bitmap.getWidth());
        assertTrue(Glob.bitmap.getWidth() <= sw);
    }

    @Test
    public void backClosesWithoutTouchingTheSharedPicture() throws Exception {
        Crop2Activity a = pick(W, H);
        Bitmap before = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Glob.bitmap = before;
        tap(a, R.id.btn_169, R.id.btnBack);
        assertTrue(a.isFinishing());
        assertSame(before, Glob.bitmap);
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
