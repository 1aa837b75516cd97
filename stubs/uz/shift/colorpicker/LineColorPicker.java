/*
 * Stand-in for uz.shift.colorpicker (the line colour picker library is not served): our own small
 * replacement written from the editor's calls.
 */
package uz.shift.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of colour cells side by side. A tap picks the cell under it, marks it with a frame and
 * tells the listener; setSelectedColor marks a colour without telling anyone.
 */
public class LineColorPicker extends View {

    private int[] colors = new int[0];
    private int selectedColor = Color.WHITE;
    private OnColorChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getColor() {
        return selectedColor;
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (colors.length == 0 || getWidth() == 0)
            return false;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int index = (int) (event.getX() * colors.length / getWidth());
            selectedColor = colors[Math.max(0, Math.min(colors.length - 1, index))];
            invalidate();
            if (listener != null)
                listener.onColorChanged(selectedColor);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / Math.max(1, colors.length);
        for (int i = 0; i < colors.length; i++) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colors[i]);
            canvas.drawRect(i * cell, 0, (i + 1) * cell, getHeight(), paint);
            if (colors[i] == selectedColor) {
                // The picked cell: a frame in the inverse colour, so it shows on light and dark cells.
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(getHeight() / 8f);
                paint.setColor(colors[i] ^ 0x00FFFFFF);
                canvas.drawRect(i * cell, 0, (i + 1) * cell, getHeight(), paint);
            }
        }
    }
}
