package com.cymelix.dslrcamera.TextDemo;

import android.view.View;

/**
 * Hands out view ids that no inflated layout uses, for the text boxes added by code.
 */
public class ViewIdGenerator {

    public static int generateViewId() {
        return View.generateViewId();
    }
}
