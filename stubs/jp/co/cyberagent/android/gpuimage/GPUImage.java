/*
 * Stand-in for the GPU image library (jp.co.cyberagent.android.gpuimage), which is not served and
 * whose OpenGL renderer does not run under the host: a plain CPU stand-in with only the members
 * this app calls.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

/** The renderer: it holds one filter and applies it on the CPU. */
public class GPUImage {

    private GPUImageFilter filter;

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** Nothing is drawn on screen here: the result comes from getBitmapWithFilterApplied. */
    public void requestRender() {
    }

    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return filter.apply(bitmap);
    }
}
