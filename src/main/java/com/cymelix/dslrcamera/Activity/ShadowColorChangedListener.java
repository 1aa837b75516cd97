/*
 * Passes each colour chosen in the picker unchanged to the activity's updateShadow.
 */
package com.cymelix.dslrcamera.Activity;

import uz.shift.colorpicker.OnColorChangedListener;

class ShadowColorChangedListener implements OnColorChangedListener {
    private EditingActivity activity;

    ShadowColorChangedListener(EditingActivity activity) {
        this.activity = activity;
    }

    public void onColorChanged(int color) {
        this.activity.updateShadow(color);
    }
}
