/*
 * Stand-in for the GPU image library (jp.co.cyberagent.android.gpuimage), which is not served and
 * whose OpenGL renderer does not run under the host: a plain CPU stand-in with only the members
 * this app calls.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/** Filter base: each filter works on the CPU and returns a new bitmap. */
public abstract class GPUImageFilter {

    abstract Bitmap apply(Bitmap source);

    /**
     * Separable box blur of the given radius in both directions over ARGB pixels; edges are
     * clamped.
     */
    static void boxBlur(int[] px, int w, int h, int radius) {
        int[] tmp = new int[px.length];
        blurLine(px, tmp, w, h, radius, 1, w);
        blurLine(tmp, px, h, w, radius, w, 1);
    }

    // Runs along lines of length len (step between pixels), lines apart by lineStep.
    private static void blurLine(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
        int window = 2 * radius + 1;
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int c = in[base + clamp(i, len) * step];
                a += c >>> 24; r += (c >> 16) & 255; g += (c >> 8) & 255; b += c & 255;
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int cOut = in[base + clamp(i - radius, len) * step];
                int cIn = in[base + clamp(i + radius + 1, len) * step];
                a += (cIn >>> 24) - (cOut >>> 24);
                r += ((cIn >> 16) & 255) - ((cOut >> 16) & 255);
                g += ((cIn >> 8) & 255) - ((cOut >> 8) & 255);
                b += (cIn & 255) - (cOut & 255);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }

    static int[] pixels(Bitmap source) {
        int[] px = new int[source.getWidth() * source.getHeight()];
        source.getPixels(px, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
        return px;
    }

    static Bitmap toBitmap(int[] px, int w, int h) {
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }
}
