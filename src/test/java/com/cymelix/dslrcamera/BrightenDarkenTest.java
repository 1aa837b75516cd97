/*
 * Tests the brighten and darken screens on a plain grey 320 x 320 picture, put into
 * EditingActivity.bit before each test. paintEraseNext paints a horizontal stroke through the
 * middle of the view, switches to the eraser and wipes a vertical stroke across its centre. It
 * then presses Next and checks that the stored picture kept its size, that a point off both
 * strokes is still grey and that the erased crossing is grey again. The two paint tests check the
 * colour left on the stroke. The last test checks that Compare shows the compare image only while
 * pressed and that Back leaves the shared picture untouched.
 */
package com.cymelix.dslrcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cymelix.dslrcamera.Activity.BrightenActivity;
import com.cymelix.dslrcamera.Activity.DarkenActivity;
import com.cymelix.dslrcamera.Activity.EditingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrightenDarkenTest {
    /**
     * 0x80 in each channel: a middle grey, so both lighter and redder colours can be measured
     * against it.
     */
    private static final int GREY = 0xFF808080;

    @Before
    public void picture() {
        Bitmap b = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        b.eraseColor(GREY);
        // The activities read their picture from this static field when built.
        EditingActivity.bit = b;
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void stroke(View v, float x0, float y0, float x1, float y1) {
        touch(v, MotionEvent.ACTION_DOWN, x0, y0);
        // Ten evenly spaced moves; from x0 to x0 + 200 they fall at x0 + 20, x0 + 40, and so on up
        // to x1.
        for (int i = 1; i <= 10; i++) {
            touch(v, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
        }
        touch(v, MotionEvent.ACTION_UP, x1, y1);
    }

    /** Paints a horizontal stroke through the middle, erases a piece of it, presses Next. */
    private Bitmap paintEraseNext(Class<? extends Activity> c, int view, int erase, int next) {
        Activity a = Robolectric.buildActivity(c).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View v = a.findViewById(view);
        // The centre of the laid-out view, in view coordinates.
        float cx = v.getWidth() / 2f, cy = v.getHeight() / 2f;
        stroke(v, cx - 100, cy, cx + 100, cy);
        a.findViewById(erase).performClick();
        // A 60 px eraser stroke crossing the painted stroke at the centre.
        stroke(v, cx, cy - 30, cx, cy + 30);
        a.findViewById(next).performClick();
        assertTrue(a.isFinishing());
        Bitmap out = EditingActivity.bit;
        assertEquals("320x320", out.getWidth() + "x" + out.getHeight());
        // 60 px below the centre lies off both strokes.
        assertEquals(GREY, out.getPixel((int) cx, (int) cy + 60)); // the picture, untouched
        assertEquals(GREY, out.getPixel((int) cx, (int) cy));      // stroke erased here
        return out;
    }

    @Test
    public void brightenPaintsLightStrokesErasesAndSavesOnNext() {
        Bitmap out = paintEraseNext(BrightenActivity.class, R.id.brighten_Imageview,
                R.id.brighten_ll_Erase, R.id.brighten_Next);
        // 60 px left of the centre lies on the painted stroke but away from the erased part.
        int p = out.getPixel(out.getWidth() / 2 - 60, out.getHeight() / 2);
        // Every channel above 0xA0, lighter than the 0x80 grey.
        assertTrue(Color.red(p) > 0xA0 && Color.green(p) > 0xA0 && Color.blue(p) > 0xA0);
    }

    @Test
    public void darkenPaintsRedStrokesErasesAndSavesOnNext() {
        Bitmap out = paintEraseNext(DarkenActivity.class, R.id.darken_Imageview,
                R.id.darken_ll_Erase, R.id.darken_Next);
        int p = out.getPixel(out.getWidth() / 2 - 60, out.getHeight() / 2);
        // Red raised above 0xC0 while green drops below 0x70.
        assertTrue(Color.red(p) > 0xC0 && Color.green(p) < 0x70);
    }

    @Test
    public void backLeavesPictureAndCompareShowsWhileHeld() {
        Bitmap before = EditingActivity.bit;
        BrightenActivity a = Robolectric.buildActivity(BrightenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View v = a.findViewById(R.id.brighten_Imageview);
        // A stroke across nearly the whole width, so Back has something to discard.
        stroke(v, 10, v.getHeight() / 2f, v.getWidth() - 10, v.getHeight() / 2f);
        View compare = a.findViewById(R.id.brighten_iv_Compare);
        View compareImage = a.findViewById(R.id.brighten_iv_CompareImage);
        // The compare image shows while the finger is down and hides on release.
        touch(compare, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(View.VISIBLE, compareImage.getVisibility());
        touch(compare, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(View.GONE, compareImage.getVisibility());
        a.findViewById(R.id.brighten_Back).performClick();
        assertTrue(a.isFinishing());
        // Back must leave the same object in place, and its pixels unchanged.
        assertSame(before, EditingActivity.bit);
        assertEquals(GREY, before.getPixel(50, 50));
    }
}
