/*
 * Each test puts a 40x40 gradient into the shared static EditingActivity.bit and starts one tool
 * screen with a full Robolectric setup. It then drives the screen through its list and buttons and
 * reads EditingActivity.bit back to see what the tool stored. Results are checked against the kept
 * input, either by object identity or by pixel values. The list helpers send real down and up
 * touches to the list so that its own gesture handling picks the item. One test instead calls
 * performItemClick to reach the item listener directly.
 */
package com.cymelix.dslrcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cymelix.dslrcamera.Activity.EditingActivity;
import com.cymelix.dslrcamera.Activity.EffectActivity;
import com.cymelix.dslrcamera.Activity.FrameActivity;
import com.cymelix.dslrcamera.Activity.OverLayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The Effect, Frame and Overlay tools, each started as EditingActivity starts it. */
@RunWith(RobolectricTestRunner.class)
public class EffectFrameOverlayTest {

    /**
     * Kept so that results can be compared with the input both by identity (assertSame) and by
     * pixel content.
     */
    private Bitmap original;

    @Before
    public void picture() {
        // 40x40, every pixel its own colour.
        original = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // Red grows with x and green with y, so pixel (20,20) is rgb(140,140,120). Even x = 39
        // gives 40 + 195 = 235, so no channel clips.
        for (int y = 0; y < 40; y++)
            for (int x = 0; x < 40; x++)
                original.setPixel(x, y, Color.rgb(40 + x * 5, 40 + y * 5, 120));
        // Written before every test, so each tool screen starts from the same picture and any
        // write to this field shows up in the asserts.
        EditingActivity.bit = original;
    }

    private static <T extends Activity> T start(Class<T> c) {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out and their listeners are attached before the test touches them.
        return Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // The down time and the event time are the same and meta state is 0. The event comes from
        // the shared pool, so it is recycled once dispatched.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Taps the list item at this position, as a finger would. */
    private static void tap(Activity a, int listId, int position) {
        HorizontalListView list = a.findViewById(listId);
        // The list only has children for its visible items, so the child index is the position
        // minus the first visible one: position 1 with first visible 0 gives child 1.
        View item = list.getChildAt(position - list.getFirstVisiblePosition());
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        // The touches go to the list rather than to the item, so the list's own touch handling has
        // to turn a down and up at the item's centre into a click.
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
    }

    private static void assertColor(int expected, int actual) {
        // Shifts 0, 8 and 16 compare blue, green and red, each within 3; alpha is not compared.
        // The failure message is the actual colour in hex.
        for (int shift = 0; shift <= 16; shift += 8)
            assertEquals(Integer.toHexString(actual), (expected >> shift) & 255, (actual >> shift) & 255, 3);
    }

    @Test
    public void effectTappedThenNextStoresFilteredPicture() {
        EffectActivity a = start(EffectActivity.class);
        tap(a, R.id.hvEffect, 1); // grey
        a.findViewById(R.id.iv_EffectNext).performClick();
        assertTrue(a.isFinishing());
        Bitmap out = EditingActivity.bit;
        assertNotSame(original, out);
        assertEquals("40x40", out.getWidth() + "x" + out.getHeight());
        int o = original.getPixel(20, 20), p = out.getPixel(out.getWidth() / 2, out.getHeight() / 2);
        // A weighted sum of the input channels at the centre: 0.213*140 + 0.715*140 + 0.072*120 =
        // 138.56 for pixel (20,20).
        float grey = 0.213f * Color.red(o) + 0.715f * Color.green(o) + 0.072f * Color.blue(o);
        // Every output channel must sit within 5 of that one grey value, which means the chosen
        // effect removed the colour.
        for (int c : new int[]{Color.red(p), Color.green(p), Color.blue(p)}) assertEquals(grey, c, 5);
    }

    @Test
    public void effectPositionsMapToNoneAndDistinctEffects() {
        EffectActivity a = start(EffectActivity.class);
        HorizontalListView list = a.findViewById(R.id.hvEffect);
        ImageView preview = a.findViewById(R.id.iv_EffectOriginalImage);
        Set<String> matrices = new HashSet<>();
        // Positions 1 to 18 must each set a colour-matrix filter on the preview. Set.add returns
        // false on a repeat, so two positions sharing one matrix fail the test.
        for (int pos = 1; pos < 19; pos++) {
            // Passing a null view calls the list's item listener directly, with no touch involved.
            list.performItemClick(null, pos, pos);
            ColorMatrixColorFilter f = (ColorMatrixColorFilter) preview.getColorFilter();
            assertNotNull("position " + pos, f);
            ColorMatrix m = new ColorMatrix();
            f.getColorMatrix(m);
            assertTrue("position " + pos, matrices.add(Arrays.toString(m.getArray())));
        }
        // Position 0 is expected to take the filter off again, even after 18 other effects.
        list.performItemClick(null, 0, 0);
        assertNull(preview.getColorFilter());
    }

    @Test
    public void frameTappedThenNextStoresPictureInsideFrame() {
        FrameActivity a = start(FrameActivity.class);
        tap(a, R.id.grid_Frames, 1); // orange frame
        a.findViewById(R.id.iv_FrameNext).performClick();
        Bitmap out = EditingActivity.bit;
        assertEquals(40, out.getWidth());
        assertEquals(40, out.getHeight());
        // The corner and the middle of the right edge must show the frame colour, and the centre
        // must still show the input within 3 per channel; the size stays 40x40.
        assertColor(0xFF9800, out.getPixel(0, 0));
        assertColor(0xFF9800, out.getPixel(39, 20));
        assertColor(original.getPixel(20, 20), out.getPixel(20, 20));
        assertTrue(a.isFinishing());
    }

    @Test
    public void frameNoneLeavesPictureAsItWas() {
        FrameActivity a = start(FrameActivity.class);
        // A real frame is picked first, so choosing position 0 has to undo a chosen frame rather
        // than just keep the start state.
        tap(a, R.id.grid_Frames, 2);
        tap(a, R.id.grid_Frames, 0);
        a.findViewById(R.id.iv_FrameNext).performClick();
        // sameAs compares size and pixels, not identity, so the tool may store a new bitmap as
        // long as it looks the same.
        assertTrue(original.sameAs(EditingActivity.bit));
    }

    @Test
    public void overlayTappedThenNextStoresPictureSeenThroughOverlay() {
        OverLayActivity a = start(OverLayActivity.class);
        tap(a, R.id.grid_Frames, 1); // light yellow at half strength
        a.findViewById(R.id.iv_FrameNext).performClick();
        Bitmap out = EditingActivity.bit;
        assertEquals(40, out.getWidth());
        for (int[] xy : new int[][]{{0, 0}, {30, 10}}) {
            int o = original.getPixel(xy[0], xy[1]);
            // At (0,0) the input is rgb(40,40,120), so the expected result is ((40+255)/2,
            // (40+245)/2, (120+157)/2) = (147,142,138), using integer division.
            assertColor(Color.rgb((Color.red(o) + 0xFF) / 2, (Color.green(o) + 0xF5) / 2, (Color.blue(o) + 0x9D) / 2),
                    out.getPixel(xy[0], xy[1]));
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void backLeavesPictureUnchanged() {
        int[][] ids = {{R.id.hvEffect, R.id.iv_EffectBack}, {R.id.grid_Frames, R.id.iv_FrameBack}};
        Class<?>[] tools = {EffectActivity.class, FrameActivity.class};
        for (int i = 0; i < 2; i++) {
            // The cast is unchecked because the array holds Class<?> while start needs a class
            // bounded by Activity.
            Activity a = start((Class<Activity>) tools[i]);
            tap(a, ids[i][0], 1);
            a.findViewById(ids[i][1]).performClick();
            assertTrue(a.isFinishing());
            // Identity, not equality: Back must leave the field pointing at the very same bitmap,
            // even after a tool item was chosen.
            assertSame(original, EditingActivity.bit);
        }
    }

    @Test
    public void compareShowsPictureAsItCameInWhileHeld() {
        int[][] ids = {{R.id.effact_iv_Compare, R.id.iv_CompareEffectImage},
                {R.id.frame_iv_Compare, R.id.iv_CompareFrameImage}};
        Class<?>[] tools = {EffectActivity.class, FrameActivity.class};
        for (int i = 0; i < 2; i++) {
            Activity a = start((Class<Activity>) tools[i]);
            tap(a, i == 0 ? R.id.hvEffect : R.id.grid_Frames, 1);
            View button = a.findViewById(ids[i][0]);
            ImageView compare = a.findViewById(ids[i][1]);
            // The compare image should show only while the finger is down and hide again with GONE
            // once it lifts.
            touch(button, MotionEvent.ACTION_DOWN, 5, 5);
            assertEquals(View.VISIBLE, compare.getVisibility());
            // The image must hold the incoming bitmap object itself, not an edited copy.
            assertSame(original, ((android.graphics.drawable.BitmapDrawable) compare.getDrawable()).getBitmap());
            touch(button, MotionEvent.ACTION_UP, 5, 5);
            assertEquals(View.GONE, compare.getVisibility());
        }
    }
}
