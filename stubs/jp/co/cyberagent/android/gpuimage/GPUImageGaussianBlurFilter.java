package jp.co.cyberagent.android.gpuimage;

/**
 * Stand-in for the GPU image library's gaussian blur (not served; no OpenGL under the host): three
 * box-blur passes on the CPU, which come close to a gaussian of the blur size in pixels.
 */
public class GPUImageGaussianBlurFilter extends GPUImageBoxBlurFilter {

    public GPUImageGaussianBlurFilter() {
        passes = 3;
    }
}
