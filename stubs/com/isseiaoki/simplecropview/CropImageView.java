/*
 * Stand-in for com.isseiaoki.simplecropview.CropImageView, which no registry here serves.
 * A small working replacement written from its callers (Crop2Activity and its click listener),
 * with only the members they call: the picture is shown with a fixed crop frame drawn over it,
 * the frame being the largest rectangle of the mode's ratio centred in the picture (FREE and
 * FIT_IMAGE: the whole picture); rotateImage turns the picture itself by 90 degrees; and
 * getCroppedBitmap returns the pixels inside the frame (CIRCLE: transparent outside the circle).
 * The frame cannot be dragged or resized by touch.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum CropMode {
        FIT_IMAGE(0, 0), SQUARE(1, 1), RATIO_3_4(3, 4), RATIO_4_3(4, 3), RATIO_9_16(9, 16),
        RATIO_16_9(16, 9), FREE(0, 0), CIRCLE(1, 1), CIRCLE_SQUARE(1, 1);

        final int w;
        final int h;

        CropMode(int w, int h) {
            this.w = w;
            this.h = h;
        }
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private Bitmap picture;
    private int ratioW;
    private int ratioH;
    private boolean circle;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3f);
        framePaint.setColor(Color.WHITE);
        dimPaint.setColor(0x99000000);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        picture = bm;
        super.setImageBitmap(bm);
    }

    public void setCropMode(CropMode mode) {
        ratioW = mode.w;
        ratioH = mode.h;
        circle = mode == CropMode.CIRCLE;
        invalidate();
    }

    /** A fixed ratio frame, width to height. */
    public void setCustomRatio(int ratioX, int ratioY) {
        ratioW = ratioX;
        ratioH = ratioY;
        circle = false;
        invalidate();
    }

    /** Turns the picture itself; ROTATE_90D is clockwise, ROTATE_M90D anticlockwise. */
    public void rotateImage(RotateDegrees degrees) {
        if (picture == null) return;
        Matrix m = new Matrix();
        m.postRotate(degrees.degrees);
        setImageBitmap(Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), m, false));
    }

    /** The frame in picture pixels. */
    private Rect frame() {
        int w = picture.getWidth();
        int h = picture.getHeight();
        int fw = w;
        int fh = h;
        if (ratioW > 0 && ratioH > 0) {
            if ((long) w * ratioH > (long) h * ratioW) {
                fw = h * ratioW / ratioH;
            } else {
                fh = w * ratioH / ratioW;
            }
        }
        int left = (w - fw) / 2;
        int top = (h - fh) / 2;
        return new Rect(left, top, left + fw, top + fh);
    }

    public Bitmap getCroppedBitmap() {
        if (picture == null) return null;
        Rect f = frame();
        Bitmap crop = Bitmap.createBitmap(picture, f.left, f.top, f.width(), f.height());
        if (!circle) return crop;
        Bitmap round = Bitmap.createBitmap(f.width(), f.height(), Bitmap.Config.ARGB_8888);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setShader(new BitmapShader(crop, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(round).drawCircle(f.width() / 2f, f.height() / 2f, f.width() / 2f, p);
        return round;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (picture == null) return;
        RectF shown = new RectF(frame());
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        RectF all = new RectF(0, 0, picture.getWidth(), picture.getHeight());
        getImageMatrix().mapRect(all);
        all.offset(getPaddingLeft(), getPaddingTop());
        outside.addRect(all, Path.Direction.CW);
        if (circle) {
            outside.addOval(shown, Path.Direction.CW);
        } else {
            outside.addRect(shown, Path.Direction.CW);
        }
        canvas.drawPath(outside, dimPaint);
        if (circle) {
            canvas.drawOval(shown, framePaint);
        } else {
            canvas.drawRect(shown, framePaint);
        }
    }
}
