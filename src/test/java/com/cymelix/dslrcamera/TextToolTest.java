/*
 * Each test opens the editor on a 200x150 photo that is blue on the left and green on the right.
 * It adds text boxes through the text dialog and drives the text panel's tabs, pickers, bars and
 * buttons. Results are read from the box's getters or by rendering the image container and
 * counting exact colours. Touch events carry explicit times, and the looper clock is moved on with
 * wait(), so tap, double-tap and press-and-hold timing can be controlled. The tests share one
 * rule: panel controls act on the box whose border is visible.
 */
package com.cymelix.dslrcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cymelix.dslrcamera.Activity.EditingActivity;
import com.cymelix.dslrcamera.Activity.ShareActivity;
import com.cymelix.dslrcamera.TextDemo.AutofitTextRel;
import com.cymelix.dslrcamera.Utility.Glob;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TextToolTest {
    private EditingActivity a;
    private ViewGroup texts;

    @Before
    public void setUp() {
        // Columns 0 to 99 are blue and 100 to 199 green, so the saved picture can be checked for
        // blue background pixels.
        Bitmap b = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        new Canvas(b).drawColor(Color.BLUE);
        for (int y = 0; y < 150; y++)
            for (int x = 100; x < 200; x++) b.setPixel(x, y, Color.GREEN);
        Glob.bitmap = b;
        a = Robolectric.buildActivity(EditingActivity.class).setup().get();
        texts = a.findViewById(R.id.textContainer);
        // Runs the work the activity posted during setup before any test clicks.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        // performClick returns true only when a click listener handled the click, so a button with
        // no listener fails here.
        assertTrue(a.findViewById(id).performClick());
        idle();
    }

    /** Text button, type, OK; returns the dialog. */
    private Dialog addText(String text) {
        click(R.id.iv_Text);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.tv_Edit_Text)).setText(text);
        // The dialog is returned so callers can check whether it stayed open after OK.
        d.findViewById(R.id.btn_Text_Ok).performClick();
        idle();
        return d;
    }

    private AutofitTextRel box(int i) {
        // Boxes are the container's children in the order they were added.
        return (AutofitTextRel) texts.getChildAt(i);
    }

    private static void touch(View v, int action, float x, float y, long time) {
        // The caller supplies the time, so gaps between events can be set exactly; each event is
        // recycled after dispatch.
        MotionEvent e = MotionEvent.obtain(time, time, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        touch(v, MotionEvent.ACTION_DOWN, x, y, t);
        // Lift 10 ms after the down, a short tap.
        touch(v, MotionEvent.ACTION_UP, x, y, t + 10);
        idle();
    }

    /** Two taps 100 ms apart: the text box's double tap. */
    private static void doubleTap(View v) {
        long t = SystemClock.uptimeMillis();
        touch(v, MotionEvent.ACTION_DOWN, 100, 100, t);
        touch(v, MotionEvent.ACTION_UP, 100, 100, t + 10);
        // The second down is 100 ms after the first and at the same point, (100,100) in the box's
        // own coordinates.
        touch(v, MotionEvent.ACTION_DOWN, 100, 100, t + 100);
        touch(v, MotionEvent.ACTION_UP, 100, 100, t + 110);
        idle();
    }

    private Bitmap render() {
        View c = a.findViewById(R.id.fl_imageContainer);
        // Renders the whole image container, photo and text boxes, at its laid-out size.
        Bitmap b = Bitmap.createBitmap(c.getWidth(), c.getHeight(), Bitmap.Config.ARGB_8888);
        c.draw(new Canvas(b));
        return b;
    }

    private static int count(Bitmap b, int colour) {
        int n = 0;
        // Counts exact ARGB matches, so anti-aliased edge pixels are not counted.
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (b.getPixel(x, y) == colour) n++;
        return n;
    }

    private static void wait(int ms) {
        // Moves the main looper's clock on, running anything posted with a delay up to that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A finger put down and lifted at this fraction of the bar: a user's change. */
    private void drag(int barId, float fraction) {
        SeekBar bar = a.findViewById(barId);
        // Lets posted work run and moves the clock on before the tap.
        wait(50);
        // The x is the fraction of the track between the paddings: width 300 with 16 padding each
        // side at 0.5 gives 16 + 0.5 * 268 = 150.
        tap(bar, bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()), bar.getHeight() / 2f);
    }

    /** Taps the picker's cell of the given index (29 cells). */
    private void pick(int pickerId, int index) {
        View picker = a.findViewById(pickerId);
        wait(50);
        // The picker is split into 29 equal cells and the tap lands in a cell's centre: width 290
        // at index 27 gives 27.5 * 10 = 275.
        tap(picker, (index + 0.5f) * picker.getWidth() / 29, picker.getHeight() / 2f);
    }

    @Test
    public void addTextRejectsEmptyThenAddsNewBoxEvenAfterATouch() {
        // Whitespace-only text must be rejected with a toast, leaving the dialog open and no box
        // added.
        Dialog d = addText("  ");
        assertEquals("Please enter text here.", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertEquals(0, texts.getChildCount());
        ((EditText) d.findViewById(R.id.tv_Edit_Text)).setText("Hello");
        d.findViewById(R.id.btn_Text_Ok).performClick();
        idle();
        assertFalse(d.isShowing());
        assertEquals(1, texts.getChildCount());
        assertTrue(box(0).getBorderVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rlPhotoSorterTextControlsContainer).getVisibility());
        // The new text is expected to draw at least 50 pure white pixels by default.
        assertTrue(count(render(), Color.WHITE) > 50);

        // Tapping the box first checks that a later Add still appends a new box rather than
        // editing the tapped one.
        tap(box(0), 100, 100);
        addText("Two");
        assertEquals(2, texts.getChildCount());
        assertEquals("Hello", box(0).getTextInfo().getTEXT());
        assertEquals("Two", box(1).getTextInfo().getTEXT());
        // Only the newest box keeps its border.
        assertFalse(box(0).getBorderVisibility());
        assertTrue(box(1).getBorderVisibility());
    }

    @Test
    public void fontsStyleButtonsAndAlignmentsRedrawTheText() {
        addText("Hi\nHello");
        Bitmap plain = render();
        click(R.id.btn_fonts);
        ((GridView) a.findViewById(R.id.fontgridview)).performItemClick(null, 2, 2);
        // Grid position 2, the third cell, must set "font3.otf".
        assertEquals("font3.otf", box(0).getFontName());
        assertFalse(plain.sameAs(render()));
        // A second, two-line box is added so that alignment has an effect; it becomes the bordered
        // one the buttons act on.
        addText("Hi\nHello");
        plain = render();
        // Each style button must change the drawing, and a second click must restore it pixel for
        // pixel.
        for (int id : new int[]{R.id.btnTextBold, R.id.btnTextItalic, R.id.btnTextCapital, R.id.btnTextUnderline}) {
            click(id);
            assertFalse(plain.sameAs(render()));
            click(id);
            assertTrue(plain.sameAs(render()));
        }
        click(R.id.btnTextLeft);
        Bitmap left = render();
        assertFalse(plain.sameAs(left));
        click(R.id.btnTextRight);
        assertFalse(left.sameAs(render()));
        assertFalse(plain.sameAs(render()));
        click(R.id.btnTextCenter);
        // Centre gives back the first render exactly, so the test takes centred as the starting
        // alignment; left and right must each differ from it and from each other.
        assertTrue(plain.sameAs(render()));
    }

    @Test
    public void pickersTextureAndShadowButtonsStyleTheBorderedText() {
        addText("Hello");
        int red = Color.parseColor("#ff0033");
        click(R.id.btn_font_colors);
        // Cell 27 of the text colour picker must give #ff0033.
        pick(R.id.picker_txt_txt, 27);
        assertEquals(red, box(0).getTextColor());
        assertTrue(count(render(), red) > 50);

        click(R.id.btn_font_shadow);
        // Cell 14 of the shadow picker must give pure green.
        pick(R.id.picker_txt_shadow, 14);
        assertEquals(Color.GREEN, box(0).getTextShadowColor());
        Bitmap before = render();
        // Each direction is compared with the previous render, so each must move the shadow to a
        // new place.
        for (int id : new int[]{R.id.btnTextRightShd, R.id.btnTextBottomShd, R.id.btnTextLeftShd, R.id.btnTextTopShd}) {
            click(id);
            Bitmap now = render();
            assertFalse(before.sameAs(now));
            before = now;
        }

        click(R.id.btn_bg);
        // Cell 7 of the background picker must give #ffd700, covering more than 1000 pixels.
        pick(R.id.picker_txt_background, 7);
        assertEquals(Color.parseColor("#ffd700"), box(0).getBgColor());
        assertTrue(count(render(), Color.parseColor("#ffd700")) > 1000);

        RecyclerView list = a.findViewById(R.id.recycler_text_bg);
        wait(50);
        // Child 3 among the list's laid-out children, the fourth texture shown.
        View item = list.getChildAt(3);
        tap(list, item.getLeft() + item.getWidth() / 2f, item.getTop() + item.getHeight() / 2f);
        assertEquals("btxt3", box(0).getBgDrawable());
        Bitmap textured = render();
        assertTrue(count(textured, Color.rgb(233, 30, 99)) > 1000);
        // The texture must replace the flat background colour completely.
        assertEquals(0, count(textured, Color.parseColor("#ffd700")));
    }

    @Test
    public void draggingEachBarChangesTheBorderedText() {
        addText("Hello wide\nworld");
        click(R.id.btn_font_colors);
        // A tap at half the bar must take the text alpha below 100, and the box must store the
        // bar's own progress.
        drag(R.id.text_alpha_seekbar, 0.5f);
        assertTrue(box(0).getTextAlpha() < 100);
        assertEquals(((SeekBar) a.findViewById(R.id.text_alpha_seekbar)).getProgress(), box(0).getTextAlpha());

        click(R.id.btn_font_shadow);
        drag(R.id.text_shadow_seekbar, 0.5f);
        assertEquals(((SeekBar) a.findViewById(R.id.text_shadow_seekbar)).getProgress(), box(0).getTextShadowProg());
        assertTrue(box(0).getTextShadowProg() > 0);

        click(R.id.btn_bg);
        drag(R.id.bg_alpha_seekbar, 0.5f);
        assertEquals(((SeekBar) a.findViewById(R.id.bg_alpha_seekbar)).getProgress(), box(0).getBgAlpha());
        // The background alpha must fall below 255 and match the bar.
        assertTrue(box(0).getBgAlpha() < 255);

        // Pairs of a tab to open and a bar inside it; the shadow tab is opened again for its blur
        // bar.
        Object[][] bars = {{R.id.btn_font_shadow, R.id.seek_shadow_blur}, {R.id.btn_font_spacing, R.id.seek_letter_spacing},
                {R.id.btn_font_spacing, R.id.seek_line_spacing}, {R.id.btn_font_curve, R.id.seek_text_rectangle_semicircle}};
        for (Object[] bar : bars) {
            click((Integer) bar[0]);
            Bitmap before = render();
            // Each bar is set near its end so that its change is large enough to show in the
            // render.
            drag((Integer) bar[1], 0.9f);
            assertFalse("bar " + bar[1], before.sameAs(render()));
        }
    }

    @Test
    public void panelOpensClosesSwitchesTabsAndLayRemoveClearsSelection() {
        addText("Hello");
        View panel = a.findViewById(R.id.rlPhotoSorterTextControlsContainer);
        ImageButton upDown = a.findViewById(R.id.btn_up_down1);
        // The up/down button must hide the panel and switch its background to #F44336; a second
        // press shows the panel and switches to #4CAF50.
        click(R.id.btn_up_down1);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(Color.parseColor("#F44336"), ((GradientDrawable) upDown.getBackground()).getColor().getDefaultColor());
        click(R.id.btn_up_down1);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(Color.parseColor("#4CAF50"), ((GradientDrawable) upDown.getBackground()).getColor().getDefaultColor());

        // Each row holds a tab button, the content it shows, and its label.
        int[][] tabs = {{R.id.btn_fonts, R.id.fontsShow, R.id.txtFontsControl}, {R.id.btn_font_style, R.id.fontsEffect, R.id.txt_fonts_Style},
                {R.id.btn_font_spacing, R.id.fontsSpacing, R.id.txt_fonts_spacing}, {R.id.btn_font_background, R.id.controlsShow, R.id.txtTextControls},
                {R.id.btn_font_curve, R.id.fontsCurve, R.id.txt_fonts_curve}, {R.id.btn_font_colors, R.id.colorShow, R.id.txtColorsControl},
                {R.id.btn_font_shadow, R.id.sadowShow, R.id.txtShadowControl}, {R.id.btn_bg, R.id.bgShow, R.id.txtBgControl}};
        int chosen = a.getResources().getColor(R.color.tab_text_selected);
        for (int[] tab : tabs) {
            click(tab[0]);
            for (int[] other : tabs) {
                // Identity comparison of rows: only the clicked tab's content is visible, and only
                // its label has the selected colour.
                assertEquals(other == tab ? View.VISIBLE : View.GONE, a.findViewById(other[1]).getVisibility());
                assertEquals(other == tab, ((TextView) a.findViewById(other[2])).getCurrentTextColor() == chosen);
            }
        }
        click(R.id.btn_font_background);
        // From the background tab, each toggle press shows the next of fonts, colours, shadow and
        // background, wrapping back to fonts, with all the others hidden.
        for (int shown : new int[]{R.id.fontsShow, R.id.colorShow, R.id.sadowShow, R.id.bgShow, R.id.fontsShow}) {
            click(R.id.toggleButton);
            assertEquals(View.VISIBLE, a.findViewById(shown).getVisibility());
            for (int p : new int[]{R.id.controlsShow, R.id.fontsShow, R.id.colorShow, R.id.sadowShow, R.id.bgShow})
                if (p != shown) assertEquals(View.GONE, a.findViewById(p).getVisibility());
        }

        // Remove must clear the selection, hide the panel and hide the guide border.
        click(R.id.lay_remove);
        assertFalse(box(0).getBorderVisibility());
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_guid_border).getVisibility());
    }

    @Test
    public void dragAndMoveButtonsMoveItAndHoldingRepeats() {
        addText("Hello");
        AutofitTextRel t = box(0);
        float x = t.getX(), y = t.getY();
        long time = SystemClock.uptimeMillis();
        touch(t, MotionEvent.ACTION_DOWN, 100, 100, time);
        // The finger moves by (-10, +20), and the box must move by exactly the same amount and
        // stay selected.
        touch(t, MotionEvent.ACTION_MOVE, 90, 120, time + 20);
        touch(t, MotionEvent.ACTION_UP, 90, 120, time + 40);
        idle();
        assertEquals(x - 10, t.getX(), 0.01);
        assertEquals(y + 20, t.getY(), 0.01);
        assertTrue(t.getBorderVisibility());

        x = t.getX();
        View right = a.findViewById(R.id.btnMoveRight);
        // Pressing move-right must step the box 1 pixel at once.
        touch(right, MotionEvent.ACTION_DOWN, 5, 5, SystemClock.uptimeMillis());
        assertEquals(x + 1, t.getX(), 0.01);
        // Held for 450 ms, the box must reach 4 pixels, so the step repeats while the finger stays
        // down.
        wait(450);
        assertEquals(x + 4, t.getX(), 0.01);
        touch(right, MotionEvent.ACTION_UP, 5, 5, SystemClock.uptimeMillis());
        // After the lift, another 500 ms must bring no further steps.
        wait(500);
        assertEquals(x + 4, t.getX(), 0.01);
        y = t.getY();
        int[] ids = {R.id.btnMoveLeft, R.id.btnMoveUp, R.id.btnMoveDown};
        // Expected one-pixel step per button, in the order of ids; each is a single tap.
        float[][] steps = {{-1, 0}, {0, 1}, {0, -1}};
        for (int i = 0; i < ids.length; i++) {
            float x0 = t.getX(), y0 = t.getY();
            tap(a.findViewById(ids[i]), 5, 5);
            assertEquals(x0 + steps[i][0], t.getX(), 0.01);
            assertEquals(y0 + steps[i][1], t.getY(), 0.01);
        }
    }

    @Test
    public void duplicateCopiesTheBorderedTextAndSelectsTheCopy() {
        addText("Hello");
        click(R.id.btn_font_colors);
        pick(R.id.picker_txt_txt, 27);
        // Duplicate must add a copy that carries the text, colour and x position, select the copy
        // and deselect the original.
        click(R.id.lay_dupliText);
        assertEquals(2, texts.getChildCount());
        assertFalse(box(0).getBorderVisibility());
        assertTrue(box(1).getBorderVisibility());
        assertEquals("Hello", box(1).getTextInfo().getTEXT());
        assertEquals(Color.parseColor("#ff0033"), box(1).getTextColor());
        assertEquals(box(0).getX(), box(1).getX(), 0.01);
        // Picking cell 0 now changes only the selected copy, so the original keeps #ff0033.
        pick(R.id.picker_txt_txt, 0);
        assertEquals(Color.parseColor("#ff0033"), box(0).getTextColor());
    }

    @Test
    public void doubleTapReopensTheDialogAndOkChangesTheText() {
        addText("Hello");
        // Double-tapping the box must reopen the dialog filled with its current text.
        doubleTap(box(0));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        EditText input = d.findViewById(R.id.tv_Edit_Text);
        assertEquals("Hello", input.getText().toString());
        input.setText("Bye");
        d.findViewById(R.id.btn_Text_Ok).performClick();
        idle();
        // OK after a double tap edits that box in place rather than adding one.
        assertEquals(1, texts.getChildCount());
        assertEquals("Bye", box(0).getTextInfo().getTEXT());

        doubleTap(box(0));
        // Cancelling an edit must not leave the dialog in edit mode: the next Add creates a new
        // box and leaves box 0 as "Bye".
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_Text_Cancel).performClick();
        addText("Three");
        assertEquals(2, texts.getChildCount());
        assertEquals("Bye", box(0).getTextInfo().getTEXT());
        assertEquals("Three", box(1).getTextInfo().getTEXT());
    }

    @Test
    public void tappingAnotherBoxKeepsTheFirstBoxStyleAndShowsTheOthersOnTheBars() {
        addText("One");
        addText("Two");
        tap(box(0), 100, 100);
        SeekBar alpha = a.findViewById(R.id.text_alpha_seekbar), shadow = a.findViewById(R.id.text_shadow_seekbar),
                bgAlpha = a.findViewById(R.id.bg_alpha_seekbar);
        // The bars are set directly on box 0 while it is selected.
        alpha.setProgress(40);
        shadow.setProgress(12);
        bgAlpha.setProgress(90);
        // Selecting box 1 must leave box 0's values as set and load box 1's own values into the
        // bars.
        tap(box(1), 100, 100);
        assertEquals(40, box(0).getTextAlpha());
        assertEquals(12, box(0).getTextShadowProg());
        assertEquals(90, box(0).getBgAlpha());
        assertEquals(box(1).getTextAlpha(), alpha.getProgress());
        assertEquals(box(1).getTextShadowProg(), shadow.getProgress());
        assertEquals(box(1).getBgAlpha(), bgAlpha.getProgress());
        // Box 1 differs from 40, so the bars really were reloaded and did not just keep box 0's
        // values.
        assertNotEquals(40, box(1).getTextAlpha());
    }

    @Test
    public void handlesRotateResizeAndDelete() {
        addText("Hello");
        AutofitTextRel t = box(0);
        wait(50);
        // Children 1, 2 and 3 of the box are the delete, rotate and scale handles.
        View rotate = t.getChildAt(2), scale = t.getChildAt(3), delete = t.getChildAt(1);
        int[] at = new int[2];
        rotate.getLocationOnScreen(at);
        float cx = at[0] + rotate.getWidth() / 2f, cy = at[1] + rotate.getHeight() / 2f;
        int[] box = new int[2];
        t.getLocationOnScreen(box);
        float mx = box[0] + t.getWidth() / 2f, my = box[1] + t.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        touch(rotate, MotionEvent.ACTION_DOWN, cx, cy, time);
        // The finger moves from the rotate handle's centre to the point mirrored across the box's
        // vertical centre line, and a -90 degree rotation is expected within 1.
        touch(rotate, MotionEvent.ACTION_MOVE, 2 * mx - cx, cy, time + 20);
        touch(rotate, MotionEvent.ACTION_UP, 2 * mx - cx, cy, time + 40);
        assertEquals(-90, t.getRotation(), 1);

        // Rotation is reset so that the scale drag is measured on an unrotated box.
        t.setRotation(0);
        int width = t.getLayoutParams().width;
        // The finger's distance from the box centre doubles, from about 70.7 to 141.4, and the
        // width is expected to double with it.
        touch(scale, MotionEvent.ACTION_DOWN, mx + 50, my + 50, time);
        touch(scale, MotionEvent.ACTION_MOVE, mx + 100, my + 100, time + 20);
        touch(scale, MotionEvent.ACTION_UP, mx + 100, my + 100, time + 40);
        assertEquals(2 * width, t.getLayoutParams().width, 1);

        // Deleting the only box must remove it and leave no white text pixels.
        tap(delete, 5, 5);
        assertEquals(0, texts.getChildCount());
        assertEquals(0, count(render(), Color.WHITE));
    }

    @Test
    public void nextSavesThePictureWithTheTextWithoutItsHandles() {
        addText("Hello");
        int red = Color.parseColor("#ff0033");
        click(R.id.btn_font_colors);
        pick(R.id.picker_txt_txt, 27);
        click(R.id.editing_Next);
        // Runs the delayed saving work before Glob.finalBitmap is read.
        wait(1500);
        Bitmap saved = Glob.finalBitmap;
        assertTrue(count(saved, red) > 50);
        // Neither colour of the up/down button may appear in the saved picture, which is checked
        // along with the red text and the blue photo half.
        assertEquals(0, count(saved, Color.parseColor("#F44336")));
        assertEquals(0, count(saved, Color.parseColor("#4CAF50")));
        assertTrue(count(saved, Color.BLUE) > 1000);
        // Next must go on to ShareActivity.
        assertEquals(ShareActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
