/*
 * Opens the editor on a plain green photo, then adds two stickers through the picker dialog. It
 * finds the first sticker's screen box by scanning a render of the container for its colour and
 * uses that centre and size for every later touch. Touches go to the container, so the stickers'
 * own hit testing decides what each one does. The test ends by pressing Next and checking
 * Glob.finalBitmap, shifting the coordinates by the crop the editor applies.
 */
package com.cymelix.dslrcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;

import com.cymelix.dslrcamera.Activity.EditingActivity;
import com.cymelix.dslrcamera.Utility.Glob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    private EditingActivity a;
    private ViewGroup container;

    /** Opens the picker with the sticker button and taps a cell; returns the sticker's colour. */
    private int pick(int position) {
        // The count before the pick lets the test require exactly one new child, placed at that
        // index.
        int before = container.getChildCount();
        a.findViewById(R.id.iv_Sticker).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        GridView grid = d.findViewById(R.id.gridview);
        // The picker grid must offer 30 stickers.
        assertEquals(30, grid.getAdapter().getCount());
        grid.performItemClick(null, position, position);
        assertFalse(d.isShowing());
        assertEquals(before + 1, container.getChildCount());
        assertTrue(container.getChildAt(before) instanceof StickerView);
        // Runs work the new sticker posted, so it is drawn by the time render() is called.
        shadowOf(Looper.getMainLooper()).idle();
        int id = (Integer) grid.getAdapter().getItem(position);
        // The adapter item is a drawable resource id. The pixel at (24,24) of that image is taken
        // as the colour this sticker shows on screen.
        return BitmapFactory.decodeResource(a.getResources(), id).getPixel(24, 24);
    }

    private void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        container.dispatchTouchEvent(e);
        e.recycle();
    }

    private void drag(float x0, float y0, float x1, float y1) {
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        // Ten equal moves: a drag from x = 50 to x = 70 passes through 52, 54 and so on up to 70,
        // then lifts at 70.
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
        }
        touch(MotionEvent.ACTION_UP, x1, y1);
    }

    private Bitmap render() {
        Bitmap b = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
        container.draw(new Canvas(b));
        return b;
    }

    private static int[] pixels(Bitmap b) {
        int[] p = new int[b.getWidth() * b.getHeight()];
        b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return p;
    }

    private static int count(Bitmap b, int colour) {
        int n = 0;
        for (int p : pixels(b)) if (p == colour) n++;
        return n;
    }

    @Test
    public void stickersAreAddedMovedTurnedDeletedAndSavedWithoutHandles() {
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        Glob.bitmap = photo;
        a = Robolectric.buildActivity(EditingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        container = a.findViewById(R.id.fl_imageContainer);

        int colourA = pick(4);   // square stickers: positions 4 and 9
        // Start values chosen so that the first matching pixel sets all four bounds.
        int w = container.getWidth(), left = w, top = Integer.MAX_VALUE, right = 0, bottom = 0;
        int[] shot = pixels(render());
        for (int i = 0; i < shot.length; i++)
            if (shot[i] == colourA) {
                left = Math.min(left, i % w); right = Math.max(right, i % w);
                top = Math.min(top, i / w); bottom = Math.max(bottom, i / w);
            }
        // If A spans columns 30 to 69 and rows 30 to 69, then s = 40 and the centre is (50,50).
        // The +1 puts the centre between the middle pixels.
        float s = right - left + 1, cx = (left + right + 1) / 2f, cy = (top + bottom + 1) / 2f;
        assertTrue(s > 20);

        int colourB = pick(9);
        assertNotEquals(colourA, colourB);
        assertTrue(count(render(), colourB) > 0);
        // Tap B's delete handle (top left corner): B goes, A stays.
        touch(MotionEvent.ACTION_DOWN, cx - s / 2, cy - s / 2);
        touch(MotionEvent.ACTION_UP, cx - s / 2, cy - s / 2);
        // B must be gone from the render, while A is still checked by the later steps.
        assertEquals(0, count(render(), colourB));

        // Drag A right by s/2, then pull its handle (bottom right) to straight below the centre
        // at distance s: 45 degrees clockwise, sqrt(2) times larger, a diamond of half-diagonal s.
        drag(cx, cy, cx + s / 2, cy);
        cx += s / 2;
        // The corner vector (s/2, s/2) has length s/√2 and points at 45 degrees. Its target (0, s)
        // has length s and points at 90 degrees, which gives the turn and the size ratio.
        drag(cx + s / 2, cy + s / 2, cx, cy + s);
        Bitmap edit = render();
        // The diamond's top corner is at cy - s, and the test expects the delete handle drawn 4
        // pixels above it.
        assertEquals(Color.RED, edit.getPixel((int) cx, (int) (cy - s - 4)));   // delete handle
        // Tapping the picture takes A out of edit mode.
        touch(MotionEvent.ACTION_DOWN, cx - 1.9f * s, cy + 1.2f * s);
        touch(MotionEvent.ACTION_UP, cx - 1.9f * s, cy + 1.2f * s);
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap cleared = render();
        assertNotEquals(Color.RED, cleared.getPixel((int) cx, (int) (cy - s - 4)));
        // The editor saves the container cropped to its non-transparent part.
        int[] c = pixels(cleared);
        // The first non-transparent pixel in row-major order gives the top row of the crop, as
        // first / w.
        int first = 0;
        while (Color.alpha(c[first]) == 0) first++;
        int firstCol = w;
        // The smallest column holding any non-transparent pixel gives the left edge of the crop.
        for (int i = 0; i < c.length; i++) if (Color.alpha(c[i]) > 0) firstCol = Math.min(firstCol, i % w);
        // Moves the sticker's centre into the saved bitmap's coordinates.
        cx -= firstCol;
        cy -= first / w;

        a.findViewById(R.id.editing_Next).performClick();
        // Runs the delayed saving work before Glob.finalBitmap is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Bitmap saved = Glob.finalBitmap;
        // A point lies inside the diamond when |dx| + |dy| ≤ s. Here that sum is 0.8s, and the
        // point is below the old square's edge at s/2.
        assertEquals(colourA, saved.getPixel((int) cx, (int) (cy + 0.8f * s)));          // turned, grown
        // |dx| + |dy| = 1.2s, outside the diamond.
        assertNotEquals(colourA, saved.getPixel((int) (cx + 0.6f * s), (int) (cy + 0.6f * s)));
        // Relative to A's old centre, cx - s/2, this point is at (-0.4s, -0.4s), inside the old
        // square. It is 1.3s from the new centre, so it must be empty after the move.
        assertNotEquals(colourA, saved.getPixel((int) (cx - 0.9f * s), (int) (cy - 0.4f * s))); // moved
        assertEquals(0, count(saved, colourB));
        // No pure red or pure blue pixel may remain in the saved picture.
        assertEquals(0, count(saved, Color.RED) + count(saved, Color.BLUE));
    }
}
