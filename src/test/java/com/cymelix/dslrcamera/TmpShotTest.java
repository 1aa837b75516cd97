package com.cymelix.dslrcamera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.cymelix.dslrcamera.Activity.EditingActivity;
import com.cymelix.dslrcamera.Utility.Glob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TmpShotTest {
    @Test
    public void shot() throws Exception {
        Bitmap b = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        new Canvas(b).drawColor(Color.BLUE);
        Glob.bitmap = b;
        EditingActivity a = Robolectric.buildActivity(EditingActivity.class).setup().get();
        a.findViewById(R.id.iv_Text).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.tv_Edit_Text)).setText("Hello\nworld");
        d.findViewById(R.id.btn_Text_Ok).performClick();
        int[] tabs = {R.id.btn_fonts, R.id.btn_font_style, R.id.btn_font_shadow, R.id.btn_bg};
        for (int i = 0; i < tabs.length; i++) {
            a.findViewById(tabs[i]).performClick();
            if (i == 3) a.findViewById(R.id.btnTextBold).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View root = a.getWindow().getDecorView();
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            try (FileOutputStream out = new FileOutputStream("target/shot" + i + ".png")) { shot.compress(Bitmap.CompressFormat.PNG, 100, out); }
        }
    }
}
