/*
 * Supplies a grid's cells from an array of asset font paths. The count and item come straight from
 * the array, and the id is the position. Each cell is a centred white "Abc" sample label, so only
 * the typeface differs from cell to cell.
 */
package com.cymelix.dslrcamera.TextDemo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The fonts grid: one cell per font file in assets, showing a sample drawn in that font.
 */
public class CardFontStyleAdapter extends BaseAdapter {

    private final Context context;
    private final String[] fontFiles;

    public CardFontStyleAdapter(Context context, String[] fontFiles) {
        this.context = context;
        this.fontFiles = fontFiles;
    }

    public int getCount() {
        return fontFiles.length;
    }

    public Object getItem(int position) {
        return fontFiles[position];
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled convertView already has its size, colour and text, so the setup below runs only
     * for new cells. The typeface is set on every call because a recycled cell still shows the
     * font of its old position.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(context);
            // Full width and 44 dp tall, for example 88 px at density 2.
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImageUtils.dpToPx(context, 44)));
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.WHITE);
            cell.setTextSize(18);
            cell.setText("Abc");
        }
        cell.setTypeface(Typeface.createFromAsset(context.getAssets(), fontFiles[position]));
        return cell;
    }
}
