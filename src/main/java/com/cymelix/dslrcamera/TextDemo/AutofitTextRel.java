/*
 * One movable text box. A RelativeLayout holds a TextLayer that draws the text, plus three round
 * TextView handles in its corners. The persistable properties live in the TextInfo field info:
 * text, colours, background and font, and, when read through getTextInfo, position, size and
 * rotation. Style flags such as bold, alignment, spacing, shadow offsets and curve live in plain
 * fields. The style and colour setters store a value and invalidate textLayer, whose onDraw
 * searches for the text size again on every draw. Body drags use raw screen coordinates. The
 * rotate and resize handles measure angle and distance from the box's centre on screen. The
 * listener hears each phase of each gesture.
 */
package com.cymelix.dslrcamera.TextDemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymelix.dslrcamera.Activity.EditingActivity;

import java.util.Locale;

/**
 * One text box on the picture. It draws its TextInfo's text at the largest size that fits the
 * box, over its background colour or texture. While its border is visible (the mark of the box
 * the text panel acts on) a frame and three handles show: delete (top left), rotate (top right)
 * and resize (bottom right). Dragging the box moves it. Every touch is reported to the
 * TouchEventListener.
 */
public class AutofitTextRel extends RelativeLayout {

    /**
     * Drag, rotate-handle and resize-handle gestures each report down, move and up. onDelete
     * follows removal by the delete handle, and onDoubleTap follows a double tap on the body.
     */
    public interface TouchEventListener {
        void onTouchDown(View view);

        void onTouchMove(View view);

        void onTouchUp(View view);

        void onRotateDown(View view);

        void onRotateMove(View view);

        void onRotateUp(View view);

        void onScaleDown(View view);

        void onScaleMove(View view);

        void onScaleUp(View view);

        void onDelete();

        void onDoubleTap();

        void onEdit(View view, Uri uri);
    }

    /**
     * The single TextInfo this box owns. getTextInfo returns this same object each time, not a
     * copy, so a caller that keeps it sees later changes.
     */
    private final TextInfo info = new TextInfo();
    /**
     * textLayer is the first child, so the handles, added after it, draw above it and are offered
     * touches before it.
     */
    private final TextLayer textLayer;
    private final TextView deleteHandle;
    private final TextView rotateHandle;
    private final TextView scaleHandle;
    private final GestureDetector gestureDetector;
    private TouchEventListener listener;
    /**
     * Also decides whether TextLayer draws the white frame.
     */
    private boolean borderVisible;

    /**
     * None of these fields are in TextInfo, so setTextInfo leaves them as they are and getTextInfo
     * does not report them.
     */
    private Typeface typeface = Typeface.DEFAULT;
    private boolean bold;
    private boolean italic;
    private boolean capital;
    private boolean underline;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private float letterSpacing;
    private float lineSpacing;
    /**
     * Placed in the alpha byte of the shadow colour; the default 255 gives a fully opaque shadow.
     */
    private int shadowOpacity = 255;
    private int leftRightShadow;
    private int topBottomShadow;
    /**
     * The arc in degrees, copied from the editing screen by setDrawParams; 0 draws straight lines.
     */
    private int curve;

    // Where a drag, turn or resize started.
    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;
    private float downRotation;
    /**
     * downAngle is the finger's angle about the centre at the press, in degrees. downDistance is
     * the distance at the press, never below 1.
     */
    private double downAngle;
    private double downDistance;
    private int downWidth;
    private int downHeight;

    public AutofitTextRel(Context context) {
        super(context);
        // 24 dp in pixels, used both as each handle's side and, halved, as the text layer's
        // margin.
        int handle = ImageUtils.dpToPx(context, 24);

        textLayer = new TextLayer(context);
        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The margin of half a handle puts each handle's centre exactly on a corner of the text
        // layer, since the handles are a full handle size and sit in the box's corners.
        textParams.setMargins(handle / 2, handle / 2, handle / 2, handle / 2);
        addView(textLayer, textParams);

        deleteHandle = addHandle(context, "x", Color.parseColor("#F44336"), handle, ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP);
        rotateHandle = addHandle(context, "R", Color.parseColor("#2196F3"), handle, ALIGN_PARENT_RIGHT, ALIGN_PARENT_TOP);
        scaleHandle = addHandle(context, "S", Color.parseColor("#4CAF50"), handle, ALIGN_PARENT_RIGHT, ALIGN_PARENT_BOTTOM);

        // Removes the box from its parent before calling the listener. onDelete gets no view, so
        // the owner learns of the removal only after it has happened.
        deleteHandle.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                ((ViewGroup) getParent()).removeView(AutofitTextRel.this);
                if (listener != null)
                    listener.onDelete();
            }
        });
        // The handles take their touches through OnTouchListeners that return true, so they
        // consume the whole gesture. The box's own onTouchEvent does not see it, and a rotate or
        // resize does not also drag.
        rotateHandle.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                return rotateTouch(event);
            }
        });
        scaleHandle.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                return scaleTouch(event);
            }
        });
        // Only the double tap is used. The detector is fed every event from onTouchEvent.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null)
                    listener.onDoubleTap();
                return true;
            }
        });
        // A new box starts unselected, with its handles hidden and no frame.
        setBorderVisibility(false);
    }

    /**
     * Builds a white letter on a filled circle of the given colour, pinned to a corner by two
     * RelativeLayout rules, such as ALIGN_PARENT_RIGHT with ALIGN_PARENT_TOP.
     */
    private TextView addHandle(Context context, String word, int color, int size, int ruleX, int ruleY) {
        TextView handle = new TextView(context);
        handle.setText(word);
        handle.setTextColor(Color.WHITE);
        handle.setGravity(Gravity.CENTER);
        handle.setTextSize(11);
        GradientDrawable face = new GradientDrawable();
        face.setShape(GradientDrawable.OVAL);
        face.setColor(color);
        handle.setBackground(face);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(ruleX);
        params.addRule(ruleY);
        addView(handle, params);
        return handle;
    }

    public void setOnTouchCallbackListener(TouchEventListener listener) {
        this.listener = listener;
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        // INVISIBLE keeps the handles in the layout. Views that are not VISIBLE are not sent
        // touches, so hidden handles do not react.
        int handles = visible ? VISIBLE : INVISIBLE;
        deleteHandle.setVisibility(handles);
        rotateHandle.setVisibility(handles);
        scaleHandle.setVisibility(handles);
        // The frame is drawn by textLayer, so it must redraw as well.
        textLayer.invalidate();
    }

    public boolean getBorderVisibility() {
        return borderVisible;
    }

    /**
     * Takes over a copy of all of textInfo, with the TextInfo's own position, size and rotation.
     */
    public void setTextInfo(TextInfo textInfo, boolean defaultPlacement) {
        info.setTEXT(textInfo.getTEXT());
        info.setTEXT_COLOR(textInfo.getTEXT_COLOR());
        info.setTEXT_ALPHA(textInfo.getTEXT_ALPHA());
        info.setSHADOW_COLOR(textInfo.getSHADOW_COLOR());
        info.setSHADOW_PROG(textInfo.getSHADOW_PROG());
        info.setBG_COLOR(textInfo.getBG_COLOR());
        info.setBG_DRAWABLE(textInfo.getBG_DRAWABLE());
        info.setBG_ALPHA(textInfo.getBG_ALPHA());
        info.setFIELD_TWO(textInfo.getFIELD_TWO());
        // Stores the font name in info and loads its typeface in one step.
        setTextFont(textInfo.getFONT_NAME());
        // The width and height are set as new RelativeLayout params in pixels; scaleTouch and
        // getTextInfo later read and change these same params.
        setLayoutParams(new LayoutParams(textInfo.getWIDTH(), textInfo.getHEIGHT()));
        // setX and setY place the box in its parent's coordinates, translation included.
        setX(textInfo.getPOS_X());
        setY(textInfo.getPOS_Y());
        setRotation(textInfo.getROTATION());
        textLayer.invalidate();
    }

    /** The box's state now, position, size and rotation included. */
    public TextInfo getTextInfo() {
        // Position, size and rotation are read live from the view here, because dragging, turning
        // and resizing change only the view and not info.
        info.setPOS_X(getX());
        info.setPOS_Y(getY());
        // Reads the pixel sizes that setTextInfo stored in the layout params.
        info.setWIDTH(getLayoutParams().width);
        info.setHEIGHT(getLayoutParams().height);
        info.setROTATION(getRotation());
        return info;
    }

    public void setBoldFont() {
        // Each call toggles the flag, so calling it twice returns to the earlier style; the same
        // holds for italic, capital and underline.
        bold = !bold;
        textLayer.invalidate();
    }

    public void setItalicFont() {
        italic = !italic;
        textLayer.invalidate();
    }

    public void setCapitalFont() {
        capital = !capital;
        textLayer.invalidate();
    }

    public void setUnderLineFont() {
        underline = !underline;
        textLayer.invalidate();
    }

    public void setLeftAlignMent() {
        // ALIGN_NORMAL lines up each line of the StaticLayout on the start side, which is the left
        // for left-to-right text; ALIGN_OPPOSITE lines them up on the end side.
        alignment = Layout.Alignment.ALIGN_NORMAL;
        textLayer.invalidate();
    }

    public void setCenterAlignMent() {
        alignment = Layout.Alignment.ALIGN_CENTER;
        textLayer.invalidate();
    }

    public void setRightAlignMent() {
        alignment = Layout.Alignment.ALIGN_OPPOSITE;
        textLayer.invalidate();
    }

    /** Space between letters: each unit is a twentieth of the text size. */
    public void applyLetterSpacing(float spacing) {
        // setUpPaint divides this by 20 into ems. For example, 10 gives 0.5 em, which is 20 px at
        // a 40 px text size.
        letterSpacing = spacing;
        textLayer.invalidate();
    }

    /** Extra space between lines, in dp. */
    public void applyLineSpacing(float spacing) {
        // Passed to StaticLayout as added space per line after multiplying by the density, so 5 at
        // density 2 adds 10 px.
        lineSpacing = spacing;
        textLayer.invalidate();
    }

    /** A font file in assets; "" is the system font. */
    public void setTextFont(String fontName) {
        info.setFONT_NAME(fontName);
        // The empty name falls back to Typeface.DEFAULT; any other name is loaded from assets on
        // every call.
        typeface = fontName.length() == 0 ? Typeface.DEFAULT : Typeface.createFromAsset(getContext().getAssets(), fontName);
        textLayer.invalidate();
    }

    public String getFontName() {
        return info.getFONT_NAME();
    }

    public void setTextColor(int color) {
        info.setTEXT_COLOR(color);
        textLayer.invalidate();
    }

    public int getTextColor() {
        return info.getTEXT_COLOR();
    }

    /** 0 (clear) to 100 (opaque). */
    public void setTextAlpha(int alpha) {
        // setUpPaint scales this to 0–255 with integer division, so 50 becomes 127.
        info.setTEXT_ALPHA(alpha);
        textLayer.invalidate();
    }

    public int getTextAlpha() {
        return info.getTEXT_ALPHA();
    }

    public void setTextShadowColor(int color) {
        info.setSHADOW_COLOR(color);
        textLayer.invalidate();
    }

    public int getTextShadowColor() {
        return info.getSHADOW_COLOR();
    }

    /** The shadow's size: its blur radius in px. */
    public void setTextShadowProg(int progress) {
        info.setSHADOW_PROG(progress);
        textLayer.invalidate();
    }

    public int getTextShadowProg() {
        return info.getSHADOW_PROG();
    }

    /** The shadow's opacity, 0 to 255. */
    public void setTextShadowOpacity(int opacity) {
        // The shadow colour's own alpha byte is dropped when this value is placed in its alpha
        // byte.
        shadowOpacity = opacity;
        textLayer.invalidate();
    }

    /** The shadow's horizontal offset in px, positive to the right. */
    public void setLeftRightShadow(int offset) {
        leftRightShadow = offset;
        textLayer.invalidate();
    }

    /** The shadow's vertical offset in px, positive downwards. */
    public void setTopBottomShadow(int offset) {
        topBottomShadow = offset;
        textLayer.invalidate();
    }

    public void setBgColor(int color) {
        info.setBG_COLOR(color);
        textLayer.invalidate();
    }

    public int getBgColor() {
        return info.getBG_COLOR();
    }

    /** A texture drawable's name, "btxt" + number, tiled behind the text; "0" for none. */
    public void setBgDrawable(String name) {
        // Any name other than "0" is looked up as a drawable in drawBackground and tiled in place
        // of the background colour.
        info.setBG_DRAWABLE(name);
        textLayer.invalidate();
    }

    public String getBgDrawable() {
        return info.getBG_DRAWABLE();
    }

    /** The background's opacity, 0 to 255. */
    public void setBgAlpha(int alpha) {
        // With a texture this is the opacity itself. With a colour it is multiplied by the
        // colour's own alpha: colour alpha 200 with 128 here gives 100.
        info.setBG_ALPHA(alpha);
        textLayer.invalidate();
    }

    public int getBgAlpha() {
        return info.getBG_ALPHA();
    }

    /**
     * Redraws the text along the curve the editor's curve bar set (EditingActivity.curveValue):
     * the text runs on an arc of that many degrees, bulging up when positive and down when
     * negative; 0 is straight.
     */
    public void setDrawParams() {
        // The box must have been created with an EditingActivity as its context, or this cast
        // fails.
        curve = ((EditingActivity) getContext()).curveValue;
        textLayer.invalidate();
    }

    public void incrX() {
        // Moves the box by 1 dp without telling the listener; the other three nudges do the same.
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

    /** Dragging the box moves it; a second tap soon after the first is a double tap. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the box itself moves during the drag, so
                // coordinates local to the view would shift under the finger.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                if (listener != null)
                    listener.onTouchDown(this);
                break;
            case MotionEvent.ACTION_MOVE:
                // The new position is the start position plus the finger's travel. For example, a
                // press at raw x 300 with the box at x 100, followed by a move to raw x 340, puts
                // the box at 140.
                setX(downX + event.getRawX() - downRawX);
                setY(downY + event.getRawY() - downRawY);
                if (listener != null)
                    listener.onTouchMove(this);
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null)
                    listener.onTouchUp(this);
                break;
        }
        // Fed after the drag handling so that a double tap is still reported. Returning true keeps
        // the whole gesture in this box.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** The centre of the box in screen pixels; turning and resizing keep it in place. */
    private float[] screenCentre() {
        int[] parentOnScreen = new int[2];
        ((View) getParent()).getLocationOnScreen(parentOnScreen);
        // getX and getY include the translation. setRotation turns about the default pivot, the
        // view's centre, so this point stays the same at any rotation.
        return new float[]{parentOnScreen[0] + getX() + getWidth() / 2f, parentOnScreen[1] + getY() + getHeight() / 2f};
    }

    private boolean rotateTouch(MotionEvent event) {
        float[] centre = screenCentre();
        // atan2 works in screen coordinates, where y grows downwards, so the angle increases
        // clockwise, the same sense as View rotation. The result runs from -180 to 180 degrees.
        double angle = Math.toDegrees(Math.atan2(event.getRawY() - centre[1], event.getRawX() - centre[0]));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downAngle = angle;
                downRotation = getRotation();
                if (listener != null)
                    listener.onRotateDown(this);
                break;
            case MotionEvent.ACTION_MOVE:
                // The box turns by the finger's change of angle. For example, moving from right of
                // the centre (0°) to below it (90°) adds 90° clockwise. Crossing ±180 changes the
                // value by 360, which looks the same on screen.
                setRotation((float) (downRotation + angle - downAngle));
                if (listener != null)
                    listener.onRotateMove(this);
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null)
                    listener.onRotateUp(this);
                break;
        }
        return true;
    }

    private boolean scaleTouch(MotionEvent event) {
        float[] centre = screenCentre();
        double distance = Math.hypot(event.getRawX() - centre[0], event.getRawY() - centre[1]);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The floor of 1 keeps the ratio below from dividing by zero when the press lands
                // on the centre.
                downDistance = Math.max(1, distance);
                downWidth = getLayoutParams().width;
                downHeight = getLayoutParams().height;
                if (listener != null)
                    listener.onScaleDown(this);
                break;
            case MotionEvent.ACTION_MOVE:
                int least = ImageUtils.dpToPx(getContext(), 48);
                // The size grows in proportion to the finger's distance. For example, width 300 at
                // distance 100 becomes 450 at distance 150. Neither side drops below 48 dp, which
                // is 96 px at density 2.
                int width = Math.max(least, (int) (downWidth * distance / downDistance));
                int height = Math.max(least, (int) (downHeight * distance / downDistance));
                // The centre is taken from the old size, so the box grows and shrinks about its
                // centre instead of its top-left corner.
                float centreX = getX() + getLayoutParams().width / 2f;
                float centreY = getY() + getLayoutParams().height / 2f;
                getLayoutParams().width = width;
                getLayoutParams().height = height;
                setX(centreX - width / 2f);
                setY(centreY - height / 2f);
                // The params were changed in place, so a layout pass is needed to apply them.
                requestLayout();
                if (listener != null)
                    listener.onScaleMove(this);
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null)
                    listener.onScaleUp(this);
                break;
        }
        return true;
    }

    /** Draws the background, the fitted (or curved) text and, while selected, the frame. */
    private class TextLayer extends View {

        /**
         * One paint is reused for every draw; setUpPaint and the size searches overwrite it each
         * time.
         */
        private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint framePaint = new Paint();
        /**
         * textureName is the name textureShader was built for, so the shader is rebuilt only when
         * BG_DRAWABLE changes.
         */
        private String textureName;
        private BitmapShader textureShader;

        TextLayer(Context context) {
            super(context);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setColor(Color.WHITE);
            framePaint.setStrokeWidth(ImageUtils.dpToPx(context, 1));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int width = getWidth();
            int height = getHeight();
            drawBackground(canvas, width, height);

            // 4 dp of padding on each side. For example, a 200×100 layer at density 2 leaves a
            // 184×84 area for the text.
            int pad = ImageUtils.dpToPx(getContext(), 4);
            int textWidth = width - 2 * pad;
            int textHeight = height - 2 * pad;
            // Capitals are applied only when drawing; info keeps the text as typed.
            String text = capital ? info.getTEXT().toUpperCase(Locale.getDefault()) : info.getTEXT();
            // An empty text, or a box smaller than its padding, skips the text but still gets its
            // background and frame.
            if (textWidth > 0 && textHeight > 0 && text.length() > 0) {
                setUpPaint();
                if (curve == 0)
                    drawStraight(canvas, text, pad, textWidth, textHeight);
                else
                    drawCurved(canvas, text.replace('\n', ' '), width, height, textWidth, textHeight);
            }
            if (borderVisible)
                canvas.drawRect(0, 0, width - 1, height - 1, framePaint);
        }

        private void drawBackground(Canvas canvas, int width, int height) {
            // Cleared first, so a colour background drawn after a texture does not keep the old
            // shader.
            bgPaint.setShader(null);
            if (!info.getBG_DRAWABLE().equals("0")) {
                // The texture is decoded once per name, not on every draw.
                if (!info.getBG_DRAWABLE().equals(textureName)) {
                    textureName = info.getBG_DRAWABLE();
                    int res = getResources().getIdentifier(textureName, "drawable", getContext().getPackageName());
                    Bitmap texture = BitmapFactory.decodeResource(getResources(), res);
                    // REPEAT tiles the texture in both directions from the layer's top-left
                    // corner.
                    textureShader = new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                }
                bgPaint.setShader(textureShader);
                // With a bitmap shader the paint's colour is not used; only its alpha, set next,
                // affects the result.
                bgPaint.setColor(Color.BLACK);
                bgPaint.setAlpha(info.getBG_ALPHA());
            } else {
                bgPaint.setColor(info.getBG_COLOR());
                bgPaint.setAlpha(Color.alpha(info.getBG_COLOR()) * info.getBG_ALPHA() / 255);
            }
            canvas.drawRect(0, 0, width, height, bgPaint);
        }

        private void setUpPaint() {
            paint.setTypeface(typeface);
            paint.setFakeBoldText(bold);
            // A negative skew slants the glyph tops to the right, giving a fake italic.
            paint.setTextSkewX(italic ? -0.25f : 0);
            paint.setUnderlineText(underline);
            paint.setLetterSpacing(letterSpacing / 20f);
            paint.setColor(info.getTEXT_COLOR());
            paint.setAlpha(info.getTEXT_ALPHA() * 255 / 100);
            // A shadow with zero size and no offset is removed. Any offset with zero size still
            // gets a radius of 1, since a radius of 0 would remove the shadow layer.
            if (info.getSHADOW_PROG() == 0 && leftRightShadow == 0 && topBottomShadow == 0)
                paint.clearShadowLayer();
            else
                paint.setShadowLayer(Math.max(1, info.getSHADOW_PROG()), leftRightShadow, topBottomShadow,
                        (shadowOpacity << 24) | (info.getSHADOW_COLOR() & 0xFFFFFF));
        }

        private StaticLayout layout(String text, int width) {
            // Line spacing uses a multiplier of 1 plus the added dp converted to px. Font padding
            // is left out, so the measured height is just the lines.
            return new StaticLayout(text, paint, width, alignment, 1f,
                    lineSpacing * getResources().getDisplayMetrics().density, false);
        }

        /** The largest size whose wrapped lines fit the box without breaking a word. */
        private boolean fits(String text, int width, int height) {
            if (layout(text, width).getHeight() > height)
                return false;
            // A word wider than the box would be split mid-word by StaticLayout, so any size that
            // needs such a split is rejected.
            for (String word : text.split("\\s+"))
                if (paint.measureText(word) > width)
                    return false;
            return true;
        }

        private void drawStraight(Canvas canvas, String text, int pad, int textWidth, int textHeight) {
            float low = 1;
            float high = textHeight;
            // A binary search between 1 and the area's height, assuming that anything smaller than
            // a fitting size also fits. Sixteen halvings narrow an 83 px range to about 0.0013 px.
            // low ends as the largest size tested that fits, or 1 if none fit.
            for (int i = 0; i < 16; i++) {
                paint.setTextSize((low + high) / 2);
                if (fits(text, textWidth, textHeight))
                    low = paint.getTextSize();
                else
                    high = paint.getTextSize();
            }
            paint.setTextSize(low);
            StaticLayout layout = layout(text, textWidth);
            canvas.save();
            // Centres the wrapped block vertically. For example, with a height of 84 and a layout
            // height of 60, the text starts 12 px below the padding.
            canvas.translate(pad, pad + (textHeight - layout.getHeight()) / 2f);
            layout.draw(canvas);
            canvas.restore();
        }

        /**
         * One line on an arc of |curve| degrees whose length is the text's width. The size is the
         * largest at which the line fits the width and a third of the height.
         */
        private void drawCurved(Canvas canvas, String text, int width, int height, int textWidth, int textHeight) {
            float low = 1;
            float high = textHeight;
            for (int i = 0; i < 16; i++) {
                paint.setTextSize((low + high) / 2);
                // The curved search accepts a size only if the whole line fits the width and one
                // line height is at most a third of the area's height.
                if (paint.measureText(text) <= textWidth && paint.getFontSpacing() <= textHeight / 3f)
                    low = paint.getTextSize();
                else
                    high = paint.getTextSize();
            }
            paint.setTextSize(low);
            float length = paint.measureText(text);
            // The sweep is capped at 359°, so the arc never closes into a full circle.
            float sweep = Math.min(Math.abs(curve), 359);
            // Chooses the radius so that the arc's length equals the text's width. For example,
            // 300 px of text on 90° gives a radius of about 191 px.
            float radius = (float) (length / Math.toRadians(sweep));
            // The rise is the arc's height above the chord joining its ends: radius × (1 −
            // cos(half the sweep)). For 90° and radius 191 that is about 56 px. Sweeps above 180°
            // use the 180° value, which gives one radius.
            float rise = (float) (radius * (1 - Math.cos(Math.toRadians(Math.min(sweep, 180)) / 2)));
            float centreX = width / 2f;
            Path path = new Path();
            // Android arc angles run clockwise from three o'clock, so 270 is the top of the
            // circle. The arc spans sweep/2 on either side of it, running left to right over the
            // top. The peak is at top and the ends lie rise below it, and the half-line shift
            // moves the band down by half a line.
            if (curve > 0) {
                float top = (height - rise) / 2f + paint.getFontSpacing() / 2f;
                path.addArc(new RectF(centreX - radius, top, centreX + radius, top + 2 * radius), 270 - sweep / 2, sweep);
            } else {
                // The arc starts left of the circle's bottom (90 + sweep/2) and sweeps back across
                // with a negative sweep, so the text still reads left to right. Its lowest point
                // is at bottom, so the band from bottom − rise to bottom is centred vertically.
                float bottom = (height + rise) / 2f;
                path.addArc(new RectF(centreX - radius, bottom - 2 * radius, centreX + radius, bottom), 90 + sweep / 2, -sweep);
            }
            // Left alignment starts the text at the arc's start; because the arc is exactly the
            // text's length, it fills the arc end to end.
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawTextOnPath(text, path, 0, 0, paint);
        }
    }
}
