/*
 * Watches touches on their way to a RecyclerView and, when the gesture detector sees a single tap
 * over a child, calls the listener with that child and its adapter position. It never consumes an
 * event, so scrolling and the items' own touch handling carry on as usual.
 */
package com.cymelix.dslrcamera.TextDemo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a tap on a RecyclerView item with the item's view and adapter position.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        // The detector answers true only when onSingleTapUp fires, so onTouchEvent returns true
        // just for the event that ends a tap, not for a down or a scroll.
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && gestureDetector.onTouchEvent(e)) {
            int position = recyclerView.getChildAdapterPosition(child);
            // A child without an adapter position, such as during a pending data change, is not
            // reported.
            if (position != RecyclerView.NO_POSITION)
                listener.onItemClick(child, position);
        }
        // Returning false leaves every event to the RecyclerView, so this listener's onTouchEvent
        // is never called.
        return false;
    }

    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }
}
