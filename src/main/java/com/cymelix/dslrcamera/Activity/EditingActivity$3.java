package com.cymelix.dslrcamera.Activity;

import uz.shift.colorpicker.OnColorChangedListener;

/**
 * Forwards each picked color to the activity's shadow update.
 */
class EditingActivity$3 implements OnColorChangedListener {
    private EditingActivity activity;

    EditingActivity$3(EditingActivity activity) {
        this.activity = activity;
    }

    public void onColorChanged(int color) {
        this.activity.updateShadow(color);
    }
}
