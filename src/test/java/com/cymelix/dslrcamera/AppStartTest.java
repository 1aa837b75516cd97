/*
 * Runs the app's start under Robolectric and checks the home screen. The first test finds the
 * single launcher activity declared for the app's package and starts it. It then moves the main
 * looper to just before and just after the 5 s splash count, and checks that the home screen
 * starts only after that and that the splash finishes. The second test presses the gallery button
 * on the home screen and answers the pick request twice, first with a cancel and then with a photo
 * URI, and checks that only the photo opens the crop screen. savePng renders a screen into
 * target/screens so each run leaves a picture of it.
 */
package com.cymelix.dslrcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.cymelix.dslrcamera.Activity.Crop2Activity;
import com.cymelix.dslrcamera.Activity.StartActivity;
import com.cymelix.dslrcamera.Utility.Glob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/** The app's start (the README's start command runs this class) and the home screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Draws the activity's window at a phone's size into target/screens/NAME.png and prints the path. */
    static String savePng(Activity activity, String name) throws Exception {
        // The decor view holds the whole window, so measuring it at an exact 480 x 800 gives the
        // same picture whatever display the test host has.
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Layout has to follow measure; without it the views keep zero bounds and draw nothing.
        decor.layout(0, 0, 480, 800);
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on the first run; on later runs mkdirs just returns false.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    @Test
    public void launcherShowsSplashThenHome() throws Exception {
        // Limiting the intent to the app's own package means only its manifest's MAIN/LAUNCHER
        // entry can match.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(1, found.size());
        launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        // The class is loaded by the name the manifest resolved to, so the test follows the
        // declared launcher instead of naming the splash class.
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // Taken before setup, so the waits below count from the same moment as the splash's own 5
        // s count.
        long t0 = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        savePng(splash, "1-splash");

        // The title's animation has run during setup: the 5 s count from onCreate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(t0 + 4900 - SystemClock.uptimeMillis()));
        // At 4.9 s the count has not run out, so nothing may have been started yet; if setup took
        // 300 ms, the idle above ran for 4600 ms.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // 200 ms more brings the total to 5.1 s, past the 5 s mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        savePng(Robolectric.buildActivity(StartActivity.class, home).setup().get(), "2-home");
    }

    @Test
    public void pickedPhotoOpensCropAndCancelStaysHome() {
        // The home screen is built with no intent, as it can be when reached directly.
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        home.findViewById(R.id.btnGallery).performClick();
        // A start for result also lands in the plain started-activities queue; taking it off on
        // the next line keeps the null check after the cancel about new starts only.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(!home.isFinishing());

        // Cleared first, so the check at the end proves the result handler sets the gallery value
        // and no earlier test left it there.
        Glob.DSLRArt = 0;
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent crop = shadowOf(home).getNextStartedActivity();
        assertEquals(Crop2Activity.class.getName(), crop.getComponent().getClassName());
        // The crop screen receives the picked URI as a string extra under "image_Uri".
        assertEquals(photo.toString(), crop.getStringExtra("image_Uri"));
        assertEquals(Glob.DSLRGallery, Glob.DSLRArt);
    }
}
