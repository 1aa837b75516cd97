package com.cymelix.dslrcamera;

import jp.co.cyberagent.android.gpuimage.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;

/**
 * Sets a filter's own strength from a 0–100 value: the blur size in pixels for the two blurs,
 * the block size in pixels for pixelation.
 */
public class FilterAdjuster {

    private final GPUImageFilter filter;

    public FilterAdjuster(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void adjust(int percent) {
        if (filter instanceof GPUImageGaussianBlurFilter) {
            ((GPUImageGaussianBlurFilter) filter).setBlurSize(range(percent, 0f, 50f));
        } else if (filter instanceof GPUImageBoxBlurFilter) {
            ((GPUImageBoxBlurFilter) filter).setBlurSize(range(percent, 0f, 25f));
        } else if (filter instanceof GPUImagePixelationFilter) {
            ((GPUImagePixelationFilter) filter).setPixel(range(percent, 1f, 100f));
        }
    }

    private static float range(int percent, float start, float end) {
        return (end - start) * percent / 100f + start;
    }
}
