/*
 * Finger strokes go into a layer bitmap that onDraw paints over the image. setupDrawing must run
 * first, and setIsTouchAllow(true) must be called, before touches draw anything. A brush stroke is
 * shown live from drawPath and written into the layer only when the finger lifts. An eraser stroke
 * is written into the layer on every move.
 */
package com.cymelix.dslrcamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView a finger paints on. The strokes live in a layer of the view's size drawn over the
 * picture: the brush paints the layer in the paint colour, the eraser wipes the layer clear again.
 */
public class DarkenView extends ImageView {

    private Paint drawPaint;
    private Path drawPath;
    private Bitmap strokeBitmap;
    private Canvas strokeCanvas;
    private boolean isTouchAllow;
    private boolean erase;
    /**
     * The colour is kept apart from the paint, so a colour chosen while erasing takes effect when
     * the brush comes back.
     */
    private int paintColor = Color.BLACK;

    public DarkenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupDrawing() {
        drawPath = new Path();
        drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        // The width is 20 dp in pixels; at density 3 that is 60 px.
        drawPaint.setStrokeWidth(20 * getResources().getDisplayMetrics().density);
        enableBrush();
    }

    public void setIsTouchAllow(boolean isTouchAllow) {
        this.isTouchAllow = isTouchAllow;
    }

    public void setPaintColor(int color) {
        paintColor = color;
        // drawPaint is null until setupDrawing has run. In eraser mode the colour is only stored,
        // not applied to the paint.
        if (drawPaint != null && !erase) {
            drawPaint.setColor(color);
        }
    }

    public void enableBrush() {
        erase = false;
        // Needs setupDrawing to have run first, because drawPaint is null until then.
        drawPaint.setXfermode(null);
        drawPaint.setColor(paintColor);
    }

    public void enableEraser() {
        erase = true;
        // CLEAR mode turns the stroked pixels of the layer transparent, so the picture underneath
        // shows through again.
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size is skipped. The old layer is copied in at the top-left corner, so strokes
        // survive a resize, but any part outside the new size is cut off.
        if (w > 0 && h > 0) {
            Bitmap old = strokeBitmap;
            strokeBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            strokeCanvas = new Canvas(strokeBitmap);
            if (old != null) {
                strokeCanvas.drawBitmap(old, 0, 0, null);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (strokeBitmap != null) {
            canvas.drawBitmap(strokeBitmap, 0, 0, null);
        }
        // A brush stroke joins the layer when the finger lifts, so a see-through colour stays even
        // where the stroke crosses itself.
        if (drawPath != null && !erase) {
            canvas.drawPath(drawPath, drawPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The view falls back to normal ImageView handling when touch is off, setupDrawing has not
        // run, or the view has no size yet.
        if (!isTouchAllow || drawPath == null || strokeCanvas == null) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drawPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                drawPath.lineTo(x, y);
                if (erase) {
                    strokeCanvas.drawPath(drawPath, drawPaint);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drawPath.lineTo(x, y);
                strokeCanvas.drawPath(drawPath, drawPaint);
                // Resetting the path here means the next stroke begins empty instead of redrawing
                // this one.
                drawPath.reset();
                break;
            default:
                // Other actions, such as a second pointer, are not handled and cause no redraw.
                return false;
        }
        invalidate();
        return true;
    }
}
