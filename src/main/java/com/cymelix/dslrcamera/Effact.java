/*
 * Colour effects for an ImageView, each applied as a 4×5 ColorMatrix filter. Each public method
 * builds one matrix, either directly, through scale (a gain per channel plus one shared offset) or
 * through saturation. It then hands the matrix to setColorFilter, which replaces any filter the
 * view already had, so effects never stack. applyEffectNone removes the filter. The bitmap's
 * pixels are never changed; the filter acts only when the view draws.
 */
package com.cymelix.dslrcamera;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The colour effects of the effect screen. Each one sets its own colour filter on the ImageView
 * (the bitmap itself is untouched); applyEffectNone clears it.
 */
public class Effact {

    /**
     * The rows are R, G, B and A. Each output channel is that row's weights times (R, G, B, A)
     * plus its fifth entry, on a 0–255 scale, and the result is clamped to 0–255.
     */
    private static void apply(ImageView imageView, float[] matrix) {
        imageView.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(matrix)));
    }

    /** Scales each channel and adds the same offset to all three. */
    private static void scale(ImageView imageView, float r, float g, float b, float offset) {
        apply(imageView, new float[]{
                r, 0, 0, 0, offset,
                0, g, 0, 0, offset,
                0, 0, b, 0, offset,
                0, 0, 0, 1, 0});
    }

    /**
     * setSaturation(0) gives grey, 1 leaves colours as they are, and values above 1 strengthen
     * them.
     */
    private static void saturation(ImageView imageView, float sat) {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(sat);
        imageView.setColorFilter(new ColorMatrixColorFilter(cm));
    }

    public static void applyEffectNone(ImageView imageView) {
        imageView.clearColorFilter();
    }

    /** Grey. */
    public static void applyEffect1(ImageView imageView) {
        saturation(imageView, 0f);
    }

    /** Sepia. */
    public static void applyEffect2(ImageView imageView) {
        apply(imageView, new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** Negative. */
    public static void applyEffect4(ImageView imageView) {
        // Each channel becomes 255 minus itself: 200 turns into 55, and 0 turns into 255.
        scale(imageView, -1, -1, -1, 255);
    }

    /** Warm. */
    public static void applyEffect5(ImageView imageView) {
        scale(imageView, 1.2f, 1.05f, 0.8f, 0);
    }

    /** Cool. */
    public static void applyEffect6(ImageView imageView) {
        scale(imageView, 0.8f, 1.0f, 1.25f, 0);
    }

    /** Vivid. */
    public static void applyEffect7(ImageView imageView) {
        saturation(imageView, 2f);
    }

    /** High contrast. */
    public static void applyEffect9(ImageView imageView) {
        // The formula 1.5v − 64 keeps 128 at 128 and spreads the other values away from it. For
        // example, 100 becomes 86, 200 becomes 236, and 220 becomes 266, which clamps to 255.
        scale(imageView, 1.5f, 1.5f, 1.5f, -64);
    }

    /** Bright. */
    public static void applyEffect11(ImageView imageView) {
        // Adds 50 to every channel, so anything above 205 clamps to 255.
        scale(imageView, 1, 1, 1, 50);
    }

    /** Dark. */
    public static void applyEffect12(ImageView imageView) {
        scale(imageView, 0.6f, 0.6f, 0.6f, 0);
    }

    /** Polaroid. */
    public static void applyEffect14(ImageView imageView) {
        apply(imageView, new float[]{
                1.438f, -0.062f, -0.062f, 0, 0,
                -0.122f, 1.378f, -0.122f, 0, 0,
                -0.016f, -0.016f, 1.483f, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** Red only. */
    public static void applyEffect15(ImageView imageView) {
        // Green and blue are multiplied by 0, leaving only red.
        scale(imageView, 1, 0, 0, 0);
    }

    /** Green tint. */
    public static void applyEffect16(ImageView imageView) {
        scale(imageView, 0.85f, 1.2f, 0.85f, 0);
    }

    /** Purple tint. */
    public static void applyEffect17(ImageView imageView) {
        scale(imageView, 1.15f, 0.8f, 1.2f, 0);
    }

    /** Black and white, hard. */
    public static void applyEffect18(ImageView imageView) {
        // The three weights sum to 1, so each row gives 1.5 × luminance − 64. A mid grey of 128
        // stays at 128, while pure red 255 gives 0.45 × 255 − 64 ≈ 51 in all three channels.
        float m = 1.5f;
        apply(imageView, new float[]{
                0.3f * m, 0.59f * m, 0.11f * m, 0, -64,
                0.3f * m, 0.59f * m, 0.11f * m, 0, -64,
                0.3f * m, 0.59f * m, 0.11f * m, 0, -64,
                0, 0, 0, 1, 0});
    }

    /** Red and blue swapped. */
    public static void applyEffect19(ImageView imageView) {
        // Output red is read from input blue, and output blue from input red.
        apply(imageView, new float[]{
                0, 0, 1, 0, 0,
                0, 1, 0, 0, 0,
                1, 0, 0, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** Faded. */
    public static void applyEffect20(ImageView imageView) {
        // The formula 0.7v + 40 squeezes the range 0..255 into 40..218.5, lifting blacks and
        // dimming whites.
        scale(imageView, 0.7f, 0.7f, 0.7f, 40);
    }

    /** Muted. */
    public static void applyEffect21(ImageView imageView) {
        saturation(imageView, 0.5f);
    }

    /** Golden. */
    public static void applyEffect22(ImageView imageView) {
        scale(imageView, 1.2f, 1.1f, 0.6f, 10);
    }
}
