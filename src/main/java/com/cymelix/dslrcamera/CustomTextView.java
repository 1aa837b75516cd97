package com.cymelix.dslrcamera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

/**
 * A text overlay with an edit mode: while in edit it is framed, otherwise drawn bare.
 */
public class CustomTextView extends TextView {

    private boolean inEdit;
    private final Paint framePaint = new Paint();

    public CustomTextView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (inEdit)
            canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, framePaint);
    }
}
