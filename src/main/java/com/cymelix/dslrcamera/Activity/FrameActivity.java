/*
 * Frame-picking screen. onCreate takes the shared EditingActivity.bit, sizes fl_FrameMain to that
 * bitmap, shows it there and fills a list of frames; FrameItemClickListener draws the chosen frame
 * into iv_Frame over the photo, and holding compare shows the unframed bitmap. Next draws the
 * container into a bitmap, trims fully transparent edges with CropBitmapTransparency and stores it
 * in EditingActivity.bit before finishing; Back just finishes.
 */
package com.cymelix.dslrcamera.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cymelix.dslrcamera.FrameAdpter;
import com.cymelix.dslrcamera.FrameModel;
import com.cymelix.dslrcamera.HorizontalListView;
import com.cymelix.dslrcamera.R;

import java.util.ArrayList;

public class FrameActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView frame_Back;
    ImageView iv_Frame;
    private ImageView frame_Next, frame_iv_Compare;
    private FrameLayout frame_fl_Main;
    private ImageView frame_iv_Original_Image;
    ImageView frame_iv_CompareImage;
    private HorizontalListView grid_Frame;
    private Bitmap frameBit;

    /**
     * Raw list of FrameModel filled by FrameArrayList; its positions match the adapter's, which
     * FrameItemClickListener relies on to look up the frame.
     */
    ArrayList framelist;
    FrameAdpter frameadpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames);
        // Must be non-null, since Bind reads its width and height.
        frameBit = EditingActivity.bit;
        Bind();
    }

    private void Bind() {

        frame_Back = findViewById(R.id.iv_FrameBack);
        frame_Back.setOnClickListener(this);
        frame_Next = findViewById(R.id.iv_FrameNext);
        frame_Next.setOnClickListener(this);
        frame_fl_Main = findViewById(R.id.fl_FrameMain);
        // The container takes the bitmap's pixel size, centred, so the capture on Next has that
        // size when the layout honours these params.
        frame_fl_Main.setLayoutParams(new FrameLayout.LayoutParams(frameBit.getWidth(), frameBit.getHeight(), Gravity.CENTER));
        iv_Frame = findViewById(R.id.iv_Frame);
        frame_iv_Original_Image = findViewById(R.id.iv_FrameOriginalImage);
        frame_iv_Original_Image.setImageBitmap(frameBit);
        frame_iv_Original_Image.setOnClickListener(this);
        frame_iv_CompareImage = findViewById(R.id.iv_CompareFrameImage);
        frame_iv_CompareImage.setImageBitmap(EditingActivity.bit);
        frame_iv_Compare = findViewById(R.id.frame_iv_Compare);
        frame_iv_Compare.setOnTouchListener(new FrameCompareTouchListener(this));
        grid_Frame = findViewById(R.id.grid_Frames);
        FrameArrayList();
        frameadpter = new FrameAdpter(this, framelist);
        grid_Frame.setAdapter(frameadpter);
        grid_Frame.setOnItemClickListener(new FrameItemClickListener(this));
    }

    /**
     * Sixteen entries, each built from two drawable ids; the tapped entry's Frame() id is what
     * goes into iv_Frame.
     */
    void FrameArrayList() {
        framelist = new ArrayList<FrameModel>();
        framelist.add(new FrameModel(R.drawable.nullimg, R.drawable.nullfram));
        framelist.add(new FrameModel(R.drawable.icon_frame, R.drawable.lorangefram));
        framelist.add(new FrameModel(R.drawable.frame1, R.drawable.wooden1fram));
        framelist.add(new FrameModel(R.drawable.frame2, R.drawable.wooden2fram));
        framelist.add(new FrameModel(R.drawable.frame3, R.drawable.wooden3fram));
        framelist.add(new FrameModel(R.drawable.frame4, R.drawable.wooden4fram));
        framelist.add(new FrameModel(R.drawable.frame5, R.drawable.wooden5fram));
        framelist.add(new FrameModel(R.drawable.frame6, R.drawable.wooden6fram));
        framelist.add(new FrameModel(R.drawable.frame7, R.drawable.wooden7fram));
        framelist.add(new FrameModel(R.drawable.frame8, R.drawable.wooden8fram));
        framelist.add(new FrameModel(R.drawable.frame_11, R.drawable.woodenfram));
        framelist.add(new FrameModel(R.drawable.frame_12, R.drawable.woodenf2ram));
        framelist.add(new FrameModel(R.drawable.frame_13, R.drawable.woodenf3ram));
        framelist.add(new FrameModel(R.drawable.frame_14, R.drawable.woodenf4ram));
        framelist.add(new FrameModel(R.drawable.frame_15, R.drawable.woodenf5ram));
        framelist.add(new FrameModel(R.drawable.frame_16, R.drawable.woodenf6ram));
    }

    /**
     * Returns the smallest sub-bitmap holding every pixel with nonzero alpha, or null when all are
     * fully transparent; it reads each pixel once. Example: in a 4x3 bitmap whose only visible
     * pixels are (1,0) and (2,2), the bounds become x 1 to 2 and y 0 to 2, giving a 2x3 crop from
     * (1,0).
     */
    private static Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        // Minimums start past the last index and maximums at -1, so the first visible pixel sets
        // all four.
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // The unsigned shift leaves the top byte, alpha, as 0 to 255 without sign
                // extension.
                int alpha = (sourceBitmap.getPixel(x, y) >>> 24);
                if (alpha > 0) { // pixel is not 100% transparent
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        // Bounds stay crossed only when no pixel was visible.
        if ((maxX < minX) || (maxY < minY)) {
            return null;
        }
        Bitmap bm = Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
        return bm;
    }

    /**
     * A new ARGB_8888 bitmap starts fully transparent, so parts of the container that draw nothing
     * stay transparent and get trimmed.
     */
    private Bitmap getbitmap(View layout) {
        Bitmap screenShot = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenShot);
        layout.draw(canvas);
        return CropBitmapTransparency(screenShot);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_FrameBack:
                finish();
                break;
            case R.id.iv_FrameNext:
               // If nothing visible was drawn, null is what gets stored here.
               EditingActivity.bit = getbitmap(frame_fl_Main);
                finish();
                break;
        }

    }
}
