/*
 * Adapter for the thumbnail strips. Each row is an ImageView, either inflated from
 * thumbnail_list_item or recycled, showing the thumbnail drawable of the FilterModel at that
 * position. The row gets the accent background when it is the selected position and the plain
 * background otherwise.
 */
package com.cymelix.dslrcamera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows each FilterModel's thumbnail (FrameModels too); the item marked by FilerId gets a
 * highlighted background.
 */
public class FilterAdpter extends BaseAdapter {

    private Context context;
    private ArrayList list;
    /**
     * A value of -1 matches no position, so nothing is highlighted until FilerId is called.
     */
    private int selected = -1;

    public FilterAdpter(Context context, ArrayList list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only stores the position; the highlight appears when the list next calls getView.
     */
    public void FilerId(int position) {
        selected = position;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView item = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.thumbnail_list_item, parent, false));
        // Every item must be a FilterModel or a subclass of it, or this cast fails.
        item.setImageResource(((FilterModel) list.get(position)).thumbnail);
        // Set on every call, since a recycled view may still carry the highlight of another item.
        item.setBackgroundResource(position == selected ? R.color.colorAccent : R.color.bgcolor);
        return item;
    }
}
