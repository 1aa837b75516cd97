package com.cymelix.dslrcamera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * The horizontal list of the effect, frame and overlay screens: the framework's Gallery is an
 * AdapterView that lays the adapter's views side by side, scrolls sideways and reports the
 * position of a tapped item to its OnItemClickListener.
 */
public class HorizontalListView extends Gallery {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reports the tapped item at once, without Gallery's animated scroll that centres it. */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        int position = pointToPosition((int) e.getX(), (int) e.getY());
        if (position == INVALID_POSITION) {
            return false;
        }
        return performItemClick(getChildAt(position - getFirstVisiblePosition()), position, getItemIdAtPosition(position));
    }
}
