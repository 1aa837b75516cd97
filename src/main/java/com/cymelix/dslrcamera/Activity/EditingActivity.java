/*
 * Runs the photo editing screen: the picture lives in the static field bit, the rotate, adjust,
 * effect and other tool buttons start tool activities, and onActivityResult shows bit again and
 * pushes it onto a static undo list walked by callundo and callredo. Text boxes (AutofitTextRel)
 * and stickers sit in textContainer; the child whose border is visible counts as selected, and the
 * style buttons, colour pickers and seek bars change only bordered children. Touch callbacks from
 * those views move the border and load the touched text's values into fields and bars. Next
 * snapshots fl_Image_Container, crops transparent edges, saves a JPEG and opens ShareActivity.
 */
package com.cymelix.dslrcamera.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cymelix.dslrcamera.CustomTextView;
import com.cymelix.dslrcamera.R;
import com.cymelix.dslrcamera.StickerView;
import com.cymelix.dslrcamera.TextDemo.AutoFitEditText;
import com.cymelix.dslrcamera.TextDemo.AutofitTextRel;
import com.cymelix.dslrcamera.TextDemo.CardFontStyleAdapter;
import com.cymelix.dslrcamera.TextDemo.Constants;
import com.cymelix.dslrcamera.TextDemo.ImageUtils;
import com.cymelix.dslrcamera.TextDemo.RecyclerItemClickListener;
import com.cymelix.dslrcamera.TextDemo.RecyclerTextBgAdapter;
import com.cymelix.dslrcamera.TextDemo.RepeatListener;
import com.cymelix.dslrcamera.TextDemo.TextInfo;
import com.cymelix.dslrcamera.TextDemo.ViewIdGenerator;
import com.cymelix.dslrcamera.Utility.Glob;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;

public class EditingActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        AutofitTextRel.TouchEventListener,
        com.cymelix.dslrcamera.TextDemo.StickerView.TouchEventListener{

    /**
     * Shared scratch reference: the bordered-text loops store each text child they visit here, so
     * after a loop it holds the last text child in container order, not the selected one.
     */
    public AutofitTextRel autofitTextRel;
     /**
      * Static, so the current picture is reachable outside this instance and outlives it. onCreate
      * sets it to Glob.bitmap, callundo and callredo replace it, and onActivityResult reads it
      * back after each tool activity returns and pushes that value onto undoarraylist.
      */
     public static Bitmap bit;
    boolean isEditable = true;
    private Handler handler = new Handler();
    ArrayList mStickers = new ArrayList();
    public static Canvas drawCanvas;
    /**
     * The com.cymelix.dslrcamera.StickerView in edit mode, a different class from the
     * TextDemo.StickerView views in textContainer. setCurrentEdit swaps it; Next, lay_remove and
     * ClearEditListener only switch its edit mode off and leave the reference in place.
     */
    StickerView mCurrentView;
    /**
     * Posted by onResume; see PendingFlagRunnable for how often it repeats.
     */
    private Runnable runnable = new PendingFlagRunnable(this);
    /**
     * Filled with 30 drawable resource ids by setArraylistForSticker, once per instance from Bind.
     */
    ArrayList<Integer> stickerList = new ArrayList();
    private int frameCount = 0;
    /**
     * -1 until the runnable posted in onCreate records lay_scroll's top on screen after layout;
     * removeScroll moves lay_scroll back using this value, so a call before that runnable runs
     * works from -1.
     */
    private float yAtLayoutCenter = -1F;
    String fontName = "";
    /**
     * Set to selectedView when btn_up_down1 is tapped. touchUp scrolls the editor to the released
     * text only while that view is still the one last touched, so switching to another text skips
     * the scroll until the button is tapped again.
     */
    private View focusedCopy = null;
    /**
     * Same bitmap object as imgBtmap; both are set together in setImageBitmapAndResizeLayout1.
     */
    public Bitmap imgBitmap_2;
    private LineColorPicker pickerBg;
    private LineColorPicker shadowPickerColor;
    private LineColorPicker horizontalPicker;
    private ImageView btnBoldFont;
    private ImageView btnCapitalFont;
    private ImageView btnCenterFont;
    private ImageView btnAlignMentFont;
    private ImageView btnItalicFont;
    private ImageView btnShadowLeft;
    private ImageView btnShadowRight;
    private ImageView btnShadowTop;
    private ImageView btnShadowBottom;
    private ImageView btnRightFont;
    private ImageView btnUnderlineFont;
    private ImageView btnEditControlBg;
    private ImageView btnEditControlColor;
    private ImageView btnEditControlShadowColor;
    private int stickerOrientation;
    /**
     * List adapter for text backgrounds; touchDown selects the item matching the touched text's
     * texture, or item 500.
     */
    private RecyclerTextBgAdapter adaptor_txtBg;
    private ImageView trans_img;
    private ImageView imgBackgroundControl;
    private ImageView imgFontControl;
    private ImageView imgColorControl;
    private ImageView imgShadowControl;
    private ImageView imgTextControl;
    private ImageView imgFontStyle;
    private TextView txt_fonts_curve;
    private ImageView imgFontCurve;
    private TextView txt_fonts_Style;
    private TextView txt_fonts_Spacing;
    private TextView txtBgControl;
    private TextView txtColorsControl;
    private TextView txtFontsControl;
    private TextView txtShadowControl;
    private TextView txtTextControls;
    private ImageView imgFontSpacing;
    LinearLayout lyfontlist;
    LinearLayout lycolorlist;
    CustomTextView mCurrentTextView;
    /**
     * Colour of the last touched or recoloured text; onCreate passes it to horizontalPicker while
     * it still holds its default 0.
     */
    private int textColorSet;
    int textAlpha = 100;
    int textColor = Color.WHITE;
    /**
     * Name of the selected text's background texture, or "0" when it uses a plain colour;
     * updateBgColor and the 500 and 1000 list items write "0", setTextBgTexture writes the texture
     * name.
     */
    String bgDrawableName = "0";
    int textShadowProgress = 0;
    /**
     * Static tiling bar; addTilesBG passes it to Constants.getTiledBitmap.
     */
    public static SeekBar tilesSeek;
    SeekBar textAlphaSeek = null;
    RelativeLayout textContainer;
    /**
     * Last value handled by the text alpha bar; touchUp pushes it back to the bar when it is
     * non-zero.
     */
    int textAlphaProgress;
    LinearLayout textToolsLayout;
    private Bitmap imgBtmap = null;
    private LinearLayout add_text;
    AutoFitEditText textEditInput;
    AutofitTextRel selectedTextRel;
    EditText editText;
    private Dialog dialog;
    private GridView fontgridview;
    int textAlphaChildCount;
    View alphaChild;
    private ImageView guideline;
    private LinearLayout lay_background;
    private LinearLayout fontsShow;
    private LinearLayout fontsEffect;
    private LinearLayout fontsSpacing;
    private LinearLayout fontsCurve;
    private LinearLayout colorShow;
    private LinearLayout bgShow;
    private LinearLayout controlsShow;
    private LinearLayout sadowShow;
    private LinearLayout galary;
    private RelativeLayout layoutShadow;
    private SeekBar seekLetterSpacing;
    private SeekBar seekLineSpacing;
    private SeekBar seekTextCurve;
    private SeekBar seekShadowBlur;
    SeekBar textShadowSeek;
    SeekBar bgAlphaSeek;
    int rotateChildCount;
    View rotateChild;
    /**
     * Public curve value set by the curve bar as progress minus 360, with -8 to 0 snapped to -8.
     */
    public int curveValue;
    private View stickerAlphaChild;
    private View stickerHueChild;
    int textShadowColor = Color.BLACK;
    int shadowProgChildCount;
    View shadowProgChild;
    int shadowChildCount;
    View shadowChild;
    int bgAlphaChildCount;
    View bgAlphaChild;
    /**
     * Background alpha of the selected text, copied from the view in touchDown and from
     * bgAlphaSeek in onProgressChanged and setTextBgTexture. onCreate starts that bar at 255.
     */
    int bgAlphaValue = 0;
    private SeekBar seek_blur;
    private int stickerAlphaChildCount;
    private int stickerHueChildCount;
    private int excessOverlap;
    /**
     * Horizontal shadow offset applied to bordered text, built in steps of 4 by the left and right
     * shadow buttons and reset to 0 by touchDown. Example: right, right, left from 0 gives 4, 8,
     * then 4.
     */
    private int leftRightShadow = 0;
    private int duplicateChildCount;
    private float viewBottom;
    private float parentY;
    private float distance;
    /**
     * Set true by doubleTabPrass just before the text dialog opens.
     */
    boolean isDoubleTapped = false;
    float rotationAngle = 0.0F;
    RelativeLayout textEditorPanel;
    ImageView toggleButton;
    private int dsfc;
    private RelativeLayout lay_scroll;
    private Typeface ttfHeader;
    private Typeface ttf;
    private ImageButton lay_dupliText;
    private ImageButton btn_up_down1;
    /**
     * Container that Next snapshots; the undo and redo snackbars also attach to it.
     */
    FrameLayout fl_Image_Container;
    private LinearLayout lay_textEdit;
    private View duplicateChild;
    private com.cymelix.dslrcamera.TextDemo.StickerView stickerView;
    private int stkrColorSet;
    /**
     * Offset that textScrollView computes and then scrolls lay_scroll to in a posted runnable.
     */
    private int distanceScroll;
    private int seekBarId;
    int shadowProgress = 0;
    /**
     * 0 until seek_blur first moves to a non-zero value, then its last non-zero value;
     * onStopTrackingTouch for the tiles bar shows blurOverlay again only when this is non-zero.
     */
    int blurProgress;
    ImageView blurOverlay;
    private InterstitialAd mInterstitialAdMob;

    private LinearLayout main_rel;
    private ImageView background_img = null;
    int seek_tails;
    /**
     * Background colour of the selected text. setTextBgTexture sets it to Color.TRANSPARENT, and
     * updateBgColor to the chosen colour.
     */
    int bgc = Color.BLACK;
    private int bitwidth;
    private int bitgiht;
    /**
     * Vertical counterpart of leftRightShadow: bottom adds 4, top subtracts 4, touchDown resets it
     * to 0.
     */
    private int topBottomShadow = 0;
    /**
     * Spacing values pushed to bordered text, set by the spacing bars in onProgressChanged as
     * whole numbers: progress / 3 and progress / 2 in int arithmetic.
     */
    float letterSpacing = 0;
    float lineSpacing = 0;
    /**
     * 29 colours shared by the text, shadow and background pickers. onCreate parses them in this
     * order, so index 0 is "#ffffff" and index 5, the starting shadow and background colour, is
     * "#000000".
     */
    private String[] pallete = {"#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000",
            "#ffee90", "#ffd700", "#daa520", "#b8860b", "#ccff66", "#adff2f", "#00fa9a",
            "#00ff7f", "#00ff00", "#32cd32", "#3cb371", "#99cccc", "#66cccc", "#339999",
            "#669999", "#006666", "#336666", "#ffcccc", "#ff9999", "#ff6666", "#ff3333",
            "#ff0033", "#cc0033" };

    int pickedIndex = 0;
    private int mPickedColor = -1;
    public static Bitmap backupBitmap;
    /**
     * Newest copy made by lay_dupliText; the curve bar branch of onProgressChanged also uses it as
     * its loop variable.
     */
    public AutofitTextRel autofitTextRel2;
    RelativeLayout leftPanel;
    RelativeLayout rightPanel;
    ImageView arrowLeft;
    ImageView arrowRight;
    FrameLayout slideBarLayout;
    public static Bitmap textBitmap;
    Animation animSlideUp;
    private Animation animSlideDown;
    /**
     * Shared loop variable for several setters; holds the last child they visited.
     */
    public View childAt;
    private ImageView iv_Compare;
    private ImageView iv_Original_Image;
    private ImageView iv_Effact;
    private ImageView iv_Blur;
    private ImageView iv_Brighten;
    private ImageView redo;
    private ImageView undo;
    private ImageView iv_Darken;
    private ImageView iv_OverLay;
    private ImageView iv_Frame;
    private ImageView iv_Text;
    private ImageView iv_Sticker;
    ImageView iv_CompareImage;
    private TextView tt_Effact;
    private TextView tt_Blur;
    private TextView tt_Brighten;
    private TextView tt_Darken;
    private TextView tt_OverLay;
    private TextView tt_Frame;
    private TextView tt_Text;
    private TextView tt_Sticker;
    private ImageView iv_Adjust;
    private ImageView iv_Rotate;
    private TextView tt_Adjust;
    private TextView tt_rotate;
    int stickerId;
    /**
     * Static; holds the last view passed to touchDown, copied into focusedCopy by btn_up_down1 and
     * compared with it in touchUp.
     */
    static View selectedView;
    private ImageView editing_Back;
    private ImageView editing_Next;
    private RelativeLayout lay_remove;
    private String temp_path;
    private LinearLayout ll2;
    private String temp_Type;
    ProgressDialog progressDialog;

    private Typeface type;
    String imagePath;
    /**
     * 14 font file names shown by the font grid; a tap passes fontFiles[position] to setTextFonts,
     * so the grid order must match this array.
     */
    String[] fontFiles = new String[]{"font1.ttf","font2.otf","font3.otf","font4.ttf",
            "font5.otf","font6.ttf","font7.ttf","font8.ttf","font9.otf","font10.otf",
            "font11.otf","font12.otf","font13.otf","font14.TTF",};

    public EditingActivity()
    {
        Color.parseColor("#ffffff");
    }

    /**
     * Binds the top bar and tool buttons, routes their clicks to onClick and fills the two image
     * views. It needs setContentView to have run and bit to be set, so onCreate calls it after
     * both.
     */
    private void Bind()
    {
        editing_Next = (ImageView)findViewById(R.id.editing_Next);
        editing_Next.setOnClickListener(this);
        editing_Back = (ImageView)findViewById(R.id.editing_Back);
        editing_Back.setOnClickListener(this);
        redo = (ImageView)findViewById(R.id.redo);
        redo.setOnClickListener(this);
        undo = (ImageView)findViewById(R.id.undo);
        undo.setOnClickListener(this);

        fl_Image_Container = (FrameLayout)findViewById(R.id.fl_imageContainer);

        iv_Original_Image = (ImageView)findViewById(R.id.iv_Original_Image);
        // bit is already Glob.bitmap here, assigned in onCreate before this call.
        iv_Original_Image.setImageBitmap(bit);
        iv_CompareImage = (ImageView)findViewById(R.id.showEditableImage_comapre);
        // The compare view keeps the starting picture; EditingCompareTouchListener makes it
        // visible while iv_Compare is held.
        iv_CompareImage.setImageBitmap(Glob.bitmap);

        iv_Compare = (ImageView)findViewById(R.id.iv_Compare);
        iv_Compare.setOnTouchListener(new EditingCompareTouchListener(EditingActivity.this));
        tt_Adjust = (TextView)findViewById(R.id.tt_Adjust);
        tt_rotate = (TextView)findViewById(R.id.tt_Rotate);
        tt_Effact = (TextView)findViewById(R.id.tt_Effact);
        tt_Blur = (TextView)findViewById(R.id.tt_Blur);
        tt_Brighten = (TextView)findViewById(R.id.tt_Brighten);
        tt_Darken = (TextView)findViewById(R.id.tt_Darken);
        tt_OverLay = (TextView)findViewById(R.id.tt_OverLay);
        tt_Frame = (TextView)findViewById(R.id.tt_Frame);
        tt_Text = (TextView)findViewById(R.id.tt_Text);
        tt_Sticker = (TextView)findViewById(R.id.tt_Sticker);
        iv_Sticker = (ImageView)findViewById(R.id.iv_Sticker);

        iv_Text = (ImageView)findViewById(R.id.iv_Text);
        iv_Text.setOnClickListener(this);
        iv_Frame = (ImageView)findViewById(R.id.iv_Frame);
        iv_Frame.setOnClickListener(this);
        iv_OverLay = (ImageView)findViewById(R.id.iv_OverLay);
        iv_OverLay.setOnClickListener(this);
        iv_Darken = (ImageView)findViewById(R.id.iv_Darken);
        iv_Darken.setOnClickListener(this);
        iv_Blur = (ImageView)findViewById(R.id.iv_Blur);
        iv_Blur.setOnClickListener(this);
        iv_Effact = (ImageView)findViewById(R.id.iv_Effact);
        iv_Effact.setOnClickListener(this);
        iv_Adjust = (ImageView)findViewById(R.id.iv_Adjust);
        iv_Adjust.setOnClickListener(this);
        iv_Rotate = (ImageView)findViewById(R.id.iv_Rotate);
        iv_Rotate.setOnClickListener(this);
        iv_Brighten = (ImageView)findViewById(R.id.iv_Brighten);
        iv_Brighten.setOnClickListener(this);
        // Callallothers gives all ten tool icons and labels one shared colour; the next two lines
        // then give rotate a different colour, so rotate starts as the marked tool.
        Callallothers();

        iv_Rotate.setColorFilter(getResources().getColor(2131034169));
        tt_rotate.setTextColor(getResources().getColor(2131034169));

        // Sticker Click
        setArraylistForSticker();
        // Tapping the main picture takes both current views out of edit mode; see
        // ClearEditListener.
        iv_Original_Image.setOnClickListener(new ClearEditListener(EditingActivity.this));
        iv_Sticker.setOnClickListener(new ShowStickerDialogListener(EditingActivity.this));

    }

    /**
     * Tints the ten tool icons and their ten labels with one colour resource. The rotate, adjust,
     * effect, blur, brighten, darken, overlay, frame and sticker handlers call it first and then
     * tint their own icon and label with another colour, so one tool at a time stands out.
     */
    private void Callallothers() {

        iv_Blur.setColorFilter(getResources().getColor(2131034268));
        iv_Rotate.setColorFilter(getResources().getColor(2131034268));
        iv_Adjust.setColorFilter(getResources().getColor(2131034268));
        iv_Effact.setColorFilter(getResources().getColor(2131034268));
        iv_Brighten.setColorFilter(getResources().getColor(2131034268));
        iv_Darken.setColorFilter(getResources().getColor(2131034268));
        iv_OverLay.setColorFilter(getResources().getColor(2131034268));
        iv_Frame.setColorFilter(getResources().getColor(2131034268));
        iv_Text.setColorFilter(getResources().getColor(2131034268));
        iv_Sticker.setColorFilter(getResources().getColor(2131034268));

        tt_Sticker.setTextColor(getResources().getColor(2131034268));
        tt_Text.setTextColor(getResources().getColor(2131034268));
        tt_Frame.setTextColor(getResources().getColor(2131034268));
        tt_OverLay.setTextColor(getResources().getColor(2131034268));
        tt_Darken.setTextColor(getResources().getColor(2131034268));
        tt_Brighten.setTextColor(getResources().getColor(2131034268));
        tt_Blur.setTextColor(getResources().getColor(2131034268));
        tt_Effact.setTextColor(getResources().getColor(2131034268));
        tt_rotate.setTextColor(getResources().getColor(2131034268));
        tt_Adjust.setTextColor(getResources().getColor(2131034268));
    }

    /**
     * Returns the smallest sub-bitmap holding every pixel whose alpha is above 0, or null when the
     * whole bitmap is transparent. It calls getPixel once per pixel, so the time grows with width
     * times height. Example: a 100x50 bitmap whose only non-transparent pixels lie in x 10..19 and
     * y 5..9 ends with minX 10, maxX 19, minY 5, maxY 9 and yields a 10x5 bitmap.
     */
    private static Bitmap CropBitmapTransparency(Bitmap sourceBitmap)
    {
        // Minimums start past the far edge and maximums at -1, so the first visible pixel sets all
        // four bounds.
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for(int y = 0; y < sourceBitmap.getHeight(); y++)
        {
            for(int x = 0; x < sourceBitmap.getWidth(); x++)
            {
                // The pixel is an ARGB int; >> 24 keeps the sign, and & 255 then leaves the alpha
                // byte as 0 to 255.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if(alpha > 0)
                {
                    if(x < minX)
                        minX = x;
                    if(x > maxX)
                        maxX = x;
                    if(y < minY)
                        minY = y;
                    if(y > maxY)
                        maxY = y;
                }
            }
        }
        // With no visible pixel the maximums stay -1 while the minimums stay at the width and
        // height, which is what this test catches.
        if((maxX < minX) || (maxY < minY))
            return null;
        // The bounds are inclusive, hence the +1: x 10..19 is 10 pixels wide.
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Builds a tiled bitmap with Constants.getTiledBitmap from imgBtmap and tilesSeek and shows
     * it, resizing main_rel. A zero resource id does nothing; the seek_tails branch of
     * onProgressChanged passes 0.
     */
    final void addTilesBG(int tileRes)
    {
        if (tileRes != 0)
            setImageBitmapAndResizeLayout1(Constants.getTiledBitmap(this, tileRes, this.imgBtmap, tilesSeek));
    }

    /**
     * Moves the newest redo entry back onto undoarraylist and shows it. Example: undo [base, A],
     * redo [B] becomes undo [base, A, B], redo [], and B is shown; an empty redo list only shows a
     * short message.
     */
    private void callredo() {
        if (redoarraylist.size() == 0) {
            Snackbar snackbar = Snackbar.make(fl_Image_Container, "No Task to redo", Snackbar.LENGTH_SHORT);
            // The snackbar's message view is fetched so its text colour can be set.
            TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            tv.setTextColor(Color.WHITE);
            snackbar.show();
        } else {

            // The moved entry becomes the top of undoarraylist, and that top is what bit then
            // shows.
            undoarraylist.add(redoarraylist.get(redoarraylist.size() - 1));
            redoarraylist.remove(redoarraylist.size() - 1);
            bit = (Bitmap) undoarraylist.get(undoarraylist.size() - 1);
            iv_Original_Image.setImageBitmap(bit);
        }
    }

    private void callundo() {

        // undoarraylist always keeps the starting bitmap at index 0, so undo stops when one entry
        // is left. Example: undo [base, A, B] becomes redo [B] and undo [base, A], and A is shown.
        // A second undo leaves undo [base] and shows Glob.bitmap, the starting picture. A third
        // undo only shows the message.
        if (undoarraylist.size() == 1) {
            Snackbar snackbar = Snackbar.make(fl_Image_Container, "No Task to undo", Snackbar.LENGTH_LONG);
            TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            tv.setTextColor(Color.WHITE);
            snackbar.show();
        } else {
            redoarraylist.add(undoarraylist.get(undoarraylist.size() - 1));
            undoarraylist.remove(undoarraylist.size() - 1);
            if (undoarraylist.size() == 1) {
                bit = Glob.bitmap;
            } else {
                bit = (Bitmap) undoarraylist.get(undoarraylist.size() - 1);
            }
            iv_Original_Image.setImageBitmap(bit);
        }

    }

    /**
     * Snapshots the image container into Glob.finalBitmap and writes it to storage, then opens
     * ShareActivity; a failed write stays here. The interstitial is shown only if it has finished
     * loading.
     */
    final void create_Save_Image()
    {
        // Clearing borders and the guideline first keeps any of them inside fl_Image_Container out
        // of the snapshot.
        removeImageViewControll();
        // getbitmap returns null when the container draws only transparent pixels; saveImage then
        // fails inside its try block, shows its Toast and returns false, so ShareActivity does not
        // open.
        Glob.finalBitmap = getbitmap(fl_Image_Container);
        if (!saveImage(Glob.finalBitmap))
            return;
        // ShareActivity is started before the ad is shown; both happen in this same call.
        Intent i1 = new Intent(EditingActivity.this, ShareActivity.class);
        startActivity(i1);
        showAdmobInterstitial();

    }

    /**
     * Opens the text dialog prefilled with the text of the last child in textContainer, hiding the
     * effect button, ll2 and the text panel first. That child must be an AutofitTextRel, since the
     * cast and getTextInfo rely on it, and it need not be the view that was double tapped.
     */
    private void doubleTabPrass()
    {
        this.iv_Effact.setVisibility(View.GONE);
        this.ll2.setVisibility(View.GONE);
        // Set before addTextDialog, so the dialog's OK button sees it.
        this.isDoubleTapped = true;
        TextInfo textInfo = ((AutofitTextRel)this.textContainer.getChildAt(-1 + this.textContainer.getChildCount())).getTextInfo();
        removeScroll();
        removeImageViewControll();
        this.textEditorPanel.setVisibility(View.GONE);
        addTextDialog(textInfo.getTEXT());
    }

    /**
     * Gives lay_textEdit and five seek bars the same click handler: toggle add_text between
     * VISIBLE and GONE and make the guideline INVISIBLE. It needs all six views bound, so onCreate
     * calls it after the findViewById calls.
     */
    private void fackClick()
    {
        this.lay_textEdit.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // Any state other than GONE, INVISIBLE included, counts as shown and becomes GONE.
                if (EditingActivity.this.add_text.getVisibility() == View.GONE)
                    EditingActivity.this.add_text.setVisibility(View.VISIBLE);
                else
                    EditingActivity.this.add_text.setVisibility(View.GONE);
                // INVISIBLE keeps the guideline's layout space, unlike the GONE used by
                // removeImageViewControll.
                EditingActivity.this.guideline.setVisibility(View.INVISIBLE);
            }
        });

        this.textAlphaSeek.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                if (EditingActivity.this.add_text.getVisibility() == View.GONE)
                    EditingActivity.this.add_text.setVisibility(View.VISIBLE);
                else
                    EditingActivity.this.add_text.setVisibility(View.GONE);
                EditingActivity.this.guideline.setVisibility(View.INVISIBLE);
            }
        });

        this.textShadowSeek.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                if (EditingActivity.this.add_text.getVisibility() == View.GONE)
                    EditingActivity.this.add_text.setVisibility(View.VISIBLE);
                else
                    EditingActivity.this.add_text.setVisibility(View.GONE);
                EditingActivity.this.guideline.setVisibility(View.INVISIBLE);
            }
        });

        this.seekShadowBlur.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                if (EditingActivity.this.add_text.getVisibility() == View.GONE)
                    EditingActivity.this.add_text.setVisibility(View.VISIBLE);
                else
                    EditingActivity.this.add_text.setVisibility(View.GONE);
                EditingActivity.this.guideline.setVisibility(View.INVISIBLE);
            }
        });

        this.bgAlphaSeek.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                if (EditingActivity.this.add_text.getVisibility() == View.GONE)
                    EditingActivity.this.add_text.setVisibility(View.VISIBLE);
                else
                    EditingActivity.this.add_text.setVisibility(View.GONE);
                EditingActivity.this.guideline.setVisibility(View.INVISIBLE);
            }
        });

        this.seek_blur.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                if (EditingActivity.this.add_text.getVisibility() == View.GONE)
                    EditingActivity.this.add_text.setVisibility(View.VISIBLE);
                else
                    EditingActivity.this.add_text.setVisibility(View.GONE);
                EditingActivity.this.guideline.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size and crops it with
     * CropBitmapTransparency. The view must be laid out: a width or height of 0 makes
     * Bitmap.createBitmap throw IllegalArgumentException.
     */
    private Bitmap getbitmap(View view)
    {
        Bitmap tempViewBitmap = null;
        tempViewBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(tempViewBitmap);

        view.draw(tempCanvas);
        // A new bitmap starts fully transparent and ARGB_8888 keeps alpha, so any margin the view
        // leaves unpainted is cut away. Example: a 1080x1200 view that paints only a centred
        // 1080x800 picture gives a 1080x800 result.
        tempViewBitmap = CropBitmapTransparency(tempViewBitmap);
        return tempViewBitmap;
    }

    /**
     * Slides the bar left by its own right edge, so a bar with right 300 gets translationX -300
     * and ends with its right edge at its parent's left edge, then sets it GONE.
     */
    private void hideSlideBar()
    {
        if (this.slideBarLayout.getVisibility() == View.VISIBLE)
        {
            this.slideBarLayout.animate().translationX(-this.slideBarLayout.getRight()).setDuration(200L).setInterpolator(new AccelerateInterpolator()).start();
            // GONE is deferred by the same 200 ms as the slide, so the bar stays visible while it
            // moves.
            new Handler().postDelayed(new Runnable()
            {
                public void run()
                {
                    EditingActivity.this.slideBarLayout.setVisibility(View.GONE);
                }
            }
                    , 200L);
        }
    }

    /**
     * Hides the text editing panel: swaps btn_up_down1's background, starts the slide-down
     * animation, hides lay_textEdit at once and sets the panel GONE in a posted runnable. onClick
     * chooses hide or show from lay_textEdit's visibility, so that view acts as the open or closed
     * state.
     */
    private void hideTextResContainer()
    {
        this.btn_up_down1.animate().setDuration(500L).start();
        this.btn_up_down1.setBackgroundResource(2131165565);
        this.textEditorPanel.startAnimation(this.animSlideDown);
        this.lay_textEdit.setVisibility(View.GONE);
        this.textEditorPanel.requestLayout();
        this.textEditorPanel.postInvalidate();
        // The runnable runs after the work already queued on the main thread, including the layout
        // requested just above.
        this.textEditorPanel.post(new Runnable()
        {
            public void run()
            {
                EditingActivity.this.textEditorPanel.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Starts loading the interstitial in the background; showAdmobInterstitial checks isLoaded, so
     * a save before loading ends shows no ad.
     */
    final void loadAdmobAd()
    {
        this.mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Closes text editing: resets lay_scroll, slides the panel down if shown, hides the slide bar
     * and clears every border. Called from the lay_remove click.
     */
    private void onTouchApply()
    {
        removeScroll();
        if (this.textEditorPanel.getVisibility() == View.VISIBLE)
        {
            this.textEditorPanel.startAnimation(this.animSlideDown);
            this.textEditorPanel.setVisibility(View.GONE);
        }
        hideSlideBar();
        removeImageViewControll();
    }

    /**
     * Puts lay_scroll back at 70 dp below the top of the screen, then resets it to full width,
     * wrap height and centred in its parent. This undoes the move made by textScrollView.
     */
    private void removeScroll()
    {
        int[] location = new int[2];
        this.lay_scroll.getLocationOnScreen(location);
        // With density 3, 70 dp is 210 px; if yAtLayoutCenter is 400, setY(190) puts lay_scroll
        // 190 px below its parent's top. setY is skipped only when the screen top already equals
        // 70 dp.
        if (location[1] != ImageUtils.dpToPx(this, 70))
            this.lay_scroll.setY(this.yAtLayoutCenter - ImageUtils.dpToPx(this, 70));
        // New params drop any fixed height textScrollView set, returning lay_scroll to
        // WRAP_CONTENT.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.lay_scroll.setLayoutParams(params);
        this.lay_scroll.postInvalidate();
        this.lay_scroll.requestLayout();
    }

    /**
     * The file name is the current time to the second plus ".jpeg", so two saves within one second
     * write the same file. JPEG has no alpha channel, so transparent pixels lose their
     * transparency in the saved file. A failed write shows a Toast and returns false.
     */
    private boolean saveImage(Bitmap bitmap)
    {
        Log.v("TAG", "saveImageInCache is called");
        // The result of mkdirs is not checked; if the folder cannot be made, the FileOutputStream
        // below throws and the catch block reports it.
        File storageDir = Environment.getExternalStorageDirectory();
        File folder = new File(storageDir.getAbsolutePath() + "/" + Glob.Edit_Folder_name);
        folder.mkdirs();
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
        File imageFile = new File(folder, fileName);
        imageFile.renameTo(imageFile);
        String fileUri = "file://" + storageDir.getAbsolutePath() + "/" + Glob.Edit_Folder_name + "/" + fileName;
        Glob.shareuri = storageDir.getAbsolutePath() + "/" + Glob.Edit_Folder_name + "/" + fileName;
        Log.d("cache uri=", fileUri);
        try
        {
            FileOutputStream writer = new FileOutputStream(imageFile);
            // Quality 100 is the JPEG encoder's highest setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, writer);
            writer.flush();
            writer.close();
            // The media scanner broadcast lets the gallery index the new file.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(imageFile)));
            return true;
        }
        catch (Exception e)
        {
            // Catches every exception, including one from a null bitmap.
            e.printStackTrace();
            Toast.makeText(this, "Image not saved", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Appends 30 drawable ids in a fixed order. Bind calls it once per instance; a second call
     * would add each id again.
     */
    private void setArraylistForSticker() {
        stickerList.add(2131165509);
        stickerList.add(2131165520);
        stickerList.add(2131165531);
        stickerList.add(2131165533);
        stickerList.add(2131165534);
        stickerList.add(2131165535);
        stickerList.add(2131165536);
        stickerList.add(2131165537);
        stickerList.add(2131165538);
        stickerList.add(2131165510);
        stickerList.add(2131165511);
        stickerList.add(2131165512);
        stickerList.add(2131165513);
        stickerList.add(2131165514);
        stickerList.add(2131165515);
        stickerList.add(2131165516);
        stickerList.add(2131165517);
        stickerList.add(2131165518);
        stickerList.add(2131165519);
        stickerList.add(2131165521);
        stickerList.add(2131165522);
        stickerList.add(2131165523);
        stickerList.add(2131165524);
        stickerList.add(2131165525);
        stickerList.add(2131165526);
        stickerList.add(2131165527);
        stickerList.add(2131165528);
        stickerList.add(2131165529);
        stickerList.add(2131165530);
        stickerList.add(2131165532);
    }

    /**
     * Pattern shared by the style setters below: walk every child of textContainer, keep
     * AutofitTextRel instances and change only those with a visible border. With no border visible
     * the tap changes nothing. The autofitTextRel field is left pointing at the last text child
     * visited.
     */
    private void setBoldFonts()
    {
        int i = this.textContainer.getChildCount();
        for(int from = 0;from<i;from++)
        {
            View content = this.textContainer.getChildAt(from);
            if ((content instanceof AutofitTextRel))
            {
                this.autofitTextRel = ((AutofitTextRel)content);
                if (this.autofitTextRel.getBorderVisibility())
                    this.autofitTextRel.setBoldFont();
            }
        }
    }

    /**
     * Adds 4 to topBottomShadow and applies the new total, not the step, to bordered text.
     * Example: three taps from 0 give 12; one top tap then gives 8. The counter changes even when
     * nothing is bordered.
     */
    final void setBottomShadow()
    {
        this.topBottomShadow = (4 + this.topBottomShadow);
        int i = this.textContainer.getChildCount();
        for(int i1 = 0;i1<i;i1++)
        {
            this.childAt = this.textContainer.getChildAt(i1);
            if ((this.childAt instanceof AutofitTextRel))
            {
                this.autofitTextRel = ((AutofitTextRel)this.childAt);
                if (this.autofitTextRel.getBorderVisibility())
                    this.autofitTextRel.setTopBottomShadow(this.topBottomShadow);
            }
        }
    }

    /**
     * Same bordered-text loop as setBoldFonts, calling setCapitalFont.
     */
    private void setCapitalFont()
    {
        int i = this.textContainer.getChildCount();
        for(int from=0;from<i;from++)
        {
            View content = this.textContainer.getChildAt(from);
            if ((content instanceof AutofitTextRel))
            {
                this.autofitTextRel = ((AutofitTextRel)content);
                if (this.autofitTextRel.getBorderVisibility())
                    this.autofitTextRel.setCapitalFont();
            }
        }
    }

    /**
     * Same bordered-text loop, calling setCenterAlignMent.
     */
    private void setCenterAlignMent()
    {
        int i = this.textContainer.getChildCount();
        for(int from = 0;from<i;from++)
        {
            View content = this.textContainer.getChildAt(from);
            if ((content instanceof AutofitTextRel))
            {
                this.autofitTextRel = ((AutofitTextRel)content);
                if (this.autofitTextRel.getBorderVisibility())
                    this.autofitTextRel.setCenterAlignMent();
            }
        }
    }

    /**
     * Keeps one StickerView in edit mode: the previous one is switched off before the new one is
     * switched on. currentView must not be null. Passing the current view again switches it off
     * and back on.
     */
    final void setCurrentEdit(StickerView currentView)
    {
        if (this.mCurrentView != null)
            this.mCurrentView.setInEdit(false);
        this.mCurrentView = currentView;
        currentView.setInEdit(true);
    }

    /**
     * Sizes main_rel to the bitmap's pixel size, shows the bitmap in background_img and stores it
     * in imgBtmap and imgBitmap_2. addTilesBG reads imgBtmap as the source for the next tiling.
     */
    private void setImageBitmapAndResizeLayout1(Bitmap bitmap)
    {
        this.main_rel.getLayoutParams().width = bitmap.getWidth();
        this.main_rel.getLayoutParams().height = bitmap.getHeight();
        this.main_rel.postInvalidate();
        this.main_rel.requestLayout();
        this.background_img.setImageBitmap(bitmap);
        this.imgBtmap = bitmap;
        this.imgBitmap_2 = this.imgBtmap;
    }

    /**
     * Same bordered-text loop, calling setItalicFont.
     */
    private void setItalicFont()
    {
        int i = this.textContainer.getChildCount();
        for(int from =0;from<i;from ++)
        {
            View content = this.textContainer.getChildAt(from);
            if ((content instanceof AutofitTextRel))
            {
                this.autofitTextRel = ((AutofitTextRel)content);
                if (this.autofitTextRel.getBorderVisibility())
                    this.autofitTextRel.setItalicFont();
            }
        }
    }

    /**
     * Same bordered-text loop, calling setLeftAlignMent.
     */
    private void setLeftAlignMent()
    {
        int i = this.textContainer.getChildCount();
        for(int from = 0;from<i;from++)
        {
            View content = this.textContainer.getChildAt(from);
            if ((content instanceof AutofitTextRel))
            {
                this.autofitTextRel = ((AutofitTextRel)content);
                if (this.autofitTextRel.getBorderVisibility())
                    this.autofitTextRel.setLeftAlignMent();
            }
        }
    }

    /**
     * Subtracts 4 from leftRightShadow and applies the new total to bordered text.
     */
    final void setLeftShadow()
    {
     this.leftRightShadow = (-4 + this.leftRightShadow);
        int i = this.textContainer.getChildCount();
        for(int i1 = 0;i1<i;i1++)
        {
          this.childAt = this.textContainer.getChildAt(i1);
            if ((this.childAt instanceof AutofitTextRel))
            {
                this.autofitTextRel = ((AutofitTextRel)this.childAt);
                if (this.autofitTextRel.getBorderVisibility())
                    this.autofitTextRel.setLeftRightShadow(this.leftRightShadow);
            }
        }
    }

    /**
     * Pushes letterSpacing to bordered text. The letter spacing bar sets it to progress / 3 before
     * calling this.
     */
    final void setLetterApacing()
    {
        int i = this.textContainer.getChildCount();
        for(int i1 = 0;i1<i;i1++)
        {
            View content = this.textContainer.getChildAt(i1);
            if ((content instanceof AutofitTextRel))
            {
                this.autofitTextRel = ((AutofitTextRel)content);
                if (this.autofitTextRel.getBorderVisibility())
                    this.autofitTextRel.applyLetterSpacing(this.letterSpacing);
            }
        }
    }

    /**
     * Pushes lineSpacing to bordered text; the line spacing bar sets it to progress / 2 before
     * calling this.
     */
    final void setLineApacing()
    {
        int i = this.textContainer.getChildCount();
        for(int i1 = 0;i1<i;i1++)
        {
            View content = this.textContainer.getChildAt(i1);
            if ((content instanceof AutofitTextRel))
            {
                this.autofitTextRel = ((AutofitTextRel)content);
                if (this.autofitTextRel.getBorderVisibility())
                    this.autofitTextRel.applyLineSpacing(this.lineSpacing);
            }
        }
    }

    /**
     * Same bordered-text loop, calling setRightAlignMent.
     */
    private void setRightAlignMent()
    {
        int i = this.textContainer.getChildCount();
        for(int i1 = 0;i1<i;i1++)
        {
            this.childAt = this.textContainer.getChildAt(i1);
            if ((this.childAt instanceof AutofitTextRel))
            {
                this.autofitTextRel = ((AutofitTextRel)this.childAt);
                if (this.autofitTextRel.getBorderVisibility())
                    this.autofitTextRel.setRightAlignMent();
            }
        }
    }

    /**
     * Adds 4 to leftRightShadow and applies the new total to bordered text.
     */
    final void setRightShadow()
    {
        this.leftRightShadow = (4 + this.leftRightShadow);
        int i = this.textContainer.getChildCount();
        for(int  i2= 0;i2<i;i2++)
        {
            this.childAt = this.textContainer.getChildAt(i2);
            if ((this.childAt instanceof AutofitTextRel))
            {
                this.autofitTextRel = ((AutofitTextRel)this.childAt);
                if (this.autofitTextRel.getBorderVisibility())
                    this.autofitTextRel.setLeftRightShadow(this.leftRightShadow);
            }
        }
    }

    /**
     * Applies a background texture to bordered text, with the alpha currently on bgAlphaSeek. When
     * the background alpha is non-zero, touchDown later strips "btxt" from the stored name and
     * parses the rest to reselect the list item, so names must have that form or be "0".
     */
    final void setTextBgTexture(String textureName)
    {
        getResources().getIdentifier(textureName, "drawable", getPackageName());
        int i = this.textContainer.getChildCount();
        for(int j=0;j<i;j++)
        {
            this.childAt = this.textContainer.getChildAt(j);
            if ((this.childAt instanceof AutofitTextRel))
            {
                this.autofitTextRel = ((AutofitTextRel)this.childAt);
                if (this.autofitTextRel.getBorderVisibility())
                {
                    this.autofitTextRel.setBgDrawable(textureName);
                    this.autofitTextRel.setBgAlpha(this.bgAlphaSeek.getProgress());
                    // TRANSPARENT in bgc marks that a texture, not a plain colour, is in use;
                    // updateBgColor reverses this by writing "0" to bgDrawableName.
                    this.bgc = Color.TRANSPARENT;
                    ((AutofitTextRel)this.textContainer.getChildAt(j)).getTextInfo().setBG_DRAWABLE(textureName);
                    this.bgDrawableName = this.autofitTextRel.getBgDrawable();
                    this.bgAlphaValue = this.bgAlphaSeek.getProgress();
                }
            }
        }
    }

    /**
     * Stores the font name even when nothing is bordered, then applies it to bordered text.
     */
    final void setTextFonts(String newFontName)
    {
        this.fontName = newFontName;
        int i = this.textContainer.getChildCount();
        for(int from = 0;from<i;from++)
        {
            View content = this.textContainer.getChildAt(from);
            if ((content instanceof AutofitTextRel))
            {
                this.autofitTextRel = ((AutofitTextRel)content);
                if (this.autofitTextRel.getBorderVisibility())
                    this.autofitTextRel.setTextFont(newFontName);
            }
        }
    }

    /**
     * Subtracts 4 from topBottomShadow and applies the new total to bordered text.
     */
    final void setTopShadow()
    {
        this.topBottomShadow = (-4 + this.topBottomShadow);
        int i = this.textContainer.getChildCount();
        for(int i1 = 0;i1<i;i1++)
        {
            View content = this.textContainer.getChildAt(i1);
            if ((content instanceof AutofitTextRel))
            {
                this.autofitTextRel = ((AutofitTextRel)content);
                if (this.autofitTextRel.getBorderVisibility())
                    this.autofitTextRel.setTopBottomShadow(this.topBottomShadow);
            }
        }
    }

    /**
     * Same bordered-text loop, calling setUnderLineFont.
     */
    private void setUnderLineFont()
    {
        int i = this.textContainer.getChildCount();
        for(int ii = 0;ii<i;ii++)
        {
            View content = this.textContainer.getChildAt(ii);
            if ((content instanceof AutofitTextRel))
            {
                this.autofitTextRel = ((AutofitTextRel)content);
                if (this.autofitTextRel.getBorderVisibility())
                    this.autofitTextRel.setUnderLineFont();
            }
        }
    }

    /**
     * Builds the interstitial with the ad unit id from a string resource. onAdClosed is empty, so
     * closing the ad loads no new one.
     */
    private InterstitialAd createAdmobFullAd()
    {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(2131558454));
        interstitialAd.setAdListener(new AdListener()
        {
            public void onAdClosed()
            {
            }
        });
        return interstitialAd;
    }

    /**
     * Shows the ad only when mInterstitialAdMob exists and has finished loading; otherwise does
     * nothing.
     */
    private void showAdmobInterstitial()
    {
        if ((this.mInterstitialAdMob != null) && (this.mInterstitialAdMob.isLoaded()))
        {
            this.mInterstitialAdMob.show();
            return;
        }
    }

    /**
     * Reverse of hideTextResContainer: shows lay_textEdit at once, slides the panel up and makes
     * it VISIBLE in a posted runnable.
     */
    private void showTextResContainer()
    {
        this.btn_up_down1.animate().setDuration(500L).start();
        this.btn_up_down1.setBackgroundResource(2131165564);
        this.lay_textEdit.setVisibility(View.VISIBLE);
        this.textEditorPanel.startAnimation(this.animSlideUp);
        this.textEditorPanel.requestLayout();
        this.textEditorPanel.postInvalidate();
        this.textEditorPanel.post(new Runnable()
        {
            public void run()
            {
                EditingActivity.this.textEditorPanel.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shadow offsets restart at 0 on every touch, so the shadow buttons step from zero for each
     * newly touched view. A touched text view takes the only border before its values reach the
     * bars, whose handler applies them to the bordered text; otherwise only "hideboder" clears
     * borders here, and every listener callback in this class passes "viewboder". selectedView
     * is static and is only assigned here.
     */
    private void touchDown(View view, String borderAction)
    {
        this.leftRightShadow = 0;
        this.topBottomShadow = 0;
        selectedView = view;
        if (borderAction.equals("hideboder"))
            removeImageViewControll();
        hideSlideBar();
        // A touched sticker hides the text panel; its border is handled in touchUp.
        if ((view instanceof com.cymelix.dslrcamera.TextDemo.StickerView))
        {
            this.textEditorPanel.setVisibility(View.GONE);
            ((com.cymelix.dslrcamera.TextDemo.StickerView)view).getColor();
        }
        if ((view instanceof AutofitTextRel))
        {
            this.textEditorPanel.setVisibility(View.GONE);
            AutofitTextRel autofitTextElement = (AutofitTextRel)view;
            removeImageViewControll();
            autofitTextElement.setBorderVisibility(true);
            this.textColorSet = autofitTextElement.getTextColor();
            this.horizontalPicker.setSelectedColor(this.textColorSet);
            this.fontName = autofitTextElement.getFontName();
            this.textColor = autofitTextElement.getTextColor();
            this.textShadowColor = autofitTextElement.getTextShadowColor();
            this.textShadowProgress = autofitTextElement.getTextShadowProg();
            this.textAlpha = autofitTextElement.getTextAlpha();
            this.bgDrawableName = autofitTextElement.getBgDrawable();
            this.bgAlphaValue = autofitTextElement.getBgAlpha();
            this.rotationAngle = view.getRotation();
            this.bgc = autofitTextElement.getBgColor();
            // "0" means no texture. Example: name "btxt12" with alpha 120 selects list item 12;
            // otherwise item 500 is selected, the position the list handler in onCreate treats as
            // plain black.
            if ((!this.bgDrawableName.equals("0")) && (this.bgAlphaValue != 0))
            {
                // A name other than "btxt" followed by digits makes parseInt throw
                // NumberFormatException.
                this.adaptor_txtBg.setSelected(Integer.parseInt(this.bgDrawableName.replace("btxt", "")));
                this.textAlphaSeek.setProgress(this.textAlpha);
                this.textShadowSeek.setProgress(this.textShadowProgress);
                this.bgAlphaSeek.setProgress(this.bgAlphaValue);
            }
            else
                this.adaptor_txtBg.setSelected(500);
            this.textAlphaSeek.setProgress(this.textAlpha);
            this.textShadowSeek.setProgress(this.textShadowProgress);
            this.bgAlphaSeek.setProgress(this.bgAlphaValue);
        }
        // A GONE guideline is the cue to show the text tools and hide ll2; while it is visible
        // these three are left as they are.
        if (this.guideline.getVisibility() == View.GONE)
        {
            this.guideline.setVisibility(View.VISIBLE);
            this.textToolsLayout.setVisibility(View.VISIBLE);
            this.ll2.setVisibility(View.GONE);
        }

    }

    /**
     * While a sticker or text is dragged, hides lay_background and the text panel and resets
     * lay_scroll. lay_background is hidden for any view, while the panel and scroll change only
     * for the two types. removeScroll runs on every move event, each time building new layout
     * params and requesting layout.
     */
    private void touchMove(View view)
    {
        boolean isSticker = view instanceof com.cymelix.dslrcamera.TextDemo.StickerView;
        if (isSticker)
          this.stickerView = ((com.cymelix.dslrcamera.TextDemo.StickerView)view);
        else
            this.lay_background.setVisibility(View.GONE);

        if (isSticker)
        {
            this.textEditorPanel.setVisibility(View.GONE);
            this.lay_background.setVisibility(View.GONE);
            removeScroll();
        }

        if ((view instanceof AutofitTextRel))
        {
            this.textEditorPanel.setVisibility(View.GONE);
            this.lay_background.setVisibility(View.GONE);
            removeScroll();
        }
    }

    /**
     * On release of a text, brings the panel back if the touch hid it, gives this text the border
     * and, when it is the focusedCopy, posts textScrollView so the scroll uses the panel's new
     * layout. On release of a sticker, only that sticker keeps a border.
     */
    private void touchUp(final View view)
    {
        if ((view instanceof AutofitTextRel))
        {
            if (this.textEditorPanel.getVisibility() == View.GONE)
            {
                this.textEditorPanel.setVisibility(View.VISIBLE);
                removeImageViewControll();
                ((AutofitTextRel)view).setBorderVisibility(true);
                // Until btn_up_down1 is first tapped focusedCopy is null, so no scroll happens.
                if (this.focusedCopy == selectedView)
                    this.textEditorPanel.post(new Runnable()
                    {
                        public void run()
                        {
                            EditingActivity.this.textScrollView(view);
                        }
                    });
            }
            // Zero is treated as no stored value and skipped. The text alpha branch of
            // onProgressChanged stores every value in textAlphaProgress, so this reapplies the
            // last one.
            if (this.textAlphaProgress != 0)
                this.textAlphaSeek.setProgress(this.textAlphaProgress);
        }


        if ((view instanceof com.cymelix.dslrcamera.TextDemo.StickerView))
        {
            ((com.cymelix.dslrcamera.TextDemo.StickerView)view).getColorType();
            removeImageViewControll();
            ((com.cymelix.dslrcamera.TextDemo.StickerView)view).setBorderVisibility(true);
        }

    }

    /**
     * Gives bordered text the colour with alpha from bgAlphaSeek and marks "no texture" by setting
     * bgDrawableName to "0". bgc changes only when some text is bordered.
     */
    final void updateBgColor(int color)
    {
        int i1 = textContainer.getChildCount();
        for(int  ik = 0;ik<i1;ik++)
        {
            childAt = this.textContainer.getChildAt(ik);
            if ((childAt instanceof AutofitTextRel))
            {
                this.autofitTextRel = ((AutofitTextRel)childAt);
                if (autofitTextRel.getBorderVisibility())
                {
                    autofitTextRel.setBgAlpha(bgAlphaSeek.getProgress());
                    autofitTextRel.setBgColor(color);
                    bgc = color;
                    bgDrawableName = "0";
                }
            }
        }
    }

    /**
     * Recolours bordered text and bordered TextDemo stickers. The text fields and horizontalPicker
     * follow only a text; a sticker-only change leaves them as they were.
     */
    final void updateColor(int textColor)
    {
        int i = this.textContainer.getChildCount();
        for(int textChild = 0;textChild<i;textChild++)
        {
            this.childAt = this.textContainer.getChildAt(textChild);
            if ((this.childAt instanceof AutofitTextRel))
            {
                this.autofitTextRel = ((AutofitTextRel)this.childAt);
                if (this.autofitTextRel.getBorderVisibility())
                {
                    this.autofitTextRel.setTextColor(textColor);
                    this.textColor = textColor;
                    this.textColorSet = textColor;
                    this.horizontalPicker.setSelectedColor(textColor);
                }
            }

            if ((this.childAt instanceof com.cymelix.dslrcamera.TextDemo.StickerView))
            {
             com.cymelix.dslrcamera.TextDemo.StickerView childSticker = (com.cymelix.dslrcamera.TextDemo.StickerView)this.childAt;
                if (childSticker.getBorderVisbilty())
                    childSticker.setColor(textColor);
            }
        }

    }

    /**
     * Moves each bordered text or sticker one step: "incrX", "decX", "incrY" or "decY"; any other
     * string does nothing. The four arrow buttons in onCreate call it through RepeatListener; the
     * one bound as imgBtnDown sends "decY" and the one bound as imgBtnCenter sends "incrY".
     */
    final void updatePositionSticker(String side)
    {

        int i = this.textContainer.getChildCount();
        int index=0;
        for (;index<i;index++) {
            this.childAt = this.textContainer.getChildAt(index);
            if ((this.childAt instanceof AutofitTextRel)) {
                this.autofitTextRel = ((AutofitTextRel) this.childAt);
                if (this.autofitTextRel.getBorderVisibility()) {
                    if (side.equals("incrX"))
                        this.autofitTextRel.incrX();
                    if (side.equals("decX"))
                        this.autofitTextRel.decX();
                    if (side.equals("incrY"))
                        this.autofitTextRel.incrY();
                    if (side.equals("decY"))
                        this.autofitTextRel.decY();
                }
            }
            if ((this.childAt instanceof com.cymelix.dslrcamera.TextDemo.StickerView)) {
                this.stickerView = ((com.cymelix.dslrcamera.TextDemo.StickerView) this.childAt);
                if (this.stickerView.getBorderVisbilty()) {
                    if (side.equals("incrX"))
                        this.stickerView.incrX();
                    if (side.equals("decX"))
                        this.stickerView.decX();
                    if (side.equals("incrY"))
                        this.stickerView.incrY();
                    if (side.equals("decY"))
                        this.stickerView.decY();
                }
            }
        }
    }


    /**
     * Sets the shadow colour of bordered text; textShadowColor follows only when a text is
     * bordered.
     */
    final void updateShadow(int shadow)
    {
        int shadowCount = this.textContainer.getChildCount();
        for(int i = 0;i<shadowCount;i++)
        {
            this.childAt = this.textContainer.getChildAt(i);
            if ((this.childAt instanceof AutofitTextRel))
            {
                this.autofitTextRel = ((AutofitTextRel)this.childAt);
                if (this.autofitTextRel.getBorderVisibility())
                {
                    this.autofitTextRel.setTextShadowColor(shadow);
                    this.textShadowColor = shadow;
                }
            }
        }
    }

    /**
     * OK (TextDialogOkListener) rewrites the last text view after a double tap, otherwise adds a
     * new one; Cancel (TextDialogCancelListener) closes. The dialog is not cancelable, so only its
     * two buttons close it.
     */
    public void addTextDialog(String str){
        final Dialog dialog = new Dialog(EditingActivity.this);
        dialog.setContentView(2131427377);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.tv_Text);
        // Kept in a field, so code outside this method can read the current dialog's input; each
        // new dialog replaces it.
        textEditInput = (AutoFitEditText)dialog.findViewById(R.id.tv_Edit_Text);
        Button btn_Dialog_ok = (Button)dialog.findViewById(R.id.btn_Text_Ok);
        Button btn_Dialog_Cancel = (Button)dialog.findViewById(R.id.btn_Text_Cancel);
        textEditInput.setText(str);
        btn_Dialog_ok.setOnClickListener(new TextDialogOkListener(this, dialog));
        btn_Dialog_Cancel.setOnClickListener(new TextDialogCancelListener(this, dialog));
        dialog.show();
    }

    /**
     * Returns the index of the last bordered text or sticker, or 0 when none is bordered, so 0
     * cannot tell "none" from "the first child". Example: children [text, sticker with border,
     * text with border] give 2.
     */
    public int getRemoveBoderPosition()
    {
        int childCount = this.textContainer.getChildCount();
        int lastChild = 0;
        for(int index = 0;index<childCount;index++)
        {
            View childAt = textContainer.getChildAt(index);
            if ((childAt instanceof AutofitTextRel))
            {
                AutofitTextRel autofitTextRel = (AutofitTextRel)childAt;
                if (autofitTextRel.getBorderVisibility())
                    lastChild = index;
            }
            if ((childAt instanceof com.cymelix.dslrcamera.TextDemo.StickerView))
            {
               com.cymelix.dslrcamera.TextDemo.StickerView stickerView = (com.cymelix.dslrcamera.TextDemo.StickerView)childAt;
                if (stickerView.getBorderVisbilty())
                    lastChild = index;
            }
        }
        return lastChild;
    }

    /**
     * Code 111 ends this screen with RESULT_OK. Codes 1 to 8 are the tools started from onClick
     * (rotate, adjust, effect, blur, brighten, darken, overlay, frame); they and codes 9 and 10
     * all push bit onto undoarraylist and show it. resultCode is not checked, so a tool that
     * leaves bit unchanged still adds an entry, and the next undo shows the same picture.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 111:
                setResult(RESULT_OK);
                finish();
                break;
        }

        // 111 matches no case in this second switch, so for it the method only finishes the
        // screen.
        switch (requestCode) {
            case 1:
                undoarraylist.add(bit);
                iv_Original_Image.setImageBitmap(bit);
                break;

            case 2:
                undoarraylist.add(bit);
                iv_Original_Image.setImageBitmap(bit);
                break;

            case 3:
                undoarraylist.add(bit);
                iv_Original_Image.setImageBitmap(bit);
                break;

            case 4:
                undoarraylist.add(bit);
                iv_Original_Image.setImageBitmap(bit);
                break;
            case 5:
                undoarraylist.add(bit);
                iv_Original_Image.setImageBitmap(bit);
                break;
            case 6:
                undoarraylist.add(bit);
                iv_Original_Image.setImageBitmap(bit);
                break;

            case 7:
                undoarraylist.add(bit);
                iv_Original_Image.setImageBitmap(bit);
                break;

            case 8:
                undoarraylist.add(bit);
                iv_Original_Image.setImageBitmap(bit);
                break;

            case 9:
                undoarraylist.add(bit);
                iv_Original_Image.setImageBitmap(bit);
                break;
            case 10:
                undoarraylist.add(bit);
                iv_Original_Image.setImageBitmap(bit);
                break;

        }
    }

    /**
     * Static, shared by every instance and kept after finish. onCreate clears both and seeds
     * undoarraylist with the starting bitmap, which callundo never removes. Raw lists of Bitmap;
     * entries are cast on read.
     */
    public static ArrayList redoarraylist = new ArrayList();
    public static ArrayList undoarraylist = new ArrayList();

    @Override
    public void onClick(View v) {
        // A new ProgressDialog is made on every click; only the Next branch shows it.
        progressDialog = new ProgressDialog(EditingActivity.this);
        switch (v.getId())
        {
            case R.id.redo:
                callredo();
                break;
            case R.id.undo:
                callundo();
                break;
            // Leaves without saving; the static undo and redo lists keep their bitmaps until the
            // next onCreate clears them.
            case R.id.editing_Back:
                finish();
                break;
            // The save runs in a runnable posted 1000 ms later, so the dialog and the edit-mode
            // changes get drawn before the main thread spends time on the snapshot and file write.
            case R.id.editing_Next:
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if (mCurrentTextView != null) {
                    mCurrentTextView.setInEdit(false);
                }


                progressDialog.setMessage("Please Wait..Image Saving");
                progressDialog.show();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        create_Save_Image();
                        progressDialog.dismiss();
                    }
                }, 1000);
                break;
            case R.id.btnTextItalic:
                setItalicFont();
                break;
            case R.id.btnTextBold:
                setBoldFonts();
                break;
            case R.id.btnTextCapital:
                setCapitalFont();
                break;
            case R.id.btnTextLeft:
                setLeftAlignMent();
                break;
            case R.id.btnTextCenter:
                setCenterAlignMent();
                break;

            case R.id.btnTextRight:
                setRightAlignMent();
                break;

            case R.id.btnTextLeftShd:
                setLeftShadow();
                break;

            case R.id.btnTextRightShd:
                setRightShadow();
                break;

            case R.id.btnTextTopShd:
                setTopShadow();
                break;

            case R.id.btnTextUnderline:
                setUnderLineFont();
                break;
            case R.id.btn_up_down1:
                // Remembering selectedView here lets touchUp scroll only for the text that was
                // current when the panel was toggled.
                this.focusedCopy = selectedView;
                removeScroll();
                this.textEditorPanel.requestLayout();
                this.textEditorPanel.postInvalidate();
                // lay_textEdit's visibility is the open or closed state of the panel.
                if (this.lay_textEdit.getVisibility() == View.VISIBLE)
                {
                    hideTextResContainer();
                    return;
                }
                showTextResContainer();
                return;

            case R.id.lay_remove:
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                // Hides the guideline and background tools, takes the current sticker out of edit
                // mode and closes text editing through onTouchApply.
                guideline.setVisibility(View.GONE);
                lay_background.setVisibility(View.GONE);
                onTouchApply();
                return;

            // This numeric id leads to doubleTabPrass, the same path as a double tap.
            case 2131231045:
                doubleTabPrass();
                return;

            // Tab buttons: each shows one panel, hides the other seven and highlights its tab:
            // btn_font_background with controlsShow and selectControl1, btn_fonts with fontsShow
            // and 2, then style 3, spacing 4, curve 5, colours 6, shadow 7, and btn_bg with bgShow
            // and 8.
            case R.id.btn_fonts:
                this.fontsShow.setVisibility(View.VISIBLE);
                this.fontsEffect.setVisibility(View.GONE);
                this.fontsSpacing.setVisibility(View.GONE);
                this.fontsCurve.setVisibility(View.GONE);
                this.colorShow.setVisibility(View.GONE);
                this.sadowShow.setVisibility(View.GONE);
                this.bgShow.setVisibility(View.GONE);
                this.controlsShow.setVisibility(View.GONE);
                selectControl2();
                return;

            case R.id.btn_font_style:
                this.fontsEffect.setVisibility(View.VISIBLE);
                this.fontsSpacing.setVisibility(View.GONE);
                this.fontsCurve.setVisibility(View.GONE);
                this.fontsShow.setVisibility(View.GONE);
                this.colorShow.setVisibility(View.GONE);
                this.sadowShow.setVisibility(View.GONE);
                this.bgShow.setVisibility(View.GONE);
                this.controlsShow.setVisibility(View.GONE);
                selectControl3();
                return;

            case R.id.btn_font_spacing:
                this.fontsSpacing.setVisibility(View.VISIBLE);
                this.fontsCurve.setVisibility(View.GONE);
                this.fontsEffect.setVisibility(View.GONE);
                this.fontsShow.setVisibility(View.GONE);
                this.colorShow.setVisibility(View.GONE);
                this.sadowShow.setVisibility(View.GONE);
                this.bgShow.setVisibility(View.GONE);
                this.controlsShow.setVisibility(View.GONE);
                selectControl4();
                return;

            case R.id.btn_font_curve:
                this.fontsSpacing.setVisibility(View.GONE);
                this.fontsCurve.setVisibility(View.VISIBLE);
                this.fontsEffect.setVisibility(View.GONE);
                this.fontsShow.setVisibility(View.GONE);
                this.colorShow.setVisibility(View.GONE);
                this.sadowShow.setVisibility(View.GONE);
                this.bgShow.setVisibility(View.GONE);
                this.controlsShow.setVisibility(View.GONE);
                selectControl5();
                return;

            case R.id.btn_font_colors:
                this.fontsShow.setVisibility(View.GONE);
                this.fontsSpacing.setVisibility(View.GONE);
                this.fontsCurve.setVisibility(View.GONE);
                this.fontsEffect.setVisibility(View.GONE);
                this.colorShow.setVisibility(View.VISIBLE);
                this.sadowShow.setVisibility(View.GONE);
                this.bgShow.setVisibility(View.GONE);
                this.controlsShow.setVisibility(View.GONE);
                selectControl6();
                return;

            case R.id.btn_font_shadow:
                this.fontsShow.setVisibility(View.GONE);
                this.fontsSpacing.setVisibility(View.GONE);
                this.fontsCurve.setVisibility(View.GONE);
                this.fontsEffect.setVisibility(View.GONE);
                this.colorShow.setVisibility(View.GONE);
                this.sadowShow.setVisibility(View.VISIBLE);
                this.bgShow.setVisibility(View.GONE);
                this.controlsShow.setVisibility(View.GONE);
                selectControl7();
                return;

            case R.id.btn_bg:
                this.fontsShow.setVisibility(View.GONE);
                this.fontsEffect.setVisibility(View.GONE);
                this.fontsSpacing.setVisibility(View.GONE);
                this.fontsCurve.setVisibility(View.GONE);
                this.colorShow.setVisibility(View.GONE);
                this.sadowShow.setVisibility(View.GONE);
                this.bgShow.setVisibility(View.VISIBLE);
                this.controlsShow.setVisibility(View.GONE);
                selectControl8();
                return;

            case R.id.lay_dupliText:
                duplicateChildCount = textContainer.getChildCount();
                // duplicateChildCount is read before any copy is added, so copies appended at the
                // end are not visited in this pass. removeImageViewControll then clears every
                // border, so later originals no longer count as selected. One tap therefore makes
                // at most one copy, of the first bordered text, and that copy becomes the only
                // bordered view.
                for (int i = 0; i < duplicateChildCount; i++) {
                    duplicateChild = textContainer.getChildAt(i);
                    if ((duplicateChild instanceof AutofitTextRel)) {
                        AutofitTextRel selectedText = (AutofitTextRel) duplicateChild;
                        if (selectedText.getBorderVisibility()) {
                            // addView appends the copy, so it becomes the last child, the one
                            // doubleTabPrass reads.
                            autofitTextRel2 = new AutofitTextRel(EditingActivity.this);
                            textContainer.addView(autofitTextRel2);
                            removeImageViewControll();
                            autofitTextRel2.setTextInfo(selectedText.getTextInfo(), false);
                            // A fresh id keeps the copy from sharing the original's id.
                            autofitTextRel2.setId(ViewIdGenerator.generateViewId());
                            // Registers this activity so touches on the copy reach touchDown,
                            // touchMove and touchUp like any other text.
                            autofitTextRel2.setOnTouchCallbackListener(EditingActivity.this);
                            autofitTextRel2.setBorderVisibility(true);
                        }
                    }
                }
                return;

            case R.id.btn_font_background:
                this.fontsShow.setVisibility(View.GONE);
                this.fontsEffect.setVisibility(View.GONE);
                this.fontsSpacing.setVisibility(View.GONE);
                this.fontsCurve.setVisibility(View.GONE);
                this.colorShow.setVisibility(View.GONE);
                this.sadowShow.setVisibility(View.GONE);
                this.bgShow.setVisibility(View.GONE);
                this.controlsShow.setVisibility(View.VISIBLE);
                selectControl1();
                return;

            // Tool buttons: each marks itself after Callallothers and starts its tool with a
            // request code that onActivityResult handles: rotate 1, adjust 2, effect 3, blur 4,
            // brighten 5, darken 6, overlay 7, frame 8.
            case R.id.iv_Rotate:
                Callallothers();

                iv_Rotate.setColorFilter(getResources().getColor(2131034169));
                tt_rotate.setTextColor(getResources().getColor(2131034169));
                startActivityForResult(new Intent(EditingActivity.this, RotateActivity.class), 1);
                break;

            case R.id.iv_Adjust:
                Callallothers();

                iv_Adjust.setColorFilter(getResources().getColor(2131034169));
                tt_Adjust.setTextColor(getResources().getColor(2131034169));
                startActivityForResult(new Intent(EditingActivity.this, AdjustActivity.class), 2);
                break;

            case R.id.iv_Effact:
                Callallothers();

                iv_Effact.setColorFilter(getResources().getColor(2131034169));
                tt_Effact.setTextColor(getResources().getColor(2131034169));
                startActivityForResult(new Intent(EditingActivity.this, EffectActivity.class), 3);
                break;

            case R.id.iv_Blur:
                Callallothers();

                iv_Blur.setColorFilter(getResources().getColor(2131034169));
                tt_Blur.setTextColor(getResources().getColor(2131034169));
                startActivityForResult(new Intent(EditingActivity.this, BlurActivity.class), 4);
                break;
            case R.id.iv_Brighten:
                Callallothers();

                iv_Brighten.setColorFilter(getResources().getColor(2131034169));
                tt_Brighten.setTextColor(getResources().getColor(2131034169));
                startActivityForResult(new Intent(EditingActivity.this, BrightenActivity.class), 5);
                break;
            case R.id.iv_Darken:
                Callallothers();

                iv_Darken.setColorFilter(getResources().getColor(2131034169));
                tt_Darken.setTextColor(getResources().getColor(2131034169));
                startActivityForResult(new Intent(EditingActivity.this, DarkenActivity.class), 6);
                break;
            case R.id.iv_OverLay:
                Callallothers();

                iv_OverLay.setColorFilter(getResources().getColor(2131034169));
                tt_OverLay.setTextColor(getResources().getColor(2131034169));
                startActivityForResult(new Intent(EditingActivity.this, OverLayActivity.class), 7);
                break;
            case R.id.iv_Frame:
                Callallothers();

                iv_Frame.setColorFilter(getResources().getColor(2131034169));
                tt_Frame.setTextColor(getResources().getColor(2131034169));
                startActivityForResult(new Intent(EditingActivity.this, FrameActivity.class), 8);
                break;
            case R.id.iv_Text:
                this.ll2.setVisibility(View.GONE);
                // Clears scroll, borders and slide bar before opening an empty text dialog.
                removeScroll();
                removeImageViewControll();
                hideSlideBar();
                addTextDialog("");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427361);
        // bit must be set before undoarraylist is seeded and before Bind shows it.
        bit = Glob.bitmap;

        // The lists are static and may still hold a previous instance's bitmaps.
        undoarraylist.clear();
        redoarraylist.clear();

        undoarraylist.add(bit);
        // Loading starts at creation so the ad has time to finish before a save.
        this.mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();

        Bind();

        this.textToolsLayout = ((LinearLayout) findViewById(R.id.eraser_select_bar));
        this.imgTextControl = ((ImageView) findViewById(R.id.imgTextDemo));
        this.imgFontControl = ((ImageView) findViewById(R.id.imgFontsDemo));
        this.imgFontStyle = ((ImageView) findViewById(R.id.imgFontStyleDemo));
        this.imgFontSpacing = ((ImageView) findViewById(R.id.imgFontSpacingDemo));
        this.imgFontCurve = ((ImageView) findViewById(R.id.imgFontCurveDemo));
        this.imgColorControl = ((ImageView) findViewById(R.id.imgColorDemo));
        this.imgShadowControl = ((ImageView) findViewById(R.id.imgShadowDemo));
        this.imgBackgroundControl = ((ImageView) findViewById(R.id.imgBGDemo));
        this.txt_fonts_Spacing = ((TextView) findViewById(R.id.txt_fonts_spacing));
        this.lay_remove = ((RelativeLayout) findViewById(R.id.lay_remove));
        this.txtTextControls = ((TextView) findViewById(R.id.txtTextControls));
        this.txtFontsControl = ((TextView) findViewById(R.id.txtFontsControl));
        this.txt_fonts_Style = ((TextView) findViewById(R.id.txt_fonts_Style));
        this.txt_fonts_curve = ((TextView) findViewById(R.id.txt_fonts_curve));
        this.txtColorsControl = ((TextView) findViewById(R.id.txtColorsControl));
        this.txtShadowControl = ((TextView) findViewById(R.id.txtShadowControl));
        this.txtBgControl = ((TextView) findViewById(R.id.txtBgControl));
        Constants.getTextTypeface(this);
        Constants.getHeaderTypeface(this);
        this.lay_scroll = ((RelativeLayout) findViewById(R.id.lay_scroll));
        // lay_scroll's top on screen once laid out, where removeScroll puts it back.
        this.lay_scroll.post(new Runnable()
        {
            public void run()
            {
                int[] location = new int[2];
                EditingActivity.this.lay_scroll.getLocationOnScreen(location);
                EditingActivity.this.yAtLayoutCenter = location[1];
            }
        });
        this.textContainer = ((RelativeLayout) findViewById(R.id.textContainer));
        this.add_text = ((LinearLayout) findViewById(R.id.add_text));
        this.add_text.setOnClickListener(this);
        this.textAlphaSeek = ((SeekBar) findViewById(R.id.text_alpha_seekbar));
        this.textEditorPanel = ((RelativeLayout) findViewById(R.id.rlPhotoSorterTextControlsContainer));
        this.slideBarLayout = ((FrameLayout) findViewById(R.id.flPhotoSorterMain));
        this.btn_up_down1 = ((ImageButton) findViewById(R.id.btn_up_down1));
        this.lay_textEdit = ((LinearLayout) findViewById(R.id.lay_textEdit));
        this.textShadowSeek = ((SeekBar) findViewById(R.id.text_shadow_seekbar));
        this.bgAlphaSeek = ((SeekBar) findViewById(R.id.bg_alpha_seekbar));
        this.seek_blur = ((SeekBar) findViewById(R.id.seek_blur));
        this.sadowShow = ((LinearLayout) findViewById(R.id.sadowShow));
        tilesSeek = ((SeekBar) findViewById(R.id.seek_tails));
        this.seekLetterSpacing = ((SeekBar) findViewById(R.id.seek_letter_spacing));
        this.seekLineSpacing = ((SeekBar) findViewById(R.id.seek_line_spacing));
        this.fontsShow = ((LinearLayout) findViewById(R.id.fontsShow));
        this.fontsEffect = ((LinearLayout) findViewById(R.id.fontsEffect));
        this.fontsSpacing = ((LinearLayout) findViewById(R.id.fontsSpacing));
        this.fontsCurve = ((LinearLayout) findViewById(R.id.fontsCurve));
        this.colorShow = ((LinearLayout) findViewById(R.id.colorShow));
        this.bgShow = ((LinearLayout) findViewById(R.id.bgShow));
        this.controlsShow = ((LinearLayout) findViewById(R.id.controlsShow));
        this.toggleButton = ((ImageView) findViewById(R.id.toggleButton));
        this.lay_background = ((LinearLayout) findViewById(R.id.lay_background));
        this.seekTextCurve = ((SeekBar) findViewById(R.id.seek_text_rectangle_semicircle));
        this.seekShadowBlur = ((SeekBar) findViewById(R.id.seek_shadow_blur));
        this.trans_img = ((ImageView) findViewById(R.id.trans_img));
        this.main_rel = (LinearLayout) findViewById(R.id.main_layout);
        this.horizontalPicker = ((LineColorPicker) findViewById(R.id.picker_txt_txt));
        this.shadowPickerColor = ((LineColorPicker) findViewById(R.id.picker_txt_shadow));
        this.pickerBg = ((LineColorPicker) findViewById(R.id.picker_txt_background));
        this.blurOverlay = ((ImageView) findViewById(R.id.blur_img));
        btnBoldFont = ((ImageView) findViewById(R.id.btnTextBold));
        btnCapitalFont = ((ImageView) findViewById(R.id.btnTextCapital));
        btnUnderlineFont = ((ImageView) findViewById(R.id.btnTextUnderline));
        btnItalicFont = ((ImageView) findViewById(R.id.btnTextItalic));
        this.btnAlignMentFont = ((ImageView) findViewById(R.id.btnTextLeft));
        this.btnCenterFont = ((ImageView) findViewById(R.id.btnTextCenter));
        this.btnRightFont = ((ImageView) findViewById(R.id.btnTextRight));
        findViewById(2131230825);
        findViewById(2131230826);
        findViewById(2131230824);
        this.btnShadowLeft = ((ImageView) findViewById(R.id.btnTextLeftShd));
        this.btnShadowRight = ((ImageView) findViewById(R.id.btnTextRightShd));
        this.btnShadowTop = ((ImageView) findViewById(R.id.btnTextTopShd));
        this.btnShadowBottom = ((ImageView) findViewById(R.id.btnTextBottomShd));
        this.guideline = ((ImageView) findViewById(R.id.iv_guid_border));
        this.leftPanel = ((RelativeLayout) findViewById(R.id.leftPanel));
        this.rightPanel = ((RelativeLayout) findViewById(R.id.rightPanel));
        this.arrowLeft = ((ImageView) findViewById(R.id.arrowleft));
        this.arrowRight = ((ImageView) findViewById(R.id.arrowRight));
        findViewById(2131231054);

        this.lay_remove.setOnClickListener(this);

        // Parses the 29 palette strings in order, so picker colours line up with pallete indices.
        int[] colors = new int[this.pallete.length];
        for (int i = 0; i < colors.length; i++)
            colors[i] = Color.parseColor(this.pallete[i]);

        this.horizontalPicker.setColors(colors);
        this.horizontalPicker.setSelectedColor(colors[0]);
        this.shadowPickerColor.setColors(colors);
        this.pickerBg.setColors(colors);
        // Selects textColorSet, still its default 0 here, after colors[0] was selected on the line
        // above.
        this.horizontalPicker.setSelectedColor(this.textColorSet);
        this.shadowPickerColor.setSelectedColor(colors[5]);
        this.pickerBg.setSelectedColor(colors[5]);
        int shadowColor = this.shadowPickerColor.getColor();
        int bgColor = this.pickerBg.getColor();

        // Pushes the starting picker colours through the update methods, which change only
        // bordered children.
        updateColor(this.horizontalPicker.getColor());
        updateShadow(shadowColor);
        updateBgColor(bgColor);
        // Constants.imageId supplies the adapter's items.
        this.adaptor_txtBg = new RecyclerTextBgAdapter(this, Constants.imageId);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_text_bg);
        this.lay_dupliText = ((ImageButton) findViewById(R.id.lay_dupliText));

        this.lay_dupliText.setOnClickListener(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayout.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adaptor_txtBg);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {

            public void onItemClick(View view, int position) {
                // Positions 500 and 1000 are special items. 500 gives a black background, and 1000
                // gives a transparent one with the alpha bar at 0. Other positions are textures:
                // TextBgTextureClickListener applies "btxt" + position.
                if (position == 500) {
                    bgc = Color.BLACK;
                    updateBgColor(bgc);
                    bgDrawableName = "0";
                }

                if (position == 1000) {
                    bgc = Color.TRANSPARENT;
                    updateBgColor(bgc);
                    bgDrawableName = "0";
                    bgAlphaSeek.setProgress(0);
                }
                // Runs after the special cases for every position, 500 and 1000 included.
                new TextBgTextureClickListener(EditingActivity.this).onItemClick(view, position);
            }

        }));
        // trans_img gets a drawable and is then made fully transparent: setImageAlpha from API 16,
        // the older setAlpha(int) below that.
        this.trans_img.setImageBitmap(BitmapFactory.decodeResource(getResources(), 2131165306));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            this.trans_img.setImageAlpha(0);
        else {
            this.trans_img.setAlpha(0);
        }

        // Each picker forwards its colour to the matching update method, so picker changes reach
        // only bordered views.
        this.pickerBg.setOnColorChangedListener(new OnColorChangedListener() {
            public void onColorChanged(int color) {
                updateBgColor(color);
            }
        });
        this.shadowPickerColor.setOnColorChangedListener(new OnColorChangedListener() {
            public void onColorChanged(int color) {
                updateShadow(color);
            }
        });
        this.horizontalPicker.setOnColorChangedListener(new OnColorChangedListener() {
            public void onColorChanged(int color) {
                updateColor(color);
            }
        });
        this.fontgridview = ((GridView) findViewById(R.id.fontgridview));
        this.fontgridview.setAdapter(new CardFontStyleAdapter(this, fontFiles));
        this.fontgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                setTextFonts(fontFiles[position]);
            }
        });
        // 255 matches the 0 to 255 range of setImageAlpha, so progress maps straight to
        // blurOverlay's alpha.
        this.seek_blur.setMax(255);
        this.textShadowSeek.setProgress(0);
        // These values are set before the listeners are attached below, so they do not run
        // onProgressChanged.
        this.bgAlphaSeek.setProgress(255);
        this.seek_blur.setProgress(this.blurProgress);
        // seek_blur gets its own listener that forwards only progress changes; onStopTrackingTouch
        // of this activity is therefore never called for it.
        this.seek_blur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                EditingActivity.this.onProgressChanged(seekBar, progress, fromUser);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.animSlideUp = Constants.getAnimUp(this);
        this.animSlideDown = Constants.getAnimDown(this);
        // The activity listens to eight bars; onProgressChanged tells them apart by id.
        this.textAlphaSeek.setOnSeekBarChangeListener(this);
        this.seekLetterSpacing.setOnSeekBarChangeListener(this);
        this.seekLineSpacing.setOnSeekBarChangeListener(this);
        this.seekTextCurve.setOnSeekBarChangeListener(this);
        this.seekShadowBlur.setOnSeekBarChangeListener(this);
        this.bgAlphaSeek.setOnSeekBarChangeListener(this);
        // Max and starting progress are set before the listener is attached, so 90 is not applied
        // through onProgressChanged.
        tilesSeek.setMax(290);
        tilesSeek.setProgress(90);
        this.textShadowSeek.setOnSeekBarChangeListener(this);
        tilesSeek.setOnSeekBarChangeListener(this);

        // The four shadow buttons step the shared offsets by 4 through setBottomShadow,
        // setLeftShadow, setTopShadow and setRightShadow.
        this.btnShadowBottom.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                setBottomShadow();
            }
        });
        this.btnShadowLeft.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                setLeftShadow();
            }
        });
        this.btnShadowTop.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                setTopShadow();
            }
        });
        this.btnShadowRight.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                setRightShadow();
            }
        });
        // Arrow buttons use RepeatListener with fixed numeric ids and the guideline view.
        ImageButton imgBtnLeft = (ImageButton)findViewById(2131230829);
        ImageButton imgBtnCenter = (ImageButton)findViewById(2131230823);
        ImageButton imgBtnRight = (ImageButton)findViewById(2131230837);
        ImageButton imgBtnDown = (ImageButton)findViewById(2131230828);
        imgBtnDown.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            public void onClick(View view) {
                updatePositionSticker("decY");
            }
        }));
        imgBtnRight.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            public void onClick(View view) {
                updatePositionSticker("incrX");
            }
        }));
        imgBtnLeft.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            public void onClick(View view) {
                updatePositionSticker("decX");
            }
        }));
        imgBtnCenter.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            public void onClick(View view) {
                updatePositionSticker("incrY");

            }
        }));
        // Cycles panels: controlsShow, fontsShow, colorShow, sadowShow, bgShow, then back to
        // fontsShow. bgShow or any other state falls to the last block, which shows fonts.
        // fontsEffect, fontsSpacing and fontsCurve are not hidden here.
        this.toggleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (EditingActivity.this.controlsShow.getVisibility() == View.VISIBLE)
                {
                    EditingActivity.this.controlsShow.setVisibility(View.GONE);
                    EditingActivity.this.fontsShow.setVisibility(View.VISIBLE);
                    EditingActivity.this.colorShow.setVisibility(View.GONE);
                    EditingActivity.this.bgShow.setVisibility(View.GONE);
                    EditingActivity.this.sadowShow.setVisibility(View.GONE);
                    EditingActivity.this.selectControl2();
                    return;
                }
                if (EditingActivity.this.fontsShow.getVisibility() == View.VISIBLE)
                {
                    EditingActivity.this.fontsShow.setVisibility(View.GONE);
                    EditingActivity.this.colorShow.setVisibility(View.VISIBLE);
                    EditingActivity.this.bgShow.setVisibility(View.GONE);
                    EditingActivity.this.sadowShow.setVisibility(View.GONE);
                    EditingActivity.this.selectControl6();
                    return;
                }
                if (EditingActivity.this.colorShow.getVisibility() == View.VISIBLE)
                {
                    EditingActivity.this.colorShow.setVisibility(View.GONE);
                    EditingActivity.this.bgShow.setVisibility(View.GONE);
                    EditingActivity.this.sadowShow.setVisibility(View.VISIBLE);
                    EditingActivity.this.selectControl7();
                    return;
                }
                if (EditingActivity.this.sadowShow.getVisibility() == View.VISIBLE)
                {
                    EditingActivity.this.sadowShow.setVisibility(View.GONE);
                    EditingActivity.this.bgShow.setVisibility(View.VISIBLE);
                    EditingActivity.this.selectControl8();
                    return;
                }
                EditingActivity.this.fontsShow.setVisibility(View.VISIBLE);
                EditingActivity.this.colorShow.setVisibility(View.GONE);
                EditingActivity.this.bgShow.setVisibility(View.GONE);
                EditingActivity.this.controlsShow.setVisibility(View.GONE);
                EditingActivity.this.sadowShow.setVisibility(View.GONE);
                EditingActivity.this.selectControl2();
            }
        });

        // Needs every view it hooks, so it runs after the findViewById calls.
        fackClick();

        getRemoveBoderPosition();

        // ll2 is bound last; the handlers that use it run from user events, after onCreate
        // returns.
        this.ll2 = ((LinearLayout) findViewById(R.id.ll2));


    }

    /**
     * The delete callback resets lay_scroll, slides the panel down if shown and hides the
     * guideline. Borders are left as they are.
     */
    @Override
    public void onDelete()
    {
        removeScroll();
        if (this.textEditorPanel.getVisibility() == View.VISIBLE)
        {
            this.textEditorPanel.startAnimation(this.animSlideDown);
            this.textEditorPanel.setVisibility(View.GONE);
        }
        this.guideline.setVisibility(View.GONE);
    }

    /**
     * The double-tap callback opens the edit dialog for textContainer's last child; see
     * doubleTabPrass.
     */
    @Override
    public void onDoubleTap()
    {
        doubleTabPrass();
    }

    @Override
    public void onEdit(View view, Uri uri)
    {
    }

    @Override
    public void onProgressChanged(SeekBar seekBarF, int i, boolean fromUser)
    {
        this.seekBarId = seekBarF.getId();
        int i1 = 0;
        // Drags by the user change the alpha of bordered stickers, whichever bar moved, and then
        // run the per-bar switch below like setProgress calls made in code (fromUser false), so
        // the drag reaches the bordered text. touchDown and touchUp push stored values that way.
        if (fromUser)
        {
            this.stickerAlphaChildCount = this.textContainer.getChildCount();
            for (; i1 < this.stickerAlphaChildCount; i1++)
            {
                this.stickerAlphaChild = this.textContainer.getChildAt(i1);
                if ((this.stickerAlphaChild instanceof com.cymelix.dslrcamera.TextDemo.StickerView))
                {
                    com.cymelix.dslrcamera.TextDemo.StickerView sticker = (com.cymelix.dslrcamera.TextDemo.StickerView)this.stickerAlphaChild;
                    if (sticker.getBorderVisbilty())
                        sticker.setAlphaProg(i);
                }
            }
            // Example: dragging bgAlphaSeek to 80 first sets each bordered sticker's alpha to 80,
            // then this call sets each bordered text's background alpha to 80.
            onProgressChanged(seekBarF, i, false);
        }
        else
        {
            if (!fromUser) {
                switch (this.seekBarId)
                {
                    // Bars without a case here end the call.
                    default:
                        return;

                    case R.id.text_alpha_seekbar:
                        // Stored even when no text is bordered, then applied to bordered text.
                        this.textAlphaProgress = i;
                        this.textAlphaChildCount = this.textContainer.getChildCount();
                        for (; i1 < this.textAlphaChildCount; i1++)
                        {
                            this.alphaChild = this.textContainer.getChildAt(i1);
                            if ((this.alphaChild instanceof AutofitTextRel))
                            {
                                autofitTextRel = ((AutofitTextRel)this.alphaChild);
                                if (this.autofitTextRel.getBorderVisibility())
                                {
                                    this.autofitTextRel.setTextAlpha(i);
                                }
                            }
                        }
                        return;
                    case R.id.text_shadow_seekbar:
                        this.shadowProgChildCount = this.textContainer.getChildCount();
                        for (; i1 < this.shadowProgChildCount; i1++)
                        {
                            this.shadowProgChild = this.textContainer.getChildAt(i1);
                            if ((this.shadowProgChild instanceof AutofitTextRel))
                            {
                                this.autofitTextRel = ((AutofitTextRel)this.shadowProgChild);
                                if (this.autofitTextRel.getBorderVisibility())
                                {
                                    this.autofitTextRel.setTextShadowProg(i);
                                    // textShadowProgress changes only when a text is bordered.
                                    this.textShadowProgress = i;
                                }
                            }
                        }
                        return;
                    case R.id.bg_alpha_seekbar:
                        this.bgAlphaChildCount = this.textContainer.getChildCount();
                        for (; i1 < this.bgAlphaChildCount; i1++)
                        {
                            this.bgAlphaChild = this.textContainer.getChildAt(i1);
                            if ((this.bgAlphaChild instanceof AutofitTextRel))
                            {
                                this.autofitTextRel = ((AutofitTextRel)this.bgAlphaChild);
                                if (this.autofitTextRel.getBorderVisibility())
                                {
                                    this.autofitTextRel.setBgAlpha(i);
                                    this.bgAlphaValue = i;
                                }
                            }
                        }
                        return;
                    case R.id.seek_text_rectangle_semicircle:
                        // Maps progress to a signed curve and pushes it to bordered text through
                        // setDrawParams. Values from -8 to 0 become -8. Examples: 100 gives -260,
                        // 355 and 360 give -8, 361 gives 1.
                        this.curveValue = (seekBarF.getProgress() - 360);
                        if ((this.curveValue <= 0) && (this.curveValue >= -8))
                            this.curveValue = -8;
                        this.rotateChildCount = this.textContainer.getChildCount();
                        for (; i1 < this.rotateChildCount; i1++)
                        {
                            this.rotateChild = this.textContainer.getChildAt(i1);
                            if ((this.rotateChild instanceof AutofitTextRel))
                            {
                                this.autofitTextRel2 = ((AutofitTextRel)this.rotateChild);
                                if (this.autofitTextRel2.getBorderVisibility())
                                    this.autofitTextRel2.setDrawParams();
                            }
                        }
                        return;
                    case R.id.seek_blur:
                        // At 0 blurOverlay is hidden and blurProgress keeps its last non-zero
                        // value; 1 to 255 set the overlay's alpha directly.
                        if (i != 0)
                        {
                            this.blurOverlay.setVisibility(View.VISIBLE);
                            this.blurProgress = i;
                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                                this.blurOverlay.setImageAlpha(i);
                            else
                                this.blurOverlay.setAlpha(i);
                            return;
                        }
                        this.blurOverlay.setVisibility(View.GONE);
                        return;
                    // Hides blurOverlay while the tiles bar moves; addTilesBG(0) does nothing, and
                    // onStopTrackingTouch shows the overlay again if blurProgress is non-zero.
                    case R.id.seek_tails:
                        this.blurOverlay.setVisibility(View.GONE);
                        addTilesBG(0);
                        return;
                    case R.id.seek_letter_spacing:
                        // i / 3 is int division before the float store: progress 10 gives 3.0, not
                        // 3.33.
                        this.letterSpacing = (i / 3);
                        setLetterApacing();
                        return;
                    case R.id.seek_line_spacing:
                        // Int division again: progress 7 gives 3.0.
                        this.lineSpacing = (i / 2);
                        setLineApacing();
                        return;
                    // The shadow blur bar sets the shadow opacity of bordered text.
                    case R.id.seek_shadow_blur:
                        this.shadowChildCount = this.textContainer.getChildCount();
                        for (; i1 < this.shadowChildCount; i1++)
                        {
                            this.shadowChild = this.textContainer.getChildAt(i1);
                            if ((this.shadowChild instanceof AutofitTextRel))
                            {
                                this.autofitTextRel = ((AutofitTextRel)this.shadowChild);
                                if (this.autofitTextRel.getBorderVisibility())
                                {
                                    this.autofitTextRel.setTextShadowOpacity(i);
                                }
                            }
                        }
                        return;
                }
            }
            // Not reached: every branch of the switch above returns
            this.stickerHueChildCount = this.textContainer.getChildCount();
            for (; i1 < this.stickerHueChildCount; i1++)
            {
                this.stickerHueChild = this.textContainer.getChildAt(i1);
                if ((this.stickerHueChild instanceof com.cymelix.dslrcamera.TextDemo.StickerView))
                {
                    com.cymelix.dslrcamera.TextDemo.StickerView sticker = (com.cymelix.dslrcamera.TextDemo.StickerView)this.stickerHueChild;
                    if (sticker.getBorderVisbilty())
                        sticker.setHueProg(i);
                }
            }
        }
    }

    @Override
    protected void onResume()
    {
        // Each resume posts the same runnable again; its counter is shared by every chain posted.
        super.onResume();
        this.handler.postDelayed(this.runnable, 3000L);
    }

    /**
     * Rotate, scale and plain touch callbacks all go to touchDown, touchMove and touchUp, and
     * every down passes "viewboder", so the three gestures select views alike.
     */
    @Override
    public void onRotateDown(View view)
    {
        touchDown(view, "viewboder");
    }

    @Override
    public void onRotateMove(View view)
    {
        touchMove(view);
    }

    @Override
    public void onRotateUp(View view)
    {
        touchUp(view);
    }

    @Override
    public void onScaleDown(View view)
    {
        touchDown(view, "viewboder");
    }

    @Override
    public void onScaleMove(View view)
    {
        touchMove(view);
    }

    @Override
    public void onScaleUp(View view)
    {
        touchUp(view);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    /**
     * Only the tiles bar reacts: on release the blur overlay hidden during the drag comes back if
     * blurProgress is non-zero.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        if (seekBar.getId() == R.id.seek_tails)
        {
            if (this.blurProgress != 0)
            {
                this.blurOverlay.setVisibility(View.VISIBLE);
                return;
            }
            this.blurOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTouchDown(View view)
    {
        touchDown(view, "viewboder");
    }

    @Override
    public void onTouchMove(View view)
    {
        touchMove(view);
    }

    @Override
    public void onTouchUp(View view)
    {
        touchUp(view);
    }

    /**
     * Hides the guideline and clears the border of every text and TextDemo sticker, leaving
     * nothing selected for the bordered-only loops. The com.cymelix.dslrcamera.StickerView in
     * mCurrentView is not touched.
     */
    public void removeImageViewControll()
    {
        this.guideline.setVisibility(View.GONE);
        int i = this.textContainer.getChildCount();
        int i1 = 0;
        while (true)
        {
            if (i1 >= i)
                return;

            View content = this.textContainer.getChildAt(i1);
            if ((content instanceof AutofitTextRel))
            {
                ((AutofitTextRel)content).setBorderVisibility(false);
            }
            if ((content instanceof com.cymelix.dslrcamera.TextDemo.StickerView))
            {
                ((com.cymelix.dslrcamera.TextDemo.StickerView)content).setBorderVisibility(false);
            }
            i1++;
        }
    }

    /**
     * Highlights the tab of imgTextControl and txtTextControls. The eight selectControl methods
     * differ only in one icon and its label: the chosen tab gets a drawable and a colour resource
     * used for it alone, every other tab gets its regular pair.
     */
    public void selectControl1()
    {
        imgTextControl.setImageDrawable(getResources().getDrawable(2131165399));
        imgFontControl.setImageDrawable(getResources().getDrawable(2131165401));
        imgFontStyle.setImageDrawable(getResources().getDrawable(2131165407));
        imgFontSpacing.setImageDrawable(getResources().getDrawable(2131165405));
        imgFontCurve.setImageDrawable(getResources().getDrawable(2131165409));
        imgColorControl.setImageDrawable(getResources().getDrawable(2131165396));
        imgShadowControl.setImageDrawable(getResources().getDrawable(2131165403));
        imgBackgroundControl.setImageDrawable(getResources().getDrawable(2131165394));
        txtTextControls.setTextColor(getResources().getColor(2131034261));
        txtFontsControl.setTextColor(getResources().getColor(2131034260));
        txt_fonts_Style.setTextColor(getResources().getColor(2131034260));
        txt_fonts_Spacing.setTextColor(getResources().getColor(2131034260));
        txt_fonts_curve.setTextColor(getResources().getColor(2131034260));
        txtColorsControl.setTextColor(getResources().getColor(2131034260));
        txtShadowControl.setTextColor(getResources().getColor(2131034260));
        txtBgControl.setTextColor(getResources().getColor(2131034260));
    }

    /**
     * Highlights the fonts tab, imgFontControl and txtFontsControl.
     */
    public void selectControl2()
    {
        imgTextControl.setImageDrawable(getResources().getDrawable(2131165398));
        imgFontControl.setImageDrawable(getResources().getDrawable(2131165402));
        imgFontStyle.setImageDrawable(getResources().getDrawable(2131165407));
        imgFontSpacing.setImageDrawable(getResources().getDrawable(2131165405));
        imgFontCurve.setImageDrawable(getResources().getDrawable(2131165409));
        imgColorControl.setImageDrawable(getResources().getDrawable(2131165396));
        imgShadowControl.setImageDrawable(getResources().getDrawable(2131165403));
        imgBackgroundControl.setImageDrawable(getResources().getDrawable(2131165394));
        txtTextControls.setTextColor(getResources().getColor(2131034260));
        txtFontsControl.setTextColor(getResources().getColor(2131034261));
        txt_fonts_Style.setTextColor(getResources().getColor(2131034260));
        txt_fonts_Spacing.setTextColor(getResources().getColor(2131034260));
        txt_fonts_curve.setTextColor(getResources().getColor(2131034260));
        txtColorsControl.setTextColor(getResources().getColor(2131034260));
        txtShadowControl.setTextColor(getResources().getColor(2131034260));
        txtBgControl.setTextColor(getResources().getColor(2131034260));

    }

    /**
     * Highlights the font style tab, imgFontStyle and txt_fonts_Style.
     */
    public void selectControl3()
    {
        imgTextControl.setImageDrawable(getResources().getDrawable(2131165398));
        imgFontControl.setImageDrawable(getResources().getDrawable(2131165401));
        imgFontStyle.setImageDrawable(getResources().getDrawable(2131165408));
        imgFontSpacing.setImageDrawable(getResources().getDrawable(2131165405));
        imgFontCurve.setImageDrawable(getResources().getDrawable(2131165409));
        imgColorControl.setImageDrawable(getResources().getDrawable(2131165396));
        imgShadowControl.setImageDrawable(getResources().getDrawable(2131165403));
        imgBackgroundControl.setImageDrawable(getResources().getDrawable(2131165394));
        txtTextControls.setTextColor(getResources().getColor(2131034260));
        txtFontsControl.setTextColor(getResources().getColor(2131034260));
        txt_fonts_Style.setTextColor(getResources().getColor(2131034261));
        txt_fonts_Spacing.setTextColor(getResources().getColor(2131034260));
        txt_fonts_curve.setTextColor(getResources().getColor(2131034260));
        txtColorsControl.setTextColor(getResources().getColor(2131034260));
        txtShadowControl.setTextColor(getResources().getColor(2131034260));
        txtBgControl.setTextColor(getResources().getColor(2131034260));

    }

    /**
     * Highlights the spacing tab, imgFontSpacing and txt_fonts_Spacing.
     */
    public void selectControl4()
    {
        imgTextControl.setImageDrawable(getResources().getDrawable(2131165398));
        imgFontControl.setImageDrawable(getResources().getDrawable(2131165401));
        imgFontStyle.setImageDrawable(getResources().getDrawable(2131165407));
        imgFontSpacing.setImageDrawable(getResources().getDrawable(2131165406));
        imgFontCurve.setImageDrawable(getResources().getDrawable(2131165409));
        imgColorControl.setImageDrawable(getResources().getDrawable(2131165396));
        imgShadowControl.setImageDrawable(getResources().getDrawable(2131165403));
        imgBackgroundControl.setImageDrawable(getResources().getDrawable(2131165394));
        txtTextControls.setTextColor(getResources().getColor(2131034260));
        txtFontsControl.setTextColor(getResources().getColor(2131034260));
        txt_fonts_Style.setTextColor(getResources().getColor(2131034260));
        txt_fonts_Spacing.setTextColor(getResources().getColor(2131034261));
        txt_fonts_curve.setTextColor(getResources().getColor(2131034260));
        txtColorsControl.setTextColor(getResources().getColor(2131034260));
        txtShadowControl.setTextColor(getResources().getColor(2131034260));
        txtBgControl.setTextColor(getResources().getColor(2131034260));
    }

    /**
     * Highlights the curve tab, imgFontCurve and txt_fonts_curve.
     */
    public void selectControl5()
    {
        imgTextControl.setImageDrawable(getResources().getDrawable(2131165398));
        imgFontControl.setImageDrawable(getResources().getDrawable(2131165401));
        imgFontStyle.setImageDrawable(getResources().getDrawable(2131165407));
        imgFontSpacing.setImageDrawable(getResources().getDrawable(2131165405));
        imgFontCurve.setImageDrawable(getResources().getDrawable(2131165410));
        imgColorControl.setImageDrawable(getResources().getDrawable(2131165396));
        imgShadowControl.setImageDrawable(getResources().getDrawable(2131165403));
        imgBackgroundControl.setImageDrawable(getResources().getDrawable(2131165394));
        txtTextControls.setTextColor(getResources().getColor(2131034260));
        txtFontsControl.setTextColor(getResources().getColor(2131034260));
        txt_fonts_Style.setTextColor(getResources().getColor(2131034260));
        txt_fonts_Spacing.setTextColor(getResources().getColor(2131034260));
        txt_fonts_curve.setTextColor(getResources().getColor(2131034261));
        txtColorsControl.setTextColor(getResources().getColor(2131034260));
        txtShadowControl.setTextColor(getResources().getColor(2131034260));
        txtBgControl.setTextColor(getResources().getColor(2131034260));
    }

    /**
     * Highlights the colours tab, imgColorControl and txtColorsControl.
     */
    public void selectControl6()
    {
        imgTextControl.setImageDrawable(getResources().getDrawable(2131165398));
        imgFontControl.setImageDrawable(getResources().getDrawable(2131165401));
        imgFontStyle.setImageDrawable(getResources().getDrawable(2131165407));
        imgFontSpacing.setImageDrawable(getResources().getDrawable(2131165405));
        imgFontCurve.setImageDrawable(getResources().getDrawable(2131165409));
        imgColorControl.setImageDrawable(getResources().getDrawable(2131165397));
        imgShadowControl.setImageDrawable(getResources().getDrawable(2131165403));
        imgBackgroundControl.setImageDrawable(getResources().getDrawable(2131165394));
        txtTextControls.setTextColor(getResources().getColor(2131034260));
        txtFontsControl.setTextColor(getResources().getColor(2131034260));
        txt_fonts_Style.setTextColor(getResources().getColor(2131034260));
        txt_fonts_Spacing.setTextColor(getResources().getColor(2131034260));
        txt_fonts_curve.setTextColor(getResources().getColor(2131034260));
        txtColorsControl.setTextColor(getResources().getColor(2131034261));
        txtShadowControl.setTextColor(getResources().getColor(2131034260));
        txtBgControl.setTextColor(getResources().getColor(2131034260));
    }

    /**
     * Highlights the shadow tab, imgShadowControl and txtShadowControl.
     */
    public void selectControl7()
    {
        imgTextControl.setImageDrawable(getResources().getDrawable(2131165398));
        imgFontControl.setImageDrawable(getResources().getDrawable(2131165401));
        imgFontStyle.setImageDrawable(getResources().getDrawable(2131165407));
        imgFontSpacing.setImageDrawable(getResources().getDrawable(2131165405));
        imgFontCurve.setImageDrawable(getResources().getDrawable(2131165409));
        imgColorControl.setImageDrawable(getResources().getDrawable(2131165396));
        imgShadowControl.setImageDrawable(getResources().getDrawable(2131165404));
        imgBackgroundControl.setImageDrawable(getResources().getDrawable(2131165394));
        txtTextControls.setTextColor(getResources().getColor(2131034260));
        txtFontsControl.setTextColor(getResources().getColor(2131034260));
        txt_fonts_Style.setTextColor(getResources().getColor(2131034260));
        txtColorsControl.setTextColor(getResources().getColor(2131034260));
        txt_fonts_curve.setTextColor(getResources().getColor(2131034260));
        txt_fonts_Spacing.setTextColor(getResources().getColor(2131034260));
        txtShadowControl.setTextColor(getResources().getColor(2131034261));
        txtBgControl.setTextColor(getResources().getColor(2131034260));

    }

    /**
     * Highlights the background tab, imgBackgroundControl and txtBgControl.
     */
    public void selectControl8()
    {
        imgTextControl.setImageDrawable(getResources().getDrawable(2131165398));
        imgFontControl.setImageDrawable(getResources().getDrawable(2131165401));
        imgFontStyle.setImageDrawable(getResources().getDrawable(2131165407));
        imgFontSpacing.setImageDrawable(getResources().getDrawable(2131165405));
        imgFontCurve.setImageDrawable(getResources().getDrawable(2131165409));
        imgColorControl.setImageDrawable(getResources().getDrawable(2131165396));
        imgShadowControl.setImageDrawable(getResources().getDrawable(2131165403));
        imgBackgroundControl.setImageDrawable(getResources().getDrawable(2131165395));
        txtTextControls.setTextColor(getResources().getColor(2131034260));
        txtFontsControl.setTextColor(getResources().getColor(2131034260));
        txt_fonts_Style.setTextColor(getResources().getColor(2131034260));
        txtColorsControl.setTextColor(getResources().getColor(2131034260));
        txt_fonts_curve.setTextColor(getResources().getColor(2131034260));
        txt_fonts_Spacing.setTextColor(getResources().getColor(2131034260));
        txtShadowControl.setTextColor(getResources().getColor(2131034260));
        txtBgControl.setTextColor(getResources().getColor(2131034261));

    }

    /**
     * Lifts the touched text above lay_textEdit. It compares the text's bottom, clamped to
     * lay_scroll's bottom, with lay_textEdit's top. If the overlap is less than distance, the room
     * between lay_scroll's top and 70 dp, it moves lay_scroll up by the overlap; otherwise it
     * shrinks lay_scroll by the excess. Either way it then scrolls by distanceScroll. A null view
     * does nothing.
     */
    public void textScrollView(View view)
    {
        if (view != null)
        {
            view.getWidth();
            int viewHeight = view.getHeight();
            int[] scrollLocation = new int[2];
            this.lay_scroll.getLocationOnScreen(scrollLocation);
            this.parentY = scrollLocation[1];
            // distance is how far lay_scroll's top sits below 70 dp from the screen top, the most
            // it can be moved up.
            this.distance = (this.parentY - ImageUtils.dpToPx(this, 70));
            int[] viewLocation = new int[2];
            view.getLocationOnScreen(viewLocation);
            this.viewBottom = (viewLocation[1] + viewHeight);
            int[] editLocation = new int[2];
            this.lay_textEdit.getLocationOnScreen(editLocation);
            float editTop = editLocation[1];
            // Any part of the text below lay_scroll's bottom is ignored, so the overlap uses at
            // most that bottom.
            if (this.parentY + this.lay_scroll.getHeight() < this.viewBottom)
                this.viewBottom = (this.parentY + this.lay_scroll.getHeight());
            if (this.viewBottom > editTop)
            {
                this.distanceScroll = ((int)(this.viewBottom - editTop));
                if (this.distanceScroll < this.distance)
                {
                    this.lay_scroll.setY(this.parentY - ImageUtils.dpToPx(this, 70) - this.distanceScroll);
                }
                else
                {
                    // Example: parentY 400 gives distance 190; height 1200, scrollY 0, viewBottom
                    // 1500 and editTop 1200 give overlap 300, at least 190. excessOverlap is 1500
                    // - 190 - 1200 = 110, so the height becomes 1090 and the scroll 110.
                    int scrollHeight = this.lay_scroll.getHeight();
                    int scrollY = this.lay_scroll.getScrollY();
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    this.lay_scroll.setLayoutParams(params);
                    this.lay_scroll.postInvalidate();
                    this.lay_scroll.requestLayout();
                    this.excessOverlap = (int)(this.viewBottom - this.distance - editTop);
                    int newHeight = scrollHeight - this.excessOverlap;
                    this.distanceScroll = (scrollY + this.excessOverlap);
                    this.lay_scroll.getLayoutParams().height = newHeight;
                    this.lay_scroll.postInvalidate();
                    this.lay_scroll.requestLayout();
                }
                // Posted so scrollTo runs after the layout requested above.
                this.lay_scroll.post(new Runnable() {
                                         public void run() {
                                             EditingActivity.this.lay_scroll.scrollTo(0, EditingActivity.this.distanceScroll);
                                         }
                                     }
                );
            }
        }
    }

    private int alpha;

    /**
     * Reposts itself every 3 s while pendingCount is below 3, then resets the count and stops.
     * After one post from onResume it runs at 3, 6, 9 and 12 s, reposting three times; apart from
     * the count it changes no state. The WeakReference lets a finished activity be collected,
     * after which run returns at once.
     */
    private static class PendingFlagRunnable  implements Runnable
    {
        private WeakReference<EditingActivity> mActivity;
        /**
         * Reposts made in the current chain, 0 to 3.
         */
        private int pendingCount;

        public PendingFlagRunnable(EditingActivity view) {
            this.mActivity = new WeakReference<EditingActivity>(view);
        }

        public void run()
        {
            EditingActivity activity = this.mActivity.get();
            if (activity == null)
                return;
            if (this.pendingCount < 3)
            {
                activity.handler.postDelayed(this, 3000L);
                this.pendingCount = this.pendingCount + 1;
                return;
            }
            this.pendingCount = 0;

        }
    }

    /**
     * Returns true for every event so the view keeps receiving the gesture through ACTION_UP;
     * ACTION_CANCEL also hides the compare image, so it cannot stay shown when the gesture is
     * taken away.
     */
    private static class EditingCompareTouchListener implements View.OnTouchListener
    {
        private final EditingActivity activity;

        EditingCompareTouchListener(EditingActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event)
        {
            // Show the unedited picture while the compare button is held
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    activity.iv_CompareImage.setVisibility(View.VISIBLE);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    activity.iv_CompareImage.setVisibility(View.GONE);
                    break;
            }
            return true;
        }
    }

    /**
     * Takes both current views out of edit mode; a null reference is skipped.
     */
    private static class ClearEditListener implements View.OnClickListener
    {
        private final EditingActivity activity;

        ClearEditListener(EditingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view)
        {
            if (activity.mCurrentView != null)
                activity.mCurrentView.setInEdit(false);
            if (activity.mCurrentTextView != null)
                activity.mCurrentTextView.setInEdit(false);
        }
    }

    /**
     * Marks the sticker tool with the active colour and opens the sticker picker.
     */
    private static class ShowStickerDialogListener implements View.OnClickListener
    {
        private final EditingActivity activity;

        ShowStickerDialogListener(EditingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view)
        {
            activity.Callallothers();
            activity.iv_Sticker.setColorFilter(activity.getResources().getColor(2131034169));
            activity.tt_Sticker.setTextColor(activity.getResources().getColor(2131034169));
            // Fully qualified because this nested class's name hides the top-level
            // ShowStickerDialogListener in the same package; that class handles the rest of the
            // click.
            new com.cymelix.dslrcamera.Activity.ShowStickerDialogListener(activity).onClick(view);
        }
    }
}
