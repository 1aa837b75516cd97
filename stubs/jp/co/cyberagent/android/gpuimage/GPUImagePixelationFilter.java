/*
 * Stand-in for the GPU image library (jp.co.cyberagent.android.gpuimage), which is not served and
 * whose OpenGL renderer does not run under the host: a plain CPU stand-in with only the members
 * this app calls.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/** Pixelation: on the CPU each square block of the pixel size takes the colour at its centre. */
public class GPUImagePixelationFilter extends GPUImageFilter {

    private float pixel = 1f;

    public void setPixel(float pixel) {
        this.pixel = pixel;
    }

    @Override
    Bitmap apply(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        int[] px = pixels(source);
        int[] out = new int[px.length];
        int size = Math.max(1, Math.round(pixel));
        for (int y = 0; y < h; y++) {
            int sy = Math.min(h - 1, (y / size) * size + size / 2);
            for (int x = 0; x < w; x++) {
                int sx = Math.min(w - 1, (x / size) * size + size / 2);
                out[y * w + x] = px[sy * w + sx];
            }
        }
        return toBitmap(out, w, h);
    }
}
