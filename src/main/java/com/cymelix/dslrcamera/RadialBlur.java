package com.cymelix.dslrcamera;

import android.graphics.Bitmap;

/**
 * A zoom blur: each pixel becomes the mean of the points on the line from it towards the centre,
 * out to a share of its distance that grows with the amount, so the centre stays sharp and the
 * edges smear outwards.
 */
public class RadialBlur {

    private static final int SAMPLES = 16;

    public static Bitmap doRadialBlur(Bitmap src, float x, float y, float amount) {
        int w = src.getWidth(), h = src.getHeight();
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        src.getPixels(in, 0, w, 0, 0, w, h);
        for (int py = 0; py < h; py++) {
            for (int px = 0; px < w; px++) {
                float dx = px - x, dy = py - y;
                int a = 0, r = 0, g = 0, b = 0;
                for (int i = 0; i < SAMPLES; i++) {
                    // Sample i lies at (1 - amount * i) of the way from the centre to this pixel.
                    float scale = 1f - amount * i;
                    int sx = Math.min(w - 1, Math.max(0, Math.round(x + dx * scale)));
                    int sy = Math.min(h - 1, Math.max(0, Math.round(y + dy * scale)));
                    int c = in[sy * w + sx];
                    a += c >>> 24; r += (c >> 16) & 255; g += (c >> 8) & 255; b += c & 255;
                }
                out[py * w + px] = ((a / SAMPLES) << 24) | ((r / SAMPLES) << 16) | ((g / SAMPLES) << 8) | (b / SAMPLES);
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }
}
