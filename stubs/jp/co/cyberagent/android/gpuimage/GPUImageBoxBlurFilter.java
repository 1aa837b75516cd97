/*
 * Stand-in for the GPU image library (jp.co.cyberagent.android.gpuimage), which is not served and
 * whose OpenGL renderer does not run under the host: a plain CPU stand-in with only the members
 * this app calls.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/** Box blur: one box blur on the CPU, the blur size being the box radius in pixels. */
public class GPUImageBoxBlurFilter extends GPUImageFilter {

    private float blurSize = 1f;
    int passes = 1;

    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
    }

    @Override
    Bitmap apply(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        int[] px = pixels(source);
        int radius = Math.round(blurSize);
        for (int pass = 0; radius > 0 && pass < passes; pass++) {
            boxBlur(px, w, h, radius);
        }
        return toBitmap(px, w, h);
    }
}
