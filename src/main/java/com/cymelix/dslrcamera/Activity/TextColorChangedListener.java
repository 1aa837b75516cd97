/*
 * Sends each picked colour unchanged to the activity's updateColor.
 */
package com.cymelix.dslrcamera.Activity;

import uz.shift.colorpicker.OnColorChangedListener;

class TextColorChangedListener implements OnColorChangedListener {
    private EditingActivity activity;
    TextColorChangedListener(EditingActivity activity) {
        this.activity = activity;

    }

    public void onColorChanged(int color) {
        this.activity.updateColor(color);
    }
}
