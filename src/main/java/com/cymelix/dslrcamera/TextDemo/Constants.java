package com.cymelix.dslrcamera.TextDemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.SeekBar;

import com.cymelix.dslrcamera.R;

/**
 * Shared pieces of the text tool: the text panel's slide animations, the panel's typefaces, the
 * text background textures and the tiling of a texture over a picture.
 */
public class Constants {

    /** The text background textures; item N of the texture list is "btxt" + N. */
    public static final int[] imageId = {R.drawable.btxt0, R.drawable.btxt1, R.drawable.btxt2,
            R.drawable.btxt3, R.drawable.btxt4, R.drawable.btxt5};

    private static Typeface textTypeface;
    private static Typeface headerTypeface;

    /** The panel slides up from below its own bottom edge into place. */
    public static Animation getAnimUp(Context context) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(300);
        return animation;
    }

    /** The panel slides down out of sight. */
    public static Animation getAnimDown(Context context) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(300);
        return animation;
    }

    /** The typeface of the panel's labels, loaded once from assets. */
    public static Typeface getTextTypeface(Context context) {
        if (textTypeface == null)
            textTypeface = Typeface.createFromAsset(context.getAssets(), "font1.ttf");
        return textTypeface;
    }

    /** The typeface of the panel's headings, loaded once from assets. */
    public static Typeface getHeaderTypeface(Context context) {
        if (headerTypeface == null)
            headerTypeface = Typeface.createFromAsset(context.getAssets(), "splshfont.OTF");
        return headerTypeface;
    }

    /**
     * A bitmap of the picture's size covered with the texture tileRes, each tile a square whose
     * side is the seek bar's progress plus 10 px.
     */
    public static Bitmap getTiledBitmap(Context context, int tileRes, Bitmap picture, SeekBar seekBar) {
        int side = seekBar.getProgress() + 10;
        Bitmap tile = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), tileRes), side, side, true);
        Bitmap tiled = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        new Canvas(tiled).drawRect(0, 0, tiled.getWidth(), tiled.getHeight(), paint);
        return tiled;
    }
}
