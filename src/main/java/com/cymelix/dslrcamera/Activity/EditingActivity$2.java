package com.cymelix.dslrcamera.Activity;

import uz.shift.colorpicker.OnColorChangedListener;

/**
 * Forwards each picked color to the activity's background color update.
 */
class EditingActivity$2 implements OnColorChangedListener {
    private EditingActivity activity;

    EditingActivity$2(EditingActivity activity) {
        this.activity = activity;
    }

    public void onColorChanged(int color) {
        this.activity.updateBgColor(color);
    }
}
