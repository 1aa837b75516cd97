/*
 * Tests the editor and share screens with a 120 x 80 picture, red on the left half and blue on the
 * right, handed in through Glob.bitmap. The first test holds Compare, makes a round trip through
 * the rotate tool, then undoes and redoes, including the snackbars shown when the history is
 * empty, and ends with Back. The second presses Next, lets the delayed save run, and checks the
 * JPEG on external storage, the media-scan broadcast and the share screen showing
 * Glob.finalBitmap. The third presses the share screen's buttons with and without a matching app
 * registered, and checks the ad banner while StartActivity's static ad lists fill. It clears those
 * lists at the end, because they are shared across tests.
 */
package com.cymelix.dslrcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymelix.dslrcamera.Activity.EditingActivity;
import com.cymelix.dslrcamera.Activity.RotateActivity;
import com.cymelix.dslrcamera.Activity.ShareActivity;
import com.cymelix.dslrcamera.Activity.StartActivity;
import com.cymelix.dslrcamera.Utility.Glob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** The editor's own jobs: compare, undo/redo, Back, Next (save) and the share screen. */
@RunWith(RobolectricTestRunner.class)
public class EditorShareTest {

    static Bitmap picture() {
        Bitmap b = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        // Red fills the left 60 columns, so a horizontal flip moves blue to the left.
        for (int x = 0; x < 60; x++) for (int y = 0; y < 80; y++) b.setPixel(x, y, Color.RED);
        return b;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap shown(Activity a) {
        // The editor's main ImageView is expected to hold a BitmapDrawable; its bitmap is the one
        // currently shown.
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_Original_Image)).getDrawable()).getBitmap();
    }

    static String snackbarText(View root) {
        // A depth-first search for the design library's snackbar text view; it returns the first
        // text found, or null when no snackbar is shown.
        if (root.getId() == android.support.design.R.id.snackbar_text) return ((TextView) root).getText().toString();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                String t = snackbarText(((ViewGroup) root).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Runs the rotate tool from the editor's button: a horizontal flip, then Next, back to the editor. */
    static void flipThroughRotateTool(EditingActivity editor) {
        editor.findViewById(R.id.iv_Rotate).performClick();
        // The tool is started for result; the next line drops the same intent from the plain
        // started queue.
        Intent start = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(RotateActivity.class.getName(), start.getComponent().getClassName());
        shadowOf(editor).getNextStartedActivity();
        RotateActivity tool = Robolectric.buildActivity(RotateActivity.class, start).setup().get();
        idle();
        tool.findViewById(R.id.lll_H_Flip).performClick();
        tool.findViewById(R.id.rotate_Next).performClick();
        // Robolectric does not route the tool's result back to the separately built editor, so
        // RESULT_OK is delivered here with the same request intent.
        shadowOf(editor).receiveResult(start, Activity.RESULT_OK, null);
    }

    @Test
    public void compareUndoRedoAndSnackbars() {
        Glob.bitmap = picture();
        EditingActivity editor = Robolectric.buildActivity(EditingActivity.class).setup().get();
        idle();
        View compare = editor.findViewById(R.id.showEditableImage_comapre);
        View hold = editor.findViewById(R.id.iv_Compare);
        // Pressing shows the original picture over the edit, and lifting hides it again.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, compare.getVisibility());
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.GONE, compare.getVisibility());

        flipThroughRotateTool(editor);
        Bitmap flipped = shown(editor);
        // The flip produced a new bitmap and left the original object alone.
        assertNotSame(Glob.bitmap, flipped);
        // A quarter of the width from the left is now blue, which shows the flip.
        assertEquals(Color.BLUE, flipped.getPixel(flipped.getWidth() / 4, flipped.getHeight() / 2));

        editor.findViewById(R.id.undo).performClick();
        // Undo shows the original object again, not a copy.
        assertSame(Glob.bitmap, shown(editor));
        editor.findViewById(R.id.redo).performClick();
        assertSame(flipped, shown(editor));

        View root = editor.getWindow().getDecorView();
        // A second redo has nothing left, so a snackbar reports it.
        editor.findViewById(R.id.redo).performClick();
        // Idling lets the snackbar be shown before its text is read.
        idle();
        assertEquals("No Task to redo", snackbarText(root));
        editor.findViewById(R.id.undo).performClick();
        // The first undo steps back to the original; the second finds nothing to undo.
        editor.findViewById(R.id.undo).performClick();
        idle();
        assertSame(Glob.bitmap, shown(editor));
        assertEquals("No Task to undo", snackbarText(root));

        editor.findViewById(R.id.editing_Back).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void nextSavesJpegAndShareShowsIt() {
        Glob.bitmap = picture();
        EditingActivity editor = Robolectric.buildActivity(EditingActivity.class).setup().get();
        idle();
        editor.findViewById(R.id.editing_Next).performClick();
        // 1100 ms of looper time covers the delayed save and the start of the share screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        File saved = new File(Glob.shareuri);
        // The file sits directly in Edit_Folder_name under external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name), saved.getParentFile());
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull(jpeg);
        // The JPEG decodes to the width of the saved final bitmap.
        assertEquals(Glob.finalBitmap.getWidth(), jpeg.getWidth());
        // The first broadcast asks the media scanner to index the new file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(Glob.shareuri, scan.getData().getPath());
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());

        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        ImageView finalimg = screen.findViewById(R.id.finalimg);
        assertSame(Glob.finalBitmap, ((BitmapDrawable) finalimg.getDrawable()).getBitmap());
        // With the ad lists empty the banner area still shows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.banner_layout).getVisibility());
    }

    @Test
    public void shareButtonsSendThePictureOrToast() {
        Glob.finalBitmap = picture();
        // Only the path inside the sent intents is checked, so no file has to exist there.
        Glob.shareuri = "/sdcard/Photo Editor/1.jpeg";
        // With activity checking on, starting an intent no activity handles fails, so the WhatsApp
        // button finds no app and shows a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class).setup().get();

        screen.findViewById(R.id.iv_whatsapp).performClick();
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        ComponentName insta = new ComponentName("com.instagram.android", "com.instagram.android.Share");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(insta);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("image/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(insta, filter);
        screen.findViewById(R.id.iv_instagram).performClick();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.instagram.android", sent.getPackage());
        // The stream extra carries the saved file's path.
        assertEquals(Glob.shareuri, ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());

        // Turned off so the chooser starts without any activity registered for it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        screen.findViewById(R.id.iv_Share_More).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Glob.shareuri, ((Uri) inner.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());

        // The ad lists as loaded: the banner list still empty, then every list with one entry.
        StartActivity.listIcon.add("icon");
        StartActivity.listName.add("Camera");
        StartActivity.listUrl.add("market://details?id=camera");
        // Three lists filled and the banner list still empty; the screen must still build and show
        // the banner area.
        ShareActivity partial = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertEquals(View.VISIBLE, partial.findViewById(R.id.banner_layout).getVisibility());
        StartActivity.bannerIcon.add("banner");
        ShareActivity full = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // With every list holding one entry, the ad shows the listed name.
        assertEquals("Camera", ((TextView) full.findViewById(R.id.ad_appname)).getText().toString());
        // The lists are static, so they are cleared to keep other tests from seeing these entries.
        StartActivity.listIcon.clear();
        StartActivity.listName.clear();
        StartActivity.listUrl.clear();
        StartActivity.bannerIcon.clear();

        screen.findViewById(R.id.home).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
        // Home is started with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
