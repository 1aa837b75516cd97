/*
 * Lets the user paint red strokes over the shared EditingActivity.bit image on a DarkenView and
 * hand the result back. onCreate copies the static bitmap into DarkenBit before Bind, which gives
 * it to the drawing view. Bind also gives the bitmap to a hidden compare image that
 * DarkenActivityCompareListener shows during a press. onClick swaps between brush and eraser and
 * keeps the yellow highlight on the active tool. Next overwrites EditingActivity.bit with a
 * snapshot of the frame layout and closes, while Back closes without changing it.
 */
package com.cymelix.dslrcamera.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymelix.dslrcamera.DarkenView;
import com.cymelix.dslrcamera.R;

public class DarkenActivity extends AppCompatActivity implements View.OnClickListener{

    private ImageView darken_Back;
    private ImageView darken_Next;
    private FrameLayout darken_fl_Main;
    private DarkenView darken_Imageview;
    private Bitmap DarkenBit;

    /**
     * Package-private so DarkenActivityCompareListener, in the same package, can change its
     * visibility.
     */
    ImageView darken_iv_CompareImage;
    private ImageView darken_iv_Compare;

    private LinearLayout darken_ll_Brush;
    private LinearLayout darken_ll_Erase;

    private ImageView darken_iv_Brush;
    private ImageView darken_iv_Erase;

    private TextView darken_tv_Brush;
    private TextView darken_tv_Erase;

    /**
     * Draws the view into a fresh ARGB_8888 bitmap of the view's size, turning what is on screen
     * into pixels. It needs a laid-out view, since a zero width or height makes
     * Bitmap.createBitmap throw.
     */
    private Bitmap getbitmap(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Finds the views, attaches the listeners and prepares the drawing view from DarkenBit. It
     * therefore depends on setContentView and on DarkenBit having been set first.
     */
    private void Bind() {
        darken_Back = (ImageView) findViewById(R.id.darken_Back);
        darken_Back.setOnClickListener(this);

        darken_Next = (ImageView) findViewById(R.id.darken_Next);
        darken_Next.setOnClickListener(this);

        darken_fl_Main = (FrameLayout) findViewById(R.id.darken_fl_Main);

        darken_Imageview = (DarkenView) findViewById(R.id.darken_Imageview);
        darken_Imageview.setImageBitmap(DarkenBit);
        darken_Imageview.setIsTouchAllow(true);
        darken_Imageview.setupDrawing();

        // Strokes are painted in the red color resource.
        darken_Imageview.setPaintColor(getResources().getColor(R.color.red));

        darken_iv_CompareImage = (ImageView) findViewById(R.id.darken_iv_CompareImage);
        // Gets the bitmap that was current on entry, which the compare listener reveals while the
        // button is held.
        darken_iv_CompareImage.setImageBitmap(EditingActivity.bit);

        darken_iv_Compare = (ImageView) findViewById(R.id.darken_iv_Compare);
        darken_iv_Compare.setOnTouchListener(new DarkenActivityCompareListener(this));//listening compare image touch event and customized action will perform.

        darken_ll_Brush = (LinearLayout) findViewById(R.id.darken_ll_Brush);
        darken_ll_Brush.setOnClickListener(this);

        darken_ll_Erase = (LinearLayout) findViewById(R.id.darken_ll_Erase);
        darken_ll_Erase.setOnClickListener(this);

        darken_iv_Brush = (ImageView) findViewById(R.id.darken_iv_Brush);
        darken_iv_Erase = (ImageView) findViewById(R.id.darken_iv_Erase);

        darken_tv_Brush = (TextView) findViewById(R.id.darken_tv_Brush);
        darken_tv_Erase = (TextView) findViewById(R.id.darken_tv_Erase);

        // Brush starts highlighted in yellow and Erase in white, marking Brush as the active tool.
        darken_iv_Brush.setColorFilter(getResources().getColor(R.color.yellow));
        darken_iv_Erase.setColorFilter(getResources().getColor(R.color.white));

        darken_tv_Brush.setTextColor(getResources().getColor(R.color.yellow));
        darken_tv_Erase.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_darken);
        // Set before Bind, which hands it to the drawing view.
        DarkenBit = EditingActivity.bit;
        Bind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.darken_Back: {
                finish();
                break;
            }
            case R.id.darken_Next: {
                // The snapshot becomes the shared bitmap, so EditingActivity and later editing
                // screens see the painted result. Back skips this step, so the strokes are lost.
                EditingActivity.bit = getbitmap(darken_fl_Main);
                finish();
                break;
            }
            // Both tool buttons recolor both icons and labels so that only one tool is yellow,
            // then put the drawing view into the matching mode.
            case R.id.darken_ll_Brush: {
                darken_iv_Brush.setColorFilter(getResources().getColor(R.color.yellow));
                darken_iv_Erase.setColorFilter(getResources().getColor(R.color.white));

                darken_tv_Brush.setTextColor(getResources().getColor(R.color.yellow));
                darken_tv_Erase.setTextColor(getResources().getColor(R.color.white));

                darken_Imageview.enableBrush();
                break;
            }
            case R.id.darken_ll_Erase: {
                darken_iv_Brush.setColorFilter(getResources().getColor(R.color.white));
                darken_iv_Erase.setColorFilter(getResources().getColor(R.color.yellow));

                darken_tv_Brush.setTextColor(getResources().getColor(R.color.white));
                darken_tv_Erase.setTextColor(getResources().getColor(R.color.yellow));

                darken_Imageview.enableEraser();
                break;
            }
        }
    }
}
