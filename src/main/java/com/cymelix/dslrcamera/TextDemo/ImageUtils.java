package com.cymelix.dslrcamera.TextDemo;

import android.content.Context;

/**
 * Size conversions for the text tool.
 */
public class ImageUtils {

    /** dp to whole pixels at the screen's density, rounded. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
