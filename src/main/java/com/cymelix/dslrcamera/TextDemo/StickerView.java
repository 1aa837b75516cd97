package com.cymelix.dslrcamera.TextDemo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

/**
 * A picture sticker the text tool's methods can select (its border), tint, fade, hue-shift and
 * move one step at a time.
 */
public class StickerView extends ImageView {

    public interface TouchEventListener {
        void onTouchDown(View view);

        void onTouchMove(View view);

        void onTouchUp(View view);
    }

    private boolean borderVisible;
    private int color = Color.TRANSPARENT;
    private final Paint borderPaint = new Paint();

    public StickerView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(ImageUtils.dpToPx(context, 1));
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    public boolean getBorderVisbilty() {
        return borderVisible;
    }

    /** Tints the sticker with the colour. */
    public void setColor(int color) {
        this.color = color;
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public int getColor() {
        return color;
    }

    /** "colored" once a tint is set, else "white" (the sticker's own colours). */
    public String getColorType() {
        return color == Color.TRANSPARENT ? "white" : "colored";
    }

    /** Opacity 0-255. */
    public void setAlphaProg(int alpha) {
        setImageAlpha(alpha);
    }

    /** Turns the hue by the progress, in degrees. */
    public void setHueProg(int degrees) {
        ColorMatrix hue = new ColorMatrix();
        hue.setRotate(0, degrees);
        hue.setRotate(1, degrees);
        hue.setRotate(2, degrees);
        setColorFilter(new ColorMatrixColorFilter(hue));
    }

    public void incrX() {
        setX(getX() + ImageUtils.dpToPx(getContext(), 1));
    }

    public void decX() {
        setX(getX() - ImageUtils.dpToPx(getContext(), 1));
    }

    public void incrY() {
        setY(getY() + ImageUtils.dpToPx(getContext(), 1));
    }

    public void decY() {
        setY(getY() - ImageUtils.dpToPx(getContext(), 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderVisible)
            canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, borderPaint);
    }
}
