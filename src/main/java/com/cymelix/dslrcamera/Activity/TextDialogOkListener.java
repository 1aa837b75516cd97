/*
 * Confirms the text dialog. For non-blank input it builds a TextInfo from the activity's current
 * text settings. If isDoubleTapped is set, it updates the last view in the text container;
 * otherwise it resets three seek bars and adds a new AutofitTextRel. It then shows the text editor
 * panel if hidden and dismisses the dialog. Blank input keeps the dialog open and shows a toast.
 */
package com.cymelix.dslrcamera.Activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.cymelix.dslrcamera.TextDemo.AutofitTextRel;
import com.cymelix.dslrcamera.TextDemo.ImageUtils;
import com.cymelix.dslrcamera.TextDemo.TextInfo;
import com.cymelix.dslrcamera.TextDemo.ViewIdGenerator;

class TextDialogOkListener implements View.OnClickListener {
    private EditingActivity activity;

    private Dialog dialog;

    TextDialogOkListener(EditingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        activity.textToolsLayout.setVisibility(View.VISIBLE);
        // The trim serves only the emptiness check, so the stored text keeps its spaces.
        if (this.activity.textEditInput.getText().toString().trim().length() > 0) {
            // Line breaks become spaces, so "a\nb" is stored as "a b".
            this.activity.imagePath = this.activity.textEditInput.getText().toString().replace("\n", " ");
            TextInfo mtextInfo = new TextInfo();
            // Text starts at two thirds of the container size less 70 dp; for example, a 900 px
            // wide container with 70 dp at 210 px gives x = 600 - 210 = 390.
            mtextInfo.setPOS_X((float) ((double) activity.textContainer.getWidth() / 1.5d - ((double) ImageUtils.dpToPx(this.activity, 70))));
            mtextInfo.setPOS_Y((float) ((double) activity.textContainer.getHeight() / 1.5d - ((double) ImageUtils.dpToPx(this.activity, 70))));
            mtextInfo.setWIDTH(ImageUtils.dpToPx(this.activity, 200));
            mtextInfo.setHEIGHT(ImageUtils.dpToPx(this.activity, 200));
            mtextInfo.setTEXT(this.activity.imagePath);
            mtextInfo.setFONT_NAME(this.activity.fontName);
            mtextInfo.setTEXT_COLOR(this.activity.textColor);
            mtextInfo.setTEXT_ALPHA(this.activity.textAlpha);
            mtextInfo.setSHADOW_COLOR(this.activity.textShadowColor);
            mtextInfo.setSHADOW_PROG(this.activity.textShadowProgress);
            mtextInfo.setBG_COLOR(this.activity.bgc);
            mtextInfo.setBG_DRAWABLE(this.activity.bgDrawableName);
            mtextInfo.setBG_ALPHA(this.activity.bgAlphaValue);
            mtextInfo.setROTATION(this.activity.rotationAngle);
            mtextInfo.setFIELD_TWO("");
            // The edited view is taken to be the container's last child, which is then re-bordered
            // and the flag cleared.
            if (this.activity.isDoubleTapped) {
                ((AutofitTextRel) this.activity.textContainer.getChildAt(this.activity.textContainer.getChildCount() - 1)).setTextInfo(mtextInfo, false);
                ((AutofitTextRel) this.activity.textContainer.getChildAt(this.activity.textContainer.getChildCount() - 1)).setBorderVisibility(true);
                this.activity.isDoubleTapped = false;
            } else {
                // New text resets the alpha, shadow and background alpha seek bars before the view
                // is created.
                this.activity.textAlphaSeek.setProgress(100);
                this.activity.textShadowSeek.setProgress(0);
                this.activity.bgAlphaSeek.setProgress(255);
                this.activity.selectedTextRel = new AutofitTextRel(activity);
                this.activity.textContainer.addView(this.activity.selectedTextRel);
                this.activity.selectedTextRel.setTextInfo(mtextInfo, false);
                // Each new view gets a freshly generated id, and the activity receives its touch
                // callbacks.
                this.activity.selectedTextRel.setId(ViewIdGenerator.generateViewId());
                this.activity.selectedTextRel.setOnTouchCallbackListener(this.activity);
                this.activity.selectedTextRel.setBorderVisibility(true);
            }
            // The slide-up animation runs only when the panel was hidden, so a panel that is
            // already visible does not animate again.
            if (this.activity.textEditorPanel.getVisibility() == View.GONE) {
                this.activity.textEditorPanel.setVisibility(View.VISIBLE);
                this.activity.textEditorPanel.startAnimation(this.activity.animSlideUp);
            }
            this.dialog.dismiss();
            return;
        }
        Toast.makeText(activity, "Please enter text here.", Toast.LENGTH_SHORT).show();
    }
}
