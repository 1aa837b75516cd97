/*
 * Drives repeated clicks from a Handler on the thread that built it. A down cancels any pending
 * repeat, schedules the first one and clicks at once. The posted Runnable then reposts itself, so
 * repeats continue until an up or cancel removes it. The touched view's pressed state follows the
 * finger.
 */
package com.cymelix.dslrcamera.TextDemo;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch listener for hold-to-repeat buttons: a press clicks once at once, again after
 * initialInterval ms and then every normalInterval ms until the finger lifts. Each click is
 * reported for clickView.
 */
public class RepeatListener implements View.OnTouchListener {

    private final Handler handler = new Handler();
    private final int initialInterval;
    private final int normalInterval;
    private final View clickView;
    private final View.OnClickListener clickListener;

    private final Runnable repeat = new Runnable() {
        public void run() {
            // Posting again before clicking keeps the chain going. With initialInterval 400 and
            // normalInterval 100, clicks land at 0, 400, 500, 600 ms and so on.
            handler.postDelayed(this, normalInterval);
            clickListener.onClick(clickView);
        }
    };

    public RepeatListener(int initialInterval, int normalInterval, View clickView, View.OnClickListener clickListener) {
        this.initialInterval = initialInterval;
        this.normalInterval = normalInterval;
        this.clickView = clickView;
        this.clickListener = clickListener;
    }

    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Clearing first means a second down never leaves two chains running at once.
                handler.removeCallbacks(repeat);
                handler.postDelayed(repeat, initialInterval);
                view.setPressed(true);
                clickListener.onClick(clickView);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeat);
                view.setPressed(false);
                return true;
        }
        // Other actions, such as a move, are left unhandled and do not stop the repeats.
        return false;
    }
}
