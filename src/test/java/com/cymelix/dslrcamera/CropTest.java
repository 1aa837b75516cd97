/*
 * Tests the crop screen with a picture whose pixels encode their own coordinates, so any crop can
 * be checked pixel by pixel against the place it came from. pick writes that picture to a
 * temporary PNG and opens Crop2Activity with its file URI and the gallery flag, as the home screen
 * does. tap presses buttons, and crop reads the current frame straight from the CropImageView.
 * Done hands its result over in Glob.bitmap before starting the editor. The tests cover each frame
 * ratio, rotation, dragging the frame and a free corner, shrinking a tall crop to the screen
 * height, and Back.
 */
package com.cymelix.dslrcamera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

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

/** The crop screen: a picked picture, frame shapes, dragging the frame, rotation, Done and Back. */
@RunWith(RobolectricTestRunner.class)
public class CropTest {
    /**
     * Each test gets a fresh folder, which is deleted afterwards.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A landscape 400 x 240 picture, so ratios limited by height and ones limited by width both
     * occur.
     */
    private static final int W = 400, H = 240;

    /** Every pixel of the test picture tells its own coordinates. */
    private static int px(int x, int y) {
        // Red holds x's low 8 bits, green y's, and blue the high bits of x (upper half) and y
        // (lower half); (300, 20) gives red 44, green 20, blue 16.
        return Color.rgb(x & 255, y & 255, ((x >> 8) << 4) | (y >> 8));
    }

    /** Opens the crop screen the way the home screen does after a gallery pick. */
    private Crop2Activity pick(int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) b.setPixel(x, y, px(x, y));
        File f = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG keeps every pixel exact, which the coordinate checks need.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery source, as set by the home screen's pick handler.
        Glob.DSLRArt = Glob.DSLRGallery;
        Intent crop = new Intent(RuntimeEnvironment.getApplication(), Crop2Activity.class);
        crop.putExtra("image_Uri", Uri.fromFile(f).toString());
        Crop2Activity a = Robolectric.buildActivity(Crop2Activity.class, crop).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void tap(Crop2Activity a, int... ids) {
        // performClick returns true only when a click listener ran, so every id must have one.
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
        // Right, left, right is one net clockwise turn: 400 x 240 becomes 240 x 400, and the 16:9
        // frame at full width is 240 x 135, starting at (400 - 135) / 2 = 132.
        assertEquals(240, out.getWidth());
        assertEquals(135, out.getHeight());
        // Output (u, v) comes from source (v + 132, 239 - u); (0, 0) comes from (132, 239).
        for (int v = 0; v < 135; v++)
            for (int u = 0; u < 240; u++)
                assertEquals(u + "," + v, px(v + 132, H - 1 - u), out.getPixel(u, v));
        // Done starts the editor and closes the crop screen.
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
        // Each row holds a button, then the width and height expected on 400 x 240; e.g. 3:4 at
        // full height is 180 wide, 9:16 is 135, and Custom gives 336, which is 7:5.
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
            // The frame is centred; for 3:4, left = (400 - 180) / 2 = 110 and top = 0.
            int left = (W - s[1]) / 2, top = (H - s[2]) / 2;
            assertEquals(px(left + s[1] / 2, top + s[2] / 2), c.getPixel(s[1] / 2, s[2] / 2));
            int corner = c.getPixel(0, 0);
            // The circle leaves its corners transparent; every other shape keeps the picture's
            // corner pixel.
            if (s[0] == R.id.btnCircle) assertEquals(0, Color.alpha(corner));
            else assertEquals(px(left, top), corner);
        }
    }

    /** A finger drag in the crop view from picture pixel (x0, y0) to (x1, y1). */
    private static void drag(Crop2Activity a, float x0, float y0, float x1, float y1) {
        CropImageView v = (CropImageView) a.findViewById(R.id.CropImageView);
        // Start, middle and end of the drag, in picture pixels.
        float[] p = {x0, y0, (x0 + x1) / 2, (y0 + y1) / 2, x1, y1};
        // The image matrix maps picture pixels into the view's padded content area, so the padding
        // is added to reach view coordinates.
        v.getImageMatrix().mapPoints(p);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            long t = SystemClock.uptimeMillis();
            MotionEvent e = MotionEvent.obtain(t, t, actions[i],
                    p[2 * i] + v.getPaddingLeft(), p[2 * i + 1] + v.getPaddingTop(), 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** The editor's picture is the picked one's top-left w x h. */
    private static void assertTopLeft(int w, int h, Bitmap out) {
        assertEquals(w, out.getWidth());
        assertEquals(h, out.getHeight());
        for (int v = 0; v < h; v++)
            for (int u = 0; u < w; u++)
                assertEquals(u + "," + v, px(u, v), out.getPixel(u, v));
    }

    @Test
    public void dragMovesTheFrameAndAFreeCornerBeforeDone() throws Exception {
        Crop2Activity a = pick(W, H);
        // The 1:1 frame at x 80-320, dragged all the way left.
        drag(a, 200, 120, -100, 120);
        // Dragged 300 px left, the frame stops at the picture's edge, leaving the top-left 240 x
        // 240.
        tap(a, R.id.btnDoCrop);
        assertTopLeft(240, 240, Glob.bitmap);
        a = pick(W, H);
        // Free: the whole picture, its bottom-right corner dragged to the middle.
        tap(a, R.id.btnFreeRatio);
        // The free frame's bottom-right corner moves from (400, 240) to (200, 120), so the crop
        // becomes the top-left 200 x 120.
        drag(a, W, H, W / 2, H / 2);
        tap(a, R.id.btnDoCrop);
        assertTopLeft(W / 2, H / 2, Glob.bitmap);
    }

    @Test
    public void doneShrinksACropLargerThanTheScreen() throws Exception {
        // A portrait 300 x 1000 picture, taller than the screen.
        Crop2Activity a = pick(300, 1000);
        tap(a, R.id.btnFreeRatio, R.id.btnDoCrop);
        int sw = a.getWindowManager().getDefaultDisplay().getWidth();
        int sh = a.getWindowManager().getDefaultDisplay().getHeight();
        // A portrait crop is brought down to the screen's height first, keeping its ratio.
        assertEquals(sh, Glob.bitmap.getHeight());
        // Width scales with height; with an 800 px screen height it would be 300 * 800 / 1000 =
        // 240.
        assertEquals(300 * sh / 1000, Glob.bitmap.getWidth());
        assertTrue(Glob.bitmap.getWidth() <= sw);
    }

    @Test
    public void backClosesWithoutTouchingTheSharedPicture() throws Exception {
        Crop2Activity a = pick(W, H);
        // A 1 x 1 marker, so the identity check shows Back stored nothing.
        Bitmap before = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Glob.bitmap = before;
        tap(a, R.id.btn_169, R.id.btnBack);
        assertTrue(a.isFinishing());
        assertSame(before, Glob.bitmap);
        // Back starts no other screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
