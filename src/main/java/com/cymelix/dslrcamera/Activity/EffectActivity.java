/*
 * Effect-picking screen. onCreate takes the shared EditingActivity.bit, shows it in the main and
 * compare image views and fills a horizontal list of effects. EffectItemClickListener applies the
 * tapped effect to the main image view, and holding compare overlays the starting bitmap. Next
 * draws fl_EffectMain into a new bitmap, writes it to the static EditingActivity.bit and finishes;
 * Back finishes without touching that field.
 */
package com.cymelix.dslrcamera.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cymelix.dslrcamera.FilterAdpter;
import com.cymelix.dslrcamera.FilterModel;
import com.cymelix.dslrcamera.HorizontalListView;
import com.cymelix.dslrcamera.R;

import java.util.ArrayList;

public class EffectActivity extends AppCompatActivity implements View.OnClickListener {

    private ArrayList effactList;
    private ImageView effact_Back;
    private ImageView effact_Next, effact_iv_Compare;
    private FrameLayout effact_fl_Main,fl_ListPanel;
    ImageView effact_iv_Original_Image, effact_iv_CompareImage;
    FilterAdpter filteradpter;
    private HorizontalListView hvEffect;

    private Bitmap Effactbit,Effactbit1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effact);
        // Both fields hold the same Bitmap reference as EditingActivity.bit; assignment copies no
        // pixels, so Effactbit1 is not an independent backup.
        Effactbit = EditingActivity.bit;
        Effactbit1= Effactbit;
        Bind();
        // Bind must run first, because callIffact attaches the adapter and item listener to
        // hvEffect, which Bind looks up.
        callIffact();
    }

    private void Bind() {

        effact_Back = findViewById(R.id.iv_EffectBack);
        effact_Back.setOnClickListener(this);
        effact_Next = findViewById(R.id.iv_EffectNext);
        effact_Next.setOnClickListener(this);
        effact_fl_Main = findViewById(R.id.fl_EffectMain);
        effact_iv_Original_Image = findViewById(R.id.iv_EffectOriginalImage);
        effact_iv_Original_Image.setImageBitmap(Effactbit);
        effact_iv_CompareImage = findViewById(R.id.iv_CompareEffectImage);
        // Set once at creation, before any effect is picked.
        effact_iv_CompareImage.setImageBitmap(EditingActivity.bit);
        effact_iv_Compare = findViewById(R.id.effact_iv_Compare);
        hvEffect = findViewById(R.id.hvEffect);
        effact_iv_Compare.setOnTouchListener(new EffectCompareTouchListener(this));

    }

    private void callIffact()
    {
        arrylistEffact();
        filteradpter = new FilterAdpter(this, effactList);
        hvEffect.setAdapter(filteradpter);
        hvEffect.setOnItemClickListener(new EffectItemClickListener(this));
    }

    /**
     * Builds 19 entries, matching positions 0 to 18 handled by EffectItemClickListener; every
     * entry is made from the same integer.
     */
    private void arrylistEffact()
    {
        effactList = new ArrayList<FilterModel>();
        effactList.add(new FilterModel(2131165342));
        effactList.add(new FilterModel(2131165342));
        effactList.add(new FilterModel(2131165342));
        effactList.add(new FilterModel(2131165342));
        effactList.add(new FilterModel(2131165342));
        effactList.add(new FilterModel(2131165342));
        effactList.add(new FilterModel(2131165342));
        effactList.add(new FilterModel(2131165342));
        effactList.add(new FilterModel(2131165342));
        effactList.add(new FilterModel(2131165342));
        effactList.add(new FilterModel(2131165342));
        effactList.add(new FilterModel(2131165342));
        effactList.add(new FilterModel(2131165342));
        effactList.add(new FilterModel(2131165342));
        effactList.add(new FilterModel(2131165342));
        effactList.add(new FilterModel(2131165342));
        effactList.add(new FilterModel(2131165342));
        effactList.add(new FilterModel(2131165342));
        effactList.add(new FilterModel(2131165342));
    }

    /**
     * Draws the view as it now looks, including whatever its image view shows, into a new
     * ARGB_8888 bitmap of its current width and height; a view not yet laid out has zero size and
     * createBitmap throws.
     */
    private Bitmap getbitmap(View layout) {
        Bitmap screenShot = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenShot);
        layout.draw(canvas);
        return screenShot;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_EffectBack:
                finish();
                break;
            case R.id.iv_EffectNext:
                // The capture replaces the shared bitmap before finish, so it is what
                // EditingActivity.bit holds once this screen closes.
                EditingActivity.bit = getbitmap(effact_fl_Main);
                finish();
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
