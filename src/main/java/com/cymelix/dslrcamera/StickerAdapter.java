/*
 * Adapter for the sticker grid. It holds drawable ids and builds, or reuses, a square ImageView
 * for each cell that shows the id at its position.
 */
package com.cymelix.dslrcamera;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * One grid cell per sticker: an image of the drawable whose id the list holds.
 */
public class StickerAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Integer> stickers;

    public StickerAdapter(Context context, ArrayList<Integer> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable id as an Integer, not a view or a bitmap.
        return stickers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            // This is 56 dp in pixels, so at density 2 each cell is 112 px square. Only new views
            // get this size; recycled ones keep the size they already have.
            int size = (int) (56 * context.getResources().getDisplayMetrics().density);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            // FIT_CENTER keeps the sticker's proportions inside the square.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // Set on every call, because a recycled view still shows the sticker of its previous
        // position.
        imageView.setImageResource(stickers.get(position));
        return imageView;
    }
}
