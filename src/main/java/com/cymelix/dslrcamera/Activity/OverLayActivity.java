package com.cymelix.dslrcamera.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cymelix.dslrcamera.FrameAdpter;
import com.cymelix.dslrcamera.FrameModel;
import com.cymelix.dslrcamera.HorizontalListView;
import com.cymelix.dslrcamera.R;

import java.util.ArrayList;

/**
 * Lays a chosen overlay, see-through, over EditingActivity.bit. Next stores a snapshot of the
 * picture with the overlay, and Back keeps the bitmap as it was.
 */
public class OverLayActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView overlay_Back, overlay_Next, overlay_iv_Compare;
    private ImageView iv_Overlay, overlay_iv_CompareImage;
    private FrameLayout overlay_fl_Main;
    private HorizontalListView grid_Overlay;
    private Bitmap overlayBit;

    ArrayList overlaylist;
    FrameAdpter overlayadpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overlay);
        overlayBit = EditingActivity.bit;
        Bind();
    }

    private void Bind() {
        overlay_Back = findViewById(R.id.iv_OverlayBack);
        overlay_Back.setOnClickListener(this);
        overlay_Next = findViewById(R.id.iv_OverlayNext);
        overlay_Next.setOnClickListener(this);
        overlay_fl_Main = findViewById(R.id.fl_OverlayMain);
        // As in FrameActivity, the container takes the bitmap's size so the overlay covers it.
        overlay_fl_Main.setLayoutParams(new FrameLayout.LayoutParams(overlayBit.getWidth(), overlayBit.getHeight(), Gravity.CENTER));
        iv_Overlay = findViewById(R.id.iv_OverlayImage);
        ((ImageView) findViewById(R.id.iv_OverlayOriginalImage)).setImageBitmap(overlayBit);
        overlay_iv_CompareImage = findViewById(R.id.iv_CompareOverlayImage);
        overlay_iv_CompareImage.setImageBitmap(overlayBit);
        overlay_iv_Compare = findViewById(R.id.overlay_iv_Compare);
        overlay_iv_Compare.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The picture as it came in shows only while the compare button is held.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        overlay_iv_CompareImage.setVisibility(View.VISIBLE);
                        return true;
                    case MotionEvent.ACTION_UP:
                        overlay_iv_CompareImage.setVisibility(View.GONE);
                        return true;
                    default:
                        return false;
                }
            }
        });
        grid_Overlay = findViewById(R.id.grid_Overlays);
        OverlayArrayList();
        overlayadpter = new FrameAdpter(this, overlaylist);
        grid_Overlay.setAdapter(overlayadpter);
        grid_Overlay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                overlayadpter.setSelectedPosition(position);
                overlayadpter.notifyDataSetChanged();
                iv_Overlay.setImageResource(((FrameModel) overlaylist.get(position)).Frame());
            }
        });
    }

    private void OverlayArrayList() {
        // The first entry is "none"; each other pairs a thumbnail with the overlay it lays.
        overlaylist = new ArrayList<FrameModel>();
        overlaylist.add(new FrameModel(R.drawable.nullimg, R.drawable.nullfram));
        overlaylist.add(new FrameModel(R.drawable.overlay_light, R.drawable.overlay_light));
        overlaylist.add(new FrameModel(R.drawable.overlay_sunset, R.drawable.overlay_sunset));
        overlaylist.add(new FrameModel(R.drawable.overlay_sky, R.drawable.overlay_sky));
        overlaylist.add(new FrameModel(R.drawable.overlay_shade, R.drawable.overlay_shade));
    }

    private Bitmap getbitmap(View layout) {
        Bitmap screenShot = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(screenShot));
        return screenShot;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_OverlayBack:
                finish();
                break;
            case R.id.iv_OverlayNext:
                EditingActivity.bit = getbitmap(overlay_fl_Main);
                finish();
                break;
        }
    }
}
