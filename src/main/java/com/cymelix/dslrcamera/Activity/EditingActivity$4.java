package com.cymelix.dslrcamera.Activity;

import uz.shift.colorpicker.OnColorChangedListener;

/**
 * Forwards each picked color to the activity's text color update.
 */
class EditingActivity$4 implements OnColorChangedListener {
    private EditingActivity activity;
    EditingActivity$4(EditingActivity activity) {
        this.activity = activity;

    }

    public void onColorChanged(int color) {
        this.activity.updateColor(color);
    }
}
