package com.cymelix.dslrcamera.Utility;

import android.graphics.Bitmap;

import com.cymelix.dslrcamera.Model;

import java.util.ArrayList;

/**
 * The app's shared state: the picture as it passes from screen to screen, and the save folder.
 */
public class Glob {
    public static final int DSLRGallery = 1;
    public static int DSLRArt;
    public static Bitmap bitmap;
    public static Bitmap finalBitmap;
    public static String shareuri;
    public static String Edit_Folder_name = "Photo Editor";
    public static String app_name = "Photo Editor";
    public static String app_link = "https://play.google.com/store/apps/details?id=com.cymelix.dslrcamera";
    public static int brightnessProgress;
    public static int contrastProgress;
    public static ArrayList<Model> temp = new ArrayList<>();
}
