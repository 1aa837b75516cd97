package com.cymelix.dslrcamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Laid over the blurred (or pixelated) picture, it draws the given unblurred picture; a finger
 * stroke, POINTSIZE wide, wipes it away along its path so the picture under it shows there.
 */
public class Drewerview extends View {

    private final Bitmap source;
    private Bitmap picture;
    private Canvas pictureCanvas;
    private final Paint wipePaint = new Paint();
    private final Path path = new Path();

    public Drewerview(Context context, Bitmap bitmap) {
        super(context);
        source = bitmap;
        wipePaint.setAntiAlias(true);
        wipePaint.setStyle(Paint.Style.STROKE);
        wipePaint.setStrokeCap(Paint.Cap.ROUND);
        wipePaint.setStrokeJoin(Paint.Join.ROUND);
        wipePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setPOINTSIZE(50);
        reset();
    }

    public void setPOINTSIZE(int size) {
        wipePaint.setStrokeWidth(size);
    }

    /** Brings the whole picture back. */
    public void reset() {
        picture = source.copy(Bitmap.Config.ARGB_8888, true);
        pictureCanvas = new Canvas(picture);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(picture, null, new Rect(0, 0, getWidth(), getHeight()), null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The view may be shown at another size than the picture: touches are mapped onto it.
        float x = event.getX() * picture.getWidth() / Math.max(1, getWidth());
        float y = event.getY() * picture.getHeight() / Math.max(1, getHeight());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                break;
            default:
                return false;
        }
        pictureCanvas.drawPath(path, wipePaint);
        invalidate();
        return true;
    }
}
