/*
 * A view that draws one bitmap through a Matrix and lets a finger move, turn and resize it. The
 * matrix holds the whole placement. place sets it once the view has a size, drags post
 * translations, and the resize handle posts a scale and a rotation about the sticker's centre. Hit
 * tests map the touch back through the inverse matrix into bitmap pixels, so they hold at any
 * rotation. The owner hears of taps through OperationListener: onDeleteClick comes from the delete
 * handle, and onEdit then onTop come when a drag starts on the sticker.
 */
package com.cymelix.dslrcamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker laid over the picture. A finger drags it; in edit mode a frame is drawn round it with a
 * delete handle at the top left and a scale-and-rotate handle at the bottom right. Out of edit
 * mode only the sticker is drawn. Touches outside the sticker pass on to the views below.
 */
public class StickerView extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    /**
     * The mode is set on ACTION_DOWN and read on each ACTION_MOVE; ACTION_UP or ACTION_CANCEL
     * returns it to MODE_NONE.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_SCALE_ROTATE = 2;

    private Bitmap mBitmap;
    private final Matrix matrix = new Matrix();
    /**
     * True once place has fitted the current bitmap; later size changes then leave the matrix
     * alone.
     */
    private boolean placed;
    private boolean isInEdit;
    private OperationListener operationListener;
    private int mode = MODE_NONE;
    /**
     * The finger position at the previous handled event; each move applies the change since then.
     */
    private float lastX, lastY;
    private final float handleRadius;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint resizePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        super(context);
        // 12 dp in pixels, used both as the drawn size of the handles and as the touch radius
        // around them.
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
        resizePaint.setColor(Color.BLUE);
    }

    public void setImageResource(int resId) {
        mBitmap = BitmapFactory.decodeResource(getResources(), resId);
        // Cleared so that place fits the new bitmap. If the view has no size yet, place returns
        // and the work waits for onSizeChanged.
        placed = false;
        place();
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    /** Puts a new sticker in the middle, a third of the view's shorter side wide. */
    private void place() {
        if (placed || mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Example: a 900×600 view and a 400×200 bitmap give scale = 600 / 3 / 400 = 0.5. The
        // sticker then shows at 200×100 and is moved to (350, 250), the middle. The translation is
        // posted after the scale, so it is measured in view pixels.
        float scale = Math.min(getWidth(), getHeight()) / 3f / Math.max(mBitmap.getWidth(), mBitmap.getHeight());
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2f,
                (getHeight() - mBitmap.getHeight() * scale) / 2f);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Fits a sticker that was set before layout gave the view a size.
        place();
    }

    /** The four corners on screen: top left, top right, bottom right, bottom left. */
    private float[] corners() {
        // The corners are mapped through the matrix, so the frame and handles turn and grow with
        // the sticker.
        float w = mBitmap.getWidth(), h = mBitmap.getHeight();
        float[] pts = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(pts);
        return pts;
    }

    private float[] centre() {
        float[] c = {mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f};
        matrix.mapPoints(c);
        return c;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, matrix, null);
        if (isInEdit) {
            float[] p = corners();
            for (int i = 0; i < 8; i += 2) {
                // Joins each corner to the next one; % 8 wraps the last corner (indices 6 and 7)
                // back to the first.
                canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], framePaint);
            }
            canvas.drawCircle(p[0], p[1], handleRadius, deletePaint);
            canvas.drawCircle(p[4], p[5], handleRadius, resizePaint);
        }
    }

    /**
     * Compares squared distances, so no square root is needed.
     */
    private static boolean near(float x, float y, float px, float py, float r) {
        return (x - px) * (x - px) + (y - py) * (y - py) <= r * r;
    }

    private boolean onSticker(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        // The point is now in bitmap pixels, so a plain rectangle test works however the sticker
        // is turned or scaled.
        return p[0] >= 0 && p[1] >= 0 && p[0] <= mBitmap.getWidth() && p[1] <= mBitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float[] p = corners();
                // The delete handle is tested first, so where it overlaps the resize handle or the
                // sticker body, the tap deletes. The method returns before mode or lastX change.
                if (isInEdit && near(x, y, p[0], p[1], handleRadius)) {
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                }
                if (isInEdit && near(x, y, p[4], p[5], handleRadius)) {
                    mode = MODE_SCALE_ROTATE;
                } else if (onSticker(x, y)) {
                    mode = MODE_DRAG;
                    if (operationListener != null) {
                        operationListener.onEdit(this);
                        operationListener.onTop(this);
                    }
                } else {
                    // Returning false refuses the gesture. This view then gets none of its later
                    // events, and the touch goes on to the views below.
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mode == MODE_DRAG) {
                    // Example for the resize handle: centre (100, 100), previous finger (200,
                    // 100), current finger (100, 300). The distance grows from 100 to 200, giving
                    // scale 2, and the angle goes from 0° to 90°, giving a 90° turn. Both
                    // operations pivot on the centre, so the centre stays where it is.
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == MODE_SCALE_ROTATE) {
                    // The handle stays under the finger: the sticker turns and grows about its
                    // centre by the change in the finger's angle and distance from the centre.
                    float[] c = centre();
                    float oldDist = (float) Math.hypot(lastX - c[0], lastY - c[1]);
                    float newDist = (float) Math.hypot(x - c[0], y - c[1]);
                    // A zero distance would divide by zero below and leave the angle undefined, so
                    // that event is skipped.
                    if (oldDist > 0 && newDist > 0) {
                        float scale = newDist / oldDist;
                        float degrees = (float) Math.toDegrees(Math.atan2(y - c[1], x - c[0])
                                - Math.atan2(lastY - c[1], lastX - c[0]));
                        matrix.postScale(scale, scale, c[0], c[1]);
                        matrix.postRotate(degrees, c[0], c[1]);
                    }
                }
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                break;
        }
        // Saved for every handled event, ACTION_DOWN included, so the first move measures from the
        // press.
        lastX = x;
        lastY = y;
        return true;
    }
}
