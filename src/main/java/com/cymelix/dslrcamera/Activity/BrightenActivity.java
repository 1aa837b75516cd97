/*
 * Lets the user paint over the shared EditingActivity.bit image on a DarkenView and hand the
 * result back. onCreate reads the static bitmap before Bind, which gives it to the drawing view.
 * Bind also gives the bitmap to a hidden compare image that BrightenActivityCompareListener
 * reveals while its button is held. onClick switches the view between brush and eraser, keeping
 * the two tool highlights opposite. Next replaces EditingActivity.bit with a snapshot of the frame
 * layout before closing, while Back closes and leaves it unchanged.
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

public class BrightenActivity extends AppCompatActivity implements View.OnClickListener{

    private ImageView brighten_Back;
    private ImageView brighten_Next;
    private FrameLayout brighten_fl_Main;
    private DarkenView brighten_Imageview;
    private Bitmap Brithen_bit;

    /**
     * Package-private rather than private so BrightenActivityCompareListener, in the same package,
     * can show and hide it.
     */
    ImageView brighten_iv_CompareImage;
    private ImageView brighten_iv_Compare;

    private LinearLayout brighten_ll_Brush;
    private LinearLayout brighten_ll_Erase;

    private ImageView brighten_iv_Brush;
    private ImageView brighten_iv_Erase;

    private TextView brighten_tv_Brush;
    private TextView brighten_tv_Erase;

    /**
     * Renders the view's current drawing into a new ARGB_8888 bitmap of the view's own size, so
     * what is on screen becomes pixels. The view must already be laid out, because a zero width or
     * height makes Bitmap.createBitmap throw.
     */
    private Bitmap getbitmap(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(returnedBitmap);

        view.draw(canvas);

        return returnedBitmap;
    }

    /**
     * Looks up every view, wires the click and touch listeners and prepares the drawing view from
     * Brithen_bit. It must therefore run after setContentView and after Brithen_bit has been
     * assigned.
     */
    private void Bind() {
        brighten_Back = (ImageView) findViewById(R.id.brighten_Back);
        brighten_Back.setOnClickListener(this);

        brighten_Next = (ImageView) findViewById(R.id.brighten_Next);
        brighten_Next.setOnClickListener(this);

        brighten_fl_Main = (FrameLayout) findViewById(R.id.brighten_fl_Main);

        brighten_Imageview = (DarkenView) findViewById(R.id.brighten_Imageview);
        brighten_Imageview.setImageBitmap(Brithen_bit);
        brighten_Imageview.setIsTouchAllow(true);
        brighten_Imageview.setupDrawing();

        // The paint color comes from a resource given by its numeric id, not by an R.color name.
        brighten_Imageview.setPaintColor(getResources().getColor(2131034198));

        brighten_iv_CompareImage = (ImageView) findViewById(R.id.brighten_iv_CompareImage);
        // Receives the bitmap that was current when the screen opened; this is the image the
        // compare listener reveals.
        brighten_iv_CompareImage.setImageBitmap(EditingActivity.bit);

        brighten_iv_Compare = (ImageView) findViewById(R.id.brighten_iv_Compare);
        brighten_iv_Compare.setOnTouchListener(new BrightenActivityCompareListener(this));//listening compare image touch event and customized action will perform.

        brighten_ll_Brush = (LinearLayout) findViewById(R.id.brighten_ll_Brush);
        brighten_ll_Brush.setOnClickListener(this);

        brighten_ll_Erase = (LinearLayout) findViewById(R.id.brighten_ll_Erase);
        brighten_ll_Erase.setOnClickListener(this);

        brighten_iv_Brush = (ImageView) findViewById(R.id.brighten_iv_Brush);
        brighten_iv_Erase = (ImageView) findViewById(R.id.brighten_iv_Erase);

        brighten_tv_Brush = (TextView) findViewById(R.id.brighten_tv_Brush);
        brighten_tv_Erase = (TextView) findViewById(R.id.brighten_tv_Erase);

        // The screen opens with Brush shown as the selected tool; yellow marks the active tool and
        // white the other.
        brighten_iv_Brush.setColorFilter(getResources().getColor(R.color.yellow));
        brighten_iv_Erase.setColorFilter(getResources().getColor(R.color.white));

        brighten_tv_Brush.setTextColor(getResources().getColor(R.color.yellow));
        brighten_tv_Erase.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brighten);

        // Has to be read before Bind, which passes it to the drawing view.
        Brithen_bit = EditingActivity.bit;
        Bind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.brighten_Back: {
                finish();
                break;
            }
            case R.id.brighten_Next: {
                // The snapshot replaces the shared static bitmap, so EditingActivity and any later
                // Brighten or Darken screen start from the edited result. Back skips this step, so
                // the painting is dropped.
                EditingActivity.bit = getbitmap(brighten_fl_Main);
                finish();
                break;
            }
            case R.id.brighten_ll_Brush: {
                brighten_iv_Brush.setColorFilter(getResources().getColor(R.color.yellow));
                brighten_iv_Erase.setColorFilter(getResources().getColor(R.color.white));

                brighten_tv_Brush.setTextColor(getResources().getColor(R.color.yellow));
                brighten_tv_Erase.setTextColor(getResources().getColor(R.color.white));

                // Each tool button recolors both icons and both labels so that exactly one tool is
                // highlighted, then switches the drawing view's mode to match.
                brighten_Imageview.enableBrush();
                break;
            }
            case R.id.brighten_ll_Erase: {
                brighten_iv_Brush.setColorFilter(getResources().getColor(R.color.white));
                brighten_iv_Erase.setColorFilter(getResources().getColor(R.color.yellow));

                brighten_tv_Brush.setTextColor(getResources().getColor(R.color.white));
                brighten_tv_Erase.setTextColor(getResources().getColor(R.color.yellow));

                brighten_Imageview.enableEraser();
                break;
            }
        }
    }
}
