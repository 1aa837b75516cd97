/*
 * Stand-in for the GPU image library (jp.co.cyberagent.android.gpuimage), which is not served and
 * whose OpenGL renderer does not run under the host: a plain CPU stand-in with only the members
 * this app calls.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * Gaussian blur: three box-blur passes on the CPU, which come close to a gaussian of the blur size
 * in pixels.
 */
public class GPUImageGaussianBlurFilter extends GPUImageBoxBlurFilter {

    public GPUImageGaussianBlurFilter() {
        passes = 3;
    }
}
