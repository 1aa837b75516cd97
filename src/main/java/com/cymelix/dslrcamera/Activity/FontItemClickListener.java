/*
 * On a font list click, loads the typeface from the asset path at that position in fontFiles and
 * hands the same path to setTextFonts.
 */
package com.cymelix.dslrcamera.Activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

class FontItemClickListener implements AdapterView.OnItemClickListener {

    private EditingActivity activity;

     /**
      * Holds the typeface of the font clicked last.
      */
     public Typeface type;

    FontItemClickListener(EditingActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int id, long lID) {
        this.type = Typeface.createFromAsset(this.activity.getAssets(), this.activity.fontFiles[id]);
        this.activity.setTextFonts(this.activity.fontFiles[id]);
    }
}
