package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/**
 * Stand-in for the GPU image library's gaussian blur (not served; no OpenGL under the host): three
 * box-blur passes on the CPU, which come close to a gaussian of the blur size in pixels.
 */
public class GPUImageGaussianBlurFilter extends GPUImageFilter {

    private float blurSize = 1f;

    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
    }

    @Override
    Bitmap apply(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        int[] px = pixels(source);
        int radius = Math.round(blurSize);
        if (radius > 0) {
            for (int pass = 0; pass < 3; pass++) {
                boxBlur(px, w, h, radius);
            }
        }
        return toBitmap(px, w, h);
    }
}
