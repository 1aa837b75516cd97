/*
 * Opens the gallery picker when the button is tapped and waits for a result. When a picture comes
 * back, it sets Glob.DSLRArt to Glob.DSLRGallery and then starts Crop2Activity with the picture's
 * URI passed as a string.
 */
package com.cymelix.dslrcamera.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.cymelix.dslrcamera.R;
import com.cymelix.dslrcamera.Utility.Glob;

import java.util.ArrayList;

/**
 * Home screen: picks a photo from the gallery and opens the crop screen with it.
 */
public class StartActivity extends AppCompatActivity {
    /**
     * onActivityResult checks this request code, so results from any other request are ignored.
     */
    private static final int PICK_IMAGE = 1;

    // Cross-promotion ad feed read by ShareActivity; the ad service is not here, so they stay empty.
    public static ArrayList<String> bannerIcon = new ArrayList<>();
    public static ArrayList<String> listIcon = new ArrayList<>();
    public static ArrayList<String> listName = new ArrayList<>();
    public static ArrayList<String> listUrl = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        findViewById(R.id.btnGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that returns no URI, does nothing and leaves the user on this
        // screen.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Glob.DSLRArt = Glob.DSLRGallery;
            Intent crop = new Intent(this, Crop2Activity.class);
            // The URI travels as a string under the key "image_Uri", so the crop screen must read
            // that key and parse the string back into a URI.
            crop.putExtra("image_Uri", data.getData().toString());
            startActivity(crop);
        }
    }
}
