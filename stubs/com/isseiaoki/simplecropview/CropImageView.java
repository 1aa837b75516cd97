/*
 * Stand-in for com.isseiaoki.simplecropview.CropImageView, which no registry here serves.
 * A small working replacement written from its callers (Crop2Activity and its click listener),
 * with only the members they call: the picture is shown with a crop frame drawn over it.
 * setCropMode, setCustomRatio and rotateImage set the frame to the largest rectangle of the ratio
 * centred in the picture (FREE and FIT_IMAGE: the whole picture); rotateImage turns the picture
 * itself by 90 degrees. A finger drag that starts inside the frame moves it, kept inside the
 * picture; in FREE a drag that starts near a corner moves that corner while the opposite one
 * stays, and the other modes keep the frame's ratio and size. getCroppedBitmap returns the pixels
 * inside the frame (CIRCLE: transparent outside the circle).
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
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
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
    private boolean free;
    /** Set by frame() when first needed after a mode, ratio or picture change; then moved by drags. */
    private Rect frame;
    /**
     * During a drag: the frame at ACTION_DOWN, the finger then in picture pixels, and for a
     * corner drag the corner that stays.
     */
    private Rect dragFrom;
    private PointF downAt;
    private Point stays;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();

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
        frame = null;
        super.setImageBitmap(bm);
    }

    public void setCropMode(CropMode mode) {
        ratioW = mode.w;
        ratioH = mode.h;
        circle = mode == CropMode.CIRCLE;
        free = mode == CropMode.FREE;
        frame = null;
        invalidate();
    }

    /** A fixed ratio frame, width to height. */
    public void setCustomRatio(int ratioX, int ratioY) {
        ratioW = ratioX;
        ratioH = ratioY;
        circle = false;
        free = false;
        frame = null;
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
        if (frame != null) return frame;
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
        frame = new Rect(left, top, left + fw, top + fh);
        return frame;
    }

    /** A rectangle in picture pixels mapped to where it shows in the view. */
    private RectF toView(RectF r) {
        getImageMatrix().mapRect(r);
        r.offset(getPaddingLeft(), getPaddingTop());
        return r;
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    /** In FREE, the corner opposite the frame corner within reach of view point (x, y), else null. */
    private Point cornerOpposite(float x, float y) {
        if (!free) return null;
        Rect f = frame();
        RectF v = toView(new RectF(f));
        float reach = 24 * getResources().getDisplayMetrics().density;
        boolean left = Math.abs(x - v.left) < Math.abs(x - v.right);
        boolean top = Math.abs(y - v.top) < Math.abs(y - v.bottom);
        if (Math.abs(x - (left ? v.left : v.right)) > reach) return null;
        if (Math.abs(y - (top ? v.top : v.bottom)) > reach) return null;
        return new Point(left ? f.right : f.left, top ? f.bottom : f.top);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (picture == null) return super.onTouchEvent(e);
        Matrix toPicture = new Matrix();
        getImageMatrix().invert(toPicture);
        float[] p = {e.getX() - getPaddingLeft(), e.getY() - getPaddingTop()};
        toPicture.mapPoints(p);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stays = cornerOpposite(e.getX(), e.getY());
                if (stays == null && !frame().contains((int) p[0], (int) p[1])) {
                    return super.onTouchEvent(e);
                }
                dragFrom = new Rect(frame());
                downAt = new PointF(p[0], p[1]);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (dragFrom == null) break;
                int dx = Math.round(p[0] - downAt.x), dy = Math.round(p[1] - downAt.y);
                int w = picture.getWidth(), h = picture.getHeight();
                Rect r = new Rect(dragFrom);
                if (stays == null) {
                    r.offsetTo(clamp(r.left + dx, 0, w - r.width()), clamp(r.top + dy, 0, h - r.height()));
                } else {
                    int x = clamp((stays.x == r.left ? r.right : r.left) + dx, 0, w);
                    int y = clamp((stays.y == r.top ? r.bottom : r.top) + dy, 0, h);
                    r.set(Math.min(x, stays.x), Math.min(y, stays.y), Math.max(x, stays.x), Math.max(y, stays.y));
                }
                if (!r.isEmpty()) frame = r;
                if (e.getActionMasked() == MotionEvent.ACTION_UP) dragFrom = null;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragFrom = null;
                break;
        }
        return super.onTouchEvent(e);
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
        RectF shown = toView(new RectF(frame()));
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        RectF all = toView(new RectF(0, 0, picture.getWidth(), picture.getHeight()));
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
