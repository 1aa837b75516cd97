/*
 * Tests the blur screen's tools against a black and white checkerboard. Covered are the brush
 * blur, brush pixelation, both resets, Back, the focus tool's styles and shapes, and Drewerview
 * and RadialBlur on their own. Each run puts the source into the static EditingActivity.bit,
 * builds BlurActivity, drives it with clicks and synthetic touches, presses Done and reads the
 * result back from EditingActivity.bit. Checks use only the red channel: same() wants a pixel
 * close to the source, and grey() wants a middle value that only mixing black and white squares
 * produces. The AsyncTask executor is replaced so background work runs inline, and only the main
 * looper has to be idled.
 */
package com.cymelix.dslrcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.cymelix.dslrcamera.Activity.BlurActivity;
import com.cymelix.dslrcamera.Activity.EditingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BlurTest {

    /**
     * The default picture size; the strokes at y 100 from x 20 to 180 lie inside it.
     */
    private static final int SIZE = 200;
    /**
     * Some tests replace it before start(), and same() compares against it, so it must be the
     * bitmap that was handed to the activity.
     */
    private Bitmap source;

    @Before
    public void setUp() {
        // The focus tool's background pass runs at once; its result arrives when the looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A fresh picture per test, because a tool may have drawn into the previous one.
        source = checker(SIZE);
    }

    /** Black and white squares of 5 px: any blur or pixelation (blocks of 4 or 10 px) changes them. */
    private static Bitmap checker(int size) {
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // (x / 5 + y / 5) % 2 flips every 5 px in each direction: (0,0) is black, (5,0) white and
        // (5,5) black again.
        for (int y = 0; y < size; y++)
            for (int x = 0; x < size; x++)
                b.setPixel(x, y, ((x / 5 + y / 5) % 2 == 0) ? Color.BLACK : Color.WHITE);
        return b;
    }

    private BlurActivity start() {
        // The activity takes its picture from this static field, so the field is set before the
        // activity is built.
        EditingActivity.bit = source;
        BlurActivity a = Robolectric.buildActivity(BlurActivity.class).setup().get();
        // Runs whatever setup posted to the main thread before the test touches the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are equal and meta state is 0; one pointer at (x, y).
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        // Dispatching sends the event through the view's normal touch path, so touch listeners set
        // on it receive it.
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A horizontal finger stroke at height y from x0 to x1. */
    private static void stroke(View v, float x0, float x1, float y) {
        // Down, one move at the midpoint, then up; for x 20 to 180 the move is at x 100.
        touch(v, MotionEvent.ACTION_DOWN, x0, y);
        touch(v, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, y);
        touch(v, MotionEvent.ACTION_UP, x1, y);
    }

    private static void click(BlurActivity a, int id) {
        a.findViewById(id).performClick();
        // Idling lets anything the click posted take effect before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap done(BlurActivity a) {
        click(a, R.id.done);
        // A second of idling lets delayed work started by Done finish before the check that the
        // screen closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.isFinishing());
        return EditingActivity.bit;
    }

    private boolean same(Bitmap out, int x, int y) {
        int o = out.getPixel(x, y), s = source.getPixel(x, y);
        // Black and white have equal channels, so red alone decides; within 24 of the source
        // counts as unchanged, e.g. black turned to 20 is the same, black turned to 128 is not.
        return Math.abs(Color.red(o) - Color.red(s)) < 24;
    }

    /** Mid grey where black and white squares were mixed. */
    private static boolean grey(Bitmap out, int x, int y) {
        int r = Color.red(out.getPixel(x, y));
        // 40 to 215 excludes anything near pure black or pure white.
        return r > 40 && r < 215;
    }

    @Test
    public void brushBlurBlursTheStrokeOnly() {
        source = checker(320); // as wide as the screen: taller than the space above the panels
        BlurActivity a = start();
        ((SeekBar) a.findViewById(R.id.seek_Blur_Radious)).setProgress(25);
        // The stroke runs along y 100 from x 20 to 180 in the brush area.
        stroke(a.findViewById(R.id.fl_Main), 20, 180, 100);
        Bitmap out = done(a);
        assertEquals(320, out.getWidth());
        assertEquals(320, out.getHeight());
        // Samples every 7 px from 30 to 169 on the stroke line, leaving out its rounded ends.
        for (int x = 30; x < 170; x += 7) assertTrue(grey(out, x, 100));
        // Points 80 px above and below the stroke must be unchanged, so the blur stays near the
        // brush.
        assertTrue(same(out, 100, 20) && same(out, 101, 20) && same(out, 100, 180));
    }

    @Test
    public void brushPixelateMakesBlocksOnTheStrokeOnly() {
        BlurActivity a = start();
        // Switches to the pixelate panel, which has its own seek bar, drawing area and reset
        // button.
        click(a, R.id.ll_Pixalblur);
        // Progress 100 gives a 20 x 20 grid: 10 px blocks on the 200 px picture.
        ((SeekBar) a.findViewById(R.id.pixelate_seek_Pixel_Size)).setProgress(100);
        stroke(a.findViewById(R.id.pixelate_fl_Main), 20, 180, 100);
        Bitmap out = done(a);
        boolean changed = false;
        for (int x = 40; x < 160; x++) {
            // Every pixel must equal the first pixel of its 10 px block; x 47 is compared with x
            // 40.
            assertEquals(out.getPixel(x - x % 10, 100), out.getPixel(x, 100));
            // 10 px blocks over 5 px squares cannot all keep the source colours, so at least one
            // pixel on the line must differ.
            changed |= !same(out, x, 100);
        }
        assertTrue(changed);
        // 80 px off the stroke the picture must be untouched.
        assertTrue(same(out, 101, 20) && same(out, 102, 180));
    }

    @Test
    public void resetBringsThePictureBack() {
        BlurActivity a = start();
        stroke(a.findViewById(R.id.fl_Main), 20, 180, 100);
        // Reset on the blur panel.
        click(a, R.id.iiv_Reset);
        Bitmap out = done(a);
        // With reset applied, the whole stroke line must be back to the source.
        for (int x = 30; x < 170; x += 7) assertTrue(same(out, x, 100));

        a = start();
        click(a, R.id.ll_Pixalblur);
        stroke(a.findViewById(R.id.pixelate_fl_Main), 20, 180, 100);
        // The pixelate panel's own reset; it is checked on every pixel, not every 7th.
        click(a, R.id.pixelate_iiv_Reset);
        out = done(a);
        for (int x = 30; x < 170; x++) assertTrue(same(out, x, 100));
    }

    @Test
    public void backLeavesThePictureAlone() {
        BlurActivity a = start();
        stroke(a.findViewById(R.id.fl_Main), 20, 180, 100);
        click(a, R.id.back);
        assertTrue(a.isFinishing());
        // The very same object, so Back did not store a copy or an edited picture.
        assertSame(source, EditingActivity.bit);
    }

    /** Focus tool, each style: the focus centre stays sharp, the rest takes the style's blur. */
    @Test
    public void focusStylesBlurOutsideTheFocus() {
        // After simple, the next start's first background pass runs for simple.
        int[] styles = {R.id.simple, R.id.line, R.id.glass, R.id.box, R.id.px};
        // A fresh screen for each style.
        for (int style : styles) {
            BlurActivity a = start();
            click(a, R.id.ll_Redialblur);
            click(a, style);
            Bitmap out = done(a);
            // The focus centre of the 200 px picture is at (100, 100) and must keep the source
            // there.
            assertTrue(same(out, 100, 100) && same(out, 101, 101));
            int changed = 0;
            // Counts changed pixels among the 40 at row 2 on the left, far from the centre.
            for (int x = 0; x < 40; x++) changed += same(out, x, 2) ? 0 : 1;
            // Simple is expected to leave that strip untouched; every other style must change more
            // than 10 of the 40 pixels.
            if (style == R.id.simple) assertEquals(0, changed);
            else assertTrue("style " + style, changed > 10);
        }
    }

    /** Linear keeps a band across the picture sharp, radial only a circle. */
    @Test
    public void linearFocusKeepsABandSharp() {
        BlurActivity a = start();
        click(a, R.id.ll_Linraerblur);
        click(a, R.id.glass);
        Bitmap out = done(a);
        // A horizontal band through the middle stays sharp even near the side edges, at x 30 and x
        // 196.
        assertTrue(same(out, 30, 100) && same(out, 196, 101));
        // The top and bottom rows, outside the band, must come out grey.
        assertTrue(grey(out, 100, 2) && grey(out, 100, 197));

        // A 320 px picture for the radial case.
        source = checker(320);
        a = start();
        click(a, R.id.ll_Redialblur);
        click(a, R.id.glass);
        out = done(a);
        // The focus result keeps the picture's full size.
        assertEquals("320x320", out.getWidth() + "x" + out.getHeight());
        // The same x 30 on the middle line is outside the radial circle, so it is blurred, unlike
        // in the linear case.
        assertTrue(grey(out, 30, 100));
    }

    /** A touch moves the focus; the size bar widens it; the transparency bar fades the blur. */
    @Test
    public void focusTouchSizeAndTransparency() {
        BlurActivity a = start();
        click(a, R.id.ll_Redialblur);
        click(a, R.id.glass);
        // A touch at (50, 50) moves the focus centre there.
        touch(a.findViewById(R.id.overlay_image), MotionEvent.ACTION_DOWN, 50, 50);
        SeekBar size = a.findViewById(R.id.seekbar);
        size.setProgress(size.getMax());
        Bitmap out = done(a);
        // At the largest size, (120, 50), 70 px from the new centre, still stays sharp.
        assertTrue(same(out, 50, 50) && same(out, 51, 51) && same(out, 120, 50));
        // The opposite corner is still blurred.
        assertTrue(grey(out, 196, 196));

        a = start();
        click(a, R.id.ll_Redialblur);
        click(a, R.id.glass);
        ((SeekBar) a.findViewById(R.id.overlay_transparency)).setProgress(0);
        // With transparency 0 the blur does not show, so the strip at the top matches the source.
        out = done(a);
        for (int x = 0; x < 40; x++) assertTrue(same(out, x, 2));
    }

    @Test
    public void drewerviewWipesAlongTheStrokeAndResets() {
        // Built directly with the source, outside any activity.
        Drewerview v = new Drewerview(RuntimeEnvironment.getApplication(), source);
        v.setPOINTSIZE(20);
        // Measure and layout at 200 px, so the touches and draw() use picture coordinates.
        v.measure(View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, SIZE, SIZE);
        stroke(v, 20, 180, 100);
        Bitmap shown = draw(v);
        // 5 px above and below the stroke line the wiped pixels are fully transparent.
        assertEquals(0, Color.alpha(shown.getPixel(100, 95)));
        assertEquals(0, Color.alpha(shown.getPixel(100, 105)));
        // 15 px from the line the source shows unchanged, so the wipe is at least 10 px wide and
        // less than 30 px.
        assertEquals(source.getPixel(100, 85), shown.getPixel(100, 85));
        // After reset the source is shown again on the stroke line.
        v.reset();
        assertEquals(source.getPixel(100, 100), draw(v).getPixel(100, 100));
    }

    private static Bitmap draw(View v) {
        // The bitmap has the view's laid-out size, which the measure above fixed.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    @Test
    public void radialBlurKeepsTheCentreSharpAndBlursTheEdges() {
        // Centre at (100, 100) with strength 0.02.
        Bitmap out = RadialBlur.doRadialBlur(source, 100, 100, 0.02f);
        // The five pixels around the centre must match the source exactly.
        for (int d = -2; d <= 2; d++) assertEquals(source.getPixel(100 + d, 100), out.getPixel(100 + d, 100));
        int changed = 0;
        // Exact comparison near the top-left corner: more than 10 of 20 pixels must differ.
        for (int x = 0; x < 20; x++) changed += out.getPixel(x, 2) == source.getPixel(x, 2) ? 0 : 1;
        assertTrue(changed > 10);
    }
}
