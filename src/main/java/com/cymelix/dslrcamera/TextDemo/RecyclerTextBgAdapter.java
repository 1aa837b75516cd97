/*
 * Shows one thumbnail per texture resource id, each a 48 dp square cropped to fill it and inset by
 * 3 dp, so a background colour shows as a frame. The selection is a single index held here.
 * setSelected stores it and rebinds every row, and binding colours only the row whose position
 * equals it. It starts at -1, so nothing is framed until a position is set.
 */
package com.cymelix.dslrcamera.TextDemo;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The text background texture thumbnails in a row. The selected one is framed in amber; any
 * position outside the list (the editor uses 500) selects none.
 */
public class RecyclerTextBgAdapter extends RecyclerView.Adapter<RecyclerTextBgAdapter.Holder> {

    private final Context context;
    private final int[] textures;
    private int selected = -1;

    public RecyclerTextBgAdapter(Context context, int[] textures) {
        this.context = context;
        this.textures = textures;
    }

    public void setSelected(int position) {
        selected = position;
        // Rebinding every row, not just the old and new ones, clears the former frame whatever
        // index it had.
        notifyDataSetChanged();
    }

    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int side = ImageUtils.dpToPx(context, 48);
        ImageView image = new ImageView(context);
        image.setLayoutParams(new RecyclerView.LayoutParams(side, side));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int pad = ImageUtils.dpToPx(context, 3);
        image.setPadding(pad, pad, pad, pad);
        return new Holder(image);
    }

    public void onBindViewHolder(Holder holder, int position) {
        holder.image.setImageResource(textures[position]);
        holder.image.setBackgroundColor(position == selected ? Color.parseColor("#FFC107") : Color.TRANSPARENT);
    }

    public int getItemCount() {
        return textures.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
