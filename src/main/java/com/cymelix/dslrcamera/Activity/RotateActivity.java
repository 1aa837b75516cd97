/*
 * Lets the user rotate and flip the image shared through EditingActivity.bit and writes the result
 * back there. onCreate takes the shared bitmap, then Bind wires the views: the seek bar, through
 * RotateSeekListener, sets the image view's rotation, and the two flip buttons toggle a 180-degree
 * turn about the X or Y axis. These are view transforms only; the pixels change only when Next
 * draws rotate_fl_Main into a new bitmap, crops its transparent margins and stores it in
 * EditingActivity.bit before finishing. Back finishes without touching the shared bitmap.
 */
package com.cymelix.dslrcamera.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cymelix.dslrcamera.R;

public  class RotateActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView rotate_Back,rotate_Next,ll_Rotate,ll_V_Flip,ll_H_Flip,rotate_iv_Compare;
    private FrameLayout rotate_fl_Main,fl_ListPanel;
    private LinearLayout rotate_ll_Footer,lll_Rotate,lll_V_Flip,lll_H_Flip,rotat_ll_pannel;
    private Bitmap rotatebit,rotatebit1;
    private TextView tv_H_Flip,tv_V_Flip,tv_Rotate;

    private SeekBar Rotate_seek;
    /**
     * Package-private so RotateSeekListener can set the rotation of rotate_iv_Original_Image
     * directly.
     */
    ImageView rotate_iv_CompareImage,rotate_iv_Original_Image;
    /**
     * True means the axis is not flipped yet, so the next click turns the image 180 degrees and
     * clears the flag; a second click turns it back to 0.
     */
    private boolean flippedHorizontal = true,flippedVertical = true;

    /**
     * Must run after setContentView and after rotatebit is assigned, because it looks up the views
     * and shows rotatebit at once.
     */
    private void Bind() {
        rotate_Back = (ImageView)findViewById(R.id.rotate_Back);rotate_Back.setOnClickListener(this);
        rotate_Next = (ImageView)findViewById(R.id.rotate_Next); rotate_Next.setOnClickListener(this);
        rotate_fl_Main = (FrameLayout)findViewById(R.id.rotate_fl_Main);

        rotate_iv_Original_Image = (ImageView)findViewById(R.id.rotate_iv_Original_Image);
        rotate_iv_Original_Image.setImageBitmap(rotatebit);
        fl_ListPanel = (FrameLayout)findViewById(R.id.fl_ListPanel);
        rotate_ll_Footer = (LinearLayout)findViewById(R.id.rotate_ll_Footer);
        lll_H_Flip = (LinearLayout)findViewById(R.id.lll_H_Flip);
        lll_H_Flip.setOnClickListener(this);
        lll_V_Flip = (LinearLayout)findViewById(R.id.lll_V_Flip);
        lll_V_Flip.setOnClickListener(this);
        lll_Rotate = (LinearLayout)findViewById(R.id.lll_Rotate);
        lll_Rotate.setOnClickListener(this);

        ll_H_Flip = (ImageView)findViewById(R.id.ll_H_Flip);
        ll_V_Flip = (ImageView)findViewById(R.id.ll_V_Flip);
        ll_Rotate = (ImageView)findViewById(R.id.ll_Rotate);


        tv_H_Flip = (TextView)findViewById(R.id.tv_H_Flip);
        tv_V_Flip = (TextView)findViewById(R.id.tv_V_Flip);
        tv_Rotate = (TextView)findViewById(R.id.tv_Rotate);

        rotat_ll_pannel = (LinearLayout)findViewById(R.id.rotat_ll_pannel);


        Rotate_seek = (SeekBar)findViewById(R.id.Rotate_seek);
        Rotate_seek.setOnSeekBarChangeListener(new RotateSeekListener(this));
        rotate_iv_CompareImage = (ImageView)findViewById(R.id.rotate_iv_CompareImage);
        rotate_iv_CompareImage.setImageBitmap(EditingActivity.bit);
        rotate_iv_Compare = (ImageView)findViewById(R.id.rotate_iv_Compare);
        rotate_iv_Compare.setOnTouchListener(new CompareTouchListener(this));
    }
    // Crops the bitmap to the bounds of its non-transparent pixels; null if all pixels are transparent.
    private static Bitmap CropBitmapTransparency(Bitmap sourceBitmap)
    {
        // Bounds start outside the image (min at the size, max at -1) so the first opaque pixel
        // sets all four.
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for(int y = 0; y < sourceBitmap.getHeight(); y++)
        {
            for(int x = 0; x < sourceBitmap.getWidth(); x++)
            {
                // Shifting the ARGB colour right by 24 bits and masking with 255 leaves the alpha
                // byte, 0 to 255.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if(alpha > 0)
                {
                    if(x < minX)
                        minX = x;
                    if(x > maxX)
                        maxX = x;
                    if(y < minY)
                        minY = y;
                    if(y > maxY)
                        maxY = y;
                }
            }
        }
        // Max below min means no pixel had alpha above 0, as the start values were never replaced.
        if((maxX < minX) || (maxY < minY))
            return null;
        // Bounds are inclusive, hence the +1: opaque columns 3 to 7 give a width of 5.
        Bitmap bitmap = Bitmap.createBitmap(sourceBitmap, minX,
                minY, (maxX - minX) + 1,(maxY - minY) + 1);
        return bitmap;
    }
    /**
     * Resets all three tool icons and labels to the primary colour; each tool case then paints its
     * own pair in the accent colour, leaving only the selected tool highlighted.
     */
    private void callcolor() {

        ll_Rotate.setColorFilter(getResources().getColor(R.color.colorPrimary));
        ll_H_Flip.setColorFilter(getResources().getColor(R.color.colorPrimary));
        ll_V_Flip.setColorFilter(getResources().getColor(R.color.colorPrimary));

        tv_Rotate.setTextColor(getResources().getColor(R.color.colorPrimary));
        tv_V_Flip.setTextColor(getResources().getColor(R.color.colorPrimary));
        tv_H_Flip.setTextColor(getResources().getColor(R.color.colorPrimary));

    }
    /**
     * Renders the view as currently laid out, transforms of its children included, into an ARGB
     * bitmap and trims transparent edges; may return null if nothing opaque was drawn.
     */
    private Bitmap getbitmap(View view)
    {
        // A view with zero width or height, for example one not yet laid out, makes createBitmap
        // throw.
        Bitmap returnedBitmap=Bitmap.createBitmap(view.getWidth(),view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(returnedBitmap);
        view.draw(canvas);
        return CropBitmapTransparency(returnedBitmap);
    }
    @Override
    public void onClick(View v) {
        // Slides from 200 pixels below into place; it is used only by the rotate case.
        Animation a = new TranslateAnimation(0, 0, 200, 0);

        switch (v.getId()) {
            case R.id.rotate_Back:
                rotat_ll_pannel.setVisibility(View.GONE);
                finish();

                break;
            case R.id.rotate_Next:
                rotat_ll_pannel.setVisibility(View.GONE);
                // Replaces the shared bitmap with the drawn result; it becomes null if the frame
                // drew no opaque pixel.
                EditingActivity.bit = getbitmap(rotate_fl_Main);
                finish();
                break;

            case R.id.lll_Rotate:
                callcolor();
                ll_Rotate.setColorFilter(getResources().getColor(R.color.colorAccent));
                tv_Rotate.setTextColor(getResources().getColor(R.color.colorAccent));
                rotat_ll_pannel.setVisibility(View.VISIBLE);
                a.setDuration(500);

                // Keeps the panel at its end position after the animation ends instead of snapping
                // back.
                a.setFillAfter(true);
                fl_ListPanel.setBackgroundColor(getResources().getColor(R.color.Back));
                fl_ListPanel.startAnimation(a);
                break;
            case R.id.lll_V_Flip:
                callcolor();
                // Opening a flip tool hides the rotation slider panel.
                rotat_ll_pannel.setVisibility(View.GONE);
                ll_V_Flip.setColorFilter(getResources().getColor(R.color.colorAccent));
                tv_V_Flip.setTextColor(getResources().getColor(R.color.colorAccent));
                if (flippedVertical ) {
                    rotate_iv_Original_Image.setRotationX(180);
                    flippedVertical = false;
                } else {
                    rotate_iv_Original_Image.setRotationX(0);
                    flippedVertical = true;
                }
                break;
            case R.id.lll_H_Flip:
                callcolor();
                rotat_ll_pannel.setVisibility(View.GONE);
                ll_H_Flip.setColorFilter(getResources().getColor(R.color.colorAccent));
                tv_H_Flip.setTextColor(getResources().getColor(R.color.colorAccent));
                if (flippedHorizontal ) {
                    rotate_iv_Original_Image.setRotationY(180);
                    flippedHorizontal = false;
                } else {
                    rotate_iv_Original_Image.setRotationY(0);
                    flippedHorizontal = true;
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rotate);
        rotatebit = EditingActivity.bit;
        rotatebit1 = rotatebit;
        Bind();
    }
}
