/*
 * Toggles between the right and left panels, with the activity's shadowProgress acting as a
 * two-state flag. A click at 0 sets the flag to 1, shows the right panel and hides the left. A
 * click at 1 sets it back to 0 and does the reverse. Each click also swaps the two arrow images.
 */
package com.cymelix.dslrcamera.Activity;

import android.view.View;

import com.cymelix.dslrcamera.R;

class PanelToggleClickListener implements View.OnClickListener {

    private EditingActivity activity;

    PanelToggleClickListener(EditingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Any value other than 0 or 1 leaves the panels and images untouched.
        if (activity.shadowProgress == 0) {
            this.activity.shadowProgress = 1;
            this.activity.rightPanel.setVisibility(View.VISIBLE);
            this.activity.leftPanel.setVisibility(View.GONE);
            this.activity.arrowRight.setImageDrawable(activity.getResources().getDrawable(R.drawable.arrow_right_new1ss));
            this.activity.arrowLeft.setImageDrawable(activity.getResources().getDrawable(R.drawable.arrow_left_new1ss));
        } else if (this.activity.shadowProgress == 1) {
            this.activity.shadowProgress = 0;
            this.activity.arrowRight.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.arrow_left_new1ss));
            this.activity.arrowLeft.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.arrow_right_new1ss));
            // Only the switch back to the left panel resets the toggle button's image.
            this.activity.toggleButton.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.edit_new));
            this.activity.leftPanel.setVisibility(View.VISIBLE);
            this.activity.rightPanel.setVisibility(View.GONE);
        }
    }
}
