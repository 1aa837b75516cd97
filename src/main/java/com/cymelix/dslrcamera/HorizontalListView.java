package com.cymelix.dslrcamera;

import android.content.Context;
import android.util.AttributeSet;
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
}
