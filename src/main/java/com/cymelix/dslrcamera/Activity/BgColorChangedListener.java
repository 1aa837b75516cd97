/*
 * Forwards each colour picked in the picker straight to the activity's updateBgColor, leaving the
 * value unchanged.
 */
package com.cymelix.dslrcamera.Activity;

import uz.shift.colorpicker.OnColorChangedListener;

class BgColorChangedListener implements OnColorChangedListener {
    private EditingActivity activity;

    BgColorChangedListener(EditingActivity activity) {
        this.activity = activity;
    }

    public void onColorChanged(int color) {
        this.activity.updateBgColor(color);
    }
}
