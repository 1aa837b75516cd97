/*
 * Each test builds a 20x20 picture of four flat quadrants, puts it in EditingActivity.bit and
 * starts the Rotate or Adjust screen. It reads one pixel at each quadrant's centre to tell where
 * each quadrant went or how its colour moved. Rotate results are read from the saved field after
 * Next. Adjust results are read by drawing the main preview view into a bitmap. The main looper is
 * idled after start, and sometimes run for a set time, so that posted and delayed work finishes
 * before the asserts.
 */
package com.cymelix.dslrcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.cymelix.dslrcamera.Activity.AdjustActivity;
import com.cymelix.dslrcamera.Activity.EditingActivity;
import com.cymelix.dslrcamera.Activity.RotateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RotateAdjustTest {
    // Quadrants of the input: top-left, top-right, bottom-left, bottom-right.
    private static final int TL = 0xFFC82828, TR = 0xFF28C828, BL = 0xFF2828C8, BR = 0xFF787878;
    /**
     * Kept so that the compare and Back tests can check that the field or the compare image still
     * holds this exact object.
     */
    private Bitmap in;

    @Before
    public void picture() {
        in = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // The quadrant boundary is at 10 on both axes; for example (12,3) is in TR and (3,12) is
        // in BL.
        for (int y = 0; y < 20; y++)
            for (int x = 0; x < 20; x++)
                in.setPixel(x, y, y < 10 ? (x < 10 ? TL : TR) : (x < 10 ? BL : BR));
        EditingActivity.bit = in;
    }

    private static <T extends Activity> T start(Class<T> c) {
        T a = Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup().get();
        // Runs the work the activity posted during setup, so the views and the preview are ready
        // when the test starts clicking.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Quadrant colours of b in the order TL, TR, BL, BR, read at each quadrant's centre. */
    private static int[] quads(Bitmap b) {
        int w = b.getWidth(), h = b.getHeight();
        // For a 20x20 bitmap the points are (5,5), (15,5), (5,15) and (15,15), five pixels inside
        // each 10x10 quadrant, so softening near the edges does not change the reading.
        return new int[]{b.getPixel(w / 4, h / 4), b.getPixel(3 * w / 4, h / 4),
                b.getPixel(w / 4, 3 * h / 4), b.getPixel(3 * w / 4, 3 * h / 4)};
    }

    private static void assertQuads(Bitmap b, int... expected) {
        // Rotation and flips are expected to keep the square 20x20 size.
        assertEquals(20, b.getWidth());
        assertEquals(20, b.getHeight());
        int[] q = quads(b);
        // Comparing hex strings makes a failure show both colours.
        for (int i = 0; i < 4; i++) assertEquals("quadrant " + i, Integer.toHexString(expected[i]), Integer.toHexString(q[i]));
    }

    /**
     * Each id is clicked in order before Next, and the saved bitmap is returned.
     */
    private Bitmap rotateNext(int... taps) {
        RotateActivity a = start(RotateActivity.class);
        for (int id : taps) click(a, id);
        click(a, R.id.rotate_Next);
        assertTrue(a.isFinishing());
        return EditingActivity.bit;
    }

    @Test
    public void angleBarTurnsThePictureAndNextSavesIt() {
        RotateActivity a = start(RotateActivity.class);
        // The rotate tab must open its panel before its angle bar is used.
        click(a, R.id.lll_Rotate);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rotat_ll_pannel).getVisibility());
        ((SeekBar) a.findViewById(R.id.Rotate_seek)).setProgress(90);
        click(a, R.id.rotate_Next);
        assertTrue(a.isFinishing());
        // After a clockwise quarter turn the old bottom-left lands top-left, the old top-left
        // lands top-right, and so on.
        assertQuads(EditingActivity.bit, BL, TL, BR, TR); // a quarter turn clockwise
    }

    @Test
    public void horizontalFlipMirrorsLeftAndRight() {
        // Left and right swap in both rows: TL and TR trade places, and so do BL and BR.
        assertQuads(rotateNext(R.id.lll_H_Flip), TR, TL, BR, BL);
    }

    @Test
    public void verticalFlipMirrorsTopAndBottom() {
        assertQuads(rotateNext(R.id.lll_V_Flip), BL, BR, TL, TR);
    }

    @Test
    public void secondFlipTurnsBackToTheOriginal() {
        // Each flip is applied twice, so the four taps are expected to cancel out.
        assertQuads(rotateNext(R.id.lll_H_Flip, R.id.lll_V_Flip, R.id.lll_H_Flip, R.id.lll_V_Flip), TL, TR, BL, BR);
    }

    private static Bitmap draw(View v) {
        // Draws the view as it looks now, at its laid-out size, so the bars' effect on the preview
        // can be read without saving.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    @Test
    public void eachAdjustTabOpensItsPanelAndItsBarChangesThePicture() {
        AdjustActivity a = start(AdjustActivity.class);
        View main = a.findViewById(R.id.adjust_fl_Main);
        // Runs the chain once at the defaults; each step below moves one bar and puts it back.
        SeekBar glow = a.findViewById(R.id.glowbar);
        glow.setProgress(1);
        glow.setProgress(0);
        // Columns: the tab to click, the panel it opens, the bar inside it, and the progress to
        // set.
        int[][] steps = {
                {R.id.lll_Hue, R.id.ll_Hue_Panel, R.id.huebar, 300},
                {R.id.lll_Sat, R.id.ll_Saturation_Panel, R.id.satbar, 400},
                {R.id.lll_Vibrance, R.id.ll_Vibrance_Panel, R.id.vibrancebar, 3},
                {R.id.lll_Br, R.id.ll_Bright_Panel, R.id.brightbar, 100},
                {R.id.lll_Cont, R.id.ll_Contrast_Panel, R.id.contbar, 50},
                {R.id.lll_Temp, R.id.ll_Temp_Panel, R.id.tempbar, 100},
                {R.id.lll_Glow, R.id.ll_Glow_Panel, R.id.glowbar, 50},
                {R.id.lll_Lightness, R.id.ll_Lightness_Panel, R.id.lightbar, 100},
                {R.id.lll_RGB, R.id.ll_RGB_Panel, R.id.Greenbar, 100},
                {R.id.lll_RGB, R.id.ll_RGB_Panel, R.id.bluebar, 400},
                {R.id.lll_RGB, R.id.ll_RGB_Panel, R.id.redbar, 400},
        };
        for (int[] s : steps) {
            click(a, s[0]);
            View panel = a.findViewById(s[1]);
            assertEquals(View.VISIBLE, panel.getVisibility());
            // Each bar must sit directly in the panel its tab opens.
            assertSame(panel, a.findViewById(s[2]).getParent());
            SeekBar bar = a.findViewById(s[2]);
            // The old value is put back at the end of the step, so each step measures one bar
            // moved away from the defaults.
            int old = bar.getProgress();
            int[] before = quads(draw(main));
            bar.setProgress(s[3]);
            int[] after = quads(draw(main));
            // The message is the bar's resource name, so a failure says which bar changed nothing.
            assertFalse(a.getResources().getResourceEntryName(s[2]), Arrays.equals(before, after));
            // Index 2 is BL, whose red starts at 0x28.
            if (s[2] == R.id.redbar) assertTrue(Color.red(after[2]) > Color.red(before[2])); // past 255 the bar boosts red
            bar.setProgress(old);
        }
        // After the RGB tab the Hue panel must be hidden again, so opening one tab closes an
        // earlier one.
        assertEquals(View.GONE, a.findViewById(R.id.ll_Hue_Panel).getVisibility());
    }

    @Test
    public void vibranceKeepsGreysAndOnlyMovesColoursFromTheirGrey() {
        AdjustActivity a = start(AdjustActivity.class);
        SeekBar vibrance = a.findViewById(R.id.vibrancebar);
        View main = a.findViewById(R.id.adjust_fl_Main);
        // A SeekBar reports only real changes. Stepping through 2 makes the move to 1 a change
        // whatever value the bar started at.
        vibrance.setProgress(2);
        vibrance.setProgress(1);
        int[] plain = quads(draw(main));
        vibrance.setProgress(0);
        int[] low = quads(draw(main));
        vibrance.setProgress(10);
        int[] high = quads(draw(main));
        // BR is the grey 0x787878; vibrance must leave it unchanged at both ends of the bar.
        assertEquals(Integer.toHexString(plain[3]), Integer.toHexString(low[3]));
        assertEquals(Integer.toHexString(plain[3]), Integer.toHexString(high[3]));
        int red = Color.red(plain[0]);
        // TL has red 0xC8. At 0 its red must drop by less than 10, and at 10 it must rise by less
        // than 20.
        assertTrue(Integer.toHexString(low[0]), Color.red(low[0]) < red && Color.red(low[0]) > red - 10);
        assertTrue(Integer.toHexString(high[0]), Color.red(high[0]) > red && Color.red(high[0]) < red + 20);
    }

    @Test
    public void adjustNextSavesTheAdjustedPicture() {
        AdjustActivity a = start(AdjustActivity.class);
        ((SeekBar) a.findViewById(R.id.brightbar)).setProgress(130);
        ((SeekBar) a.findViewById(R.id.tempbar)).setProgress(100);
        click(a, R.id.adjust_Next);
        // Moves the looper clock on by a second so that delayed saving work runs before the finish
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.isFinishing());
        Bitmap out = EditingActivity.bit;
        assertEquals(20, out.getWidth());
        int p = quads(out)[2]; // was (40, 40, 200): brighter, and warmer (less blue)
        assertTrue(Integer.toHexString(p), Color.red(p) > 90 && Color.blue(p) < 150);
    }

    @Test
    public void compareShowsTheIncomingPictureWhileHeld() {
        RotateActivity r = start(RotateActivity.class);
        click(r, R.id.lll_H_Flip);
        // After a flip, holding compare must still show the unflipped input.
        hold(r, R.id.rotate_iv_Compare, R.id.rotate_iv_CompareImage);
        AdjustActivity a = start(AdjustActivity.class);
        ((SeekBar) a.findViewById(R.id.brightbar)).setProgress(0);
        // Brightness is set to 0 first so the preview clearly differs from the input the compare
        // image should show.
        hold(a, R.id.adjust_iv_Compare, R.id.adjust_iv_CompareImage);
    }

    private void hold(Activity a, int button, int image) {
        ImageView compare = a.findViewById(image);
        View b = a.findViewById(button);
        assertEquals(View.GONE, compare.getVisibility());
        // Both events use time 0; only the action matters to the compare button.
        b.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, compare.getVisibility());
        assertSame(in, ((BitmapDrawable) compare.getDrawable()).getBitmap());
        b.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.GONE, compare.getVisibility());
    }

    @Test
    public void backLeavesThePictureAsItWas() {
        RotateActivity r = start(RotateActivity.class);
        click(r, R.id.lll_H_Flip);
        // Back after a flip must not store the flipped picture.
        click(r, R.id.rotate_Back);
        assertTrue(r.isFinishing());
        AdjustActivity a = start(AdjustActivity.class);
        ((SeekBar) a.findViewById(R.id.brightbar)).setProgress(130);
        click(a, R.id.adjust_Back);
        assertTrue(a.isFinishing());
        // Checked once after both screens, so neither Back may have replaced the field.
        assertSame(in, EditingActivity.bit);
    }
}
