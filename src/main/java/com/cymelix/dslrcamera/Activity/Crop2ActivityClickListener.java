/*
 * Single click handler for every button on the crop screen, dispatching on the view id. Each crop
 * option first calls Crop2Activity.Callallothers to turn all options white. It then colors its own
 * icon and label yellow and sets the matching crop mode on the activity's CropImageView. Rotation
 * only resets the highlights and turns the image by 90 degrees either way. Crop saves through
 * saveImage, and Back just closes the screen.
 */
package com.cymelix.dslrcamera.Activity;

import android.app.ProgressDialog;
import android.view.View;

import com.cymelix.dslrcamera.R;
import com.isseiaoki.simplecropview.CropImageView;

class Crop2ActivityClickListener implements View.OnClickListener {
    public ProgressDialog progressDialog;
    private Crop2Activity activity;

    Crop2ActivityClickListener(Crop2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnFitImage: {
                activity.Callallothers();
                activity.iv_fitImage.setColorFilter(activity.getResources().getColor(R.color.yellow));
                activity.tv_fitImage.setTextColor(activity.getResources().getColor(R.color.yellow));
                activity.mCropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                break;
            }
            // Rotation clears every highlight without marking a new one; the left button passes
            // ROTATE_M90D, a turn of minus 90 degrees.
            case R.id.btnRotateLeft: {
                activity.Callallothers();
                activity.mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                break;
            }
            case R.id.btnRotateRight: {
                activity.Callallothers();
                activity.mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
            }
            // Every crop-option case follows the same three steps: reset, highlight itself, set
            // the mode. As a result, after an option is tapped, the yellow option names the crop
            // mode in use.
            case R.id.btnCircle_Square: {
                activity.Callallothers();
                activity.iv_squrecircle.setColorFilter(activity.getResources().getColor(R.color.yellow));
                activity.tv_squrecircle.setTextColor(activity.getResources().getColor(R.color.yellow));

                activity.mCropView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                break;
            }
            case R.id.btnCircle: {
                activity.Callallothers();
                activity.iv_circle.setColorFilter(activity.getResources().getColor(R.color.yellow));
                activity.tv_circle.setTextColor(activity.getResources().getColor(R.color.yellow));
                activity.mCropView.setCropMode(CropImageView.CropMode.CIRCLE);
                break;
            }
            // 16:9 and 9:16 are the landscape and portrait forms of the same ratio; 4:3 and 3:4
            // below pair the same way.
            case R.id.btn_169: {
                activity.Callallothers();
                activity.iv_169.setColorFilter(activity.getResources().getColor(R.color.yellow));
                activity.tv_169.setTextColor(activity.getResources().getColor(R.color.yellow));

                activity.mCropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                break;
            }
            case R.id.btn_916: {
                activity.Callallothers();
                activity.iv_916.setColorFilter(activity.getResources().getColor(R.color.yellow));
                activity.tv_916.setTextColor(activity.getResources().getColor(R.color.yellow));

                activity.mCropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                break;
            }
            case R.id.btn_43: {
                activity.Callallothers();
                activity.iv_43.setColorFilter(activity.getResources().getColor(R.color.yellow));
                activity.tv_43.setTextColor(activity.getResources().getColor(R.color.yellow));

                activity.mCropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                break;
            }
            case R.id.btn_34: {
                activity.Callallothers();
                activity.iv_34.setColorFilter(activity.getResources().getColor(R.color.yellow));
                activity.tv_34.setTextColor(activity.getResources().getColor(R.color.yellow));

                activity.mCropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                break;
            }
            // 1:1 sets SQUARE, the mode onCreate starts with.
            case R.id.btn_11: {
                activity.Callallothers();
                activity.iv_one11.setColorFilter(activity.getResources().getColor(R.color.yellow));
                activity.tv_one11.setTextColor(activity.getResources().getColor(R.color.yellow));

                activity.mCropView.setCropMode(CropImageView.CropMode.SQUARE);
                break;
            }
            case R.id.btnFreeRatio: {
                activity.Callallothers();
                activity.iv_free.setColorFilter(activity.getResources().getColor(R.color.yellow));
                activity.tv_free.setTextColor(activity.getResources().getColor(R.color.yellow));
                activity.mCropView.setCropMode(CropImageView.CropMode.FREE);
                break;
            }
            // Uses setCustomRatio with a fixed 7:5 width-to-height ratio instead of a named crop
            // mode.
            case R.id.btnCustom: {
                activity.Callallothers();
                activity.iv_custom.setColorFilter(activity.getResources().getColor(R.color.yellow));
                activity.tv_custom.setTextColor(activity.getResources().getColor(R.color.yellow));
                activity.mCropView.setCustomRatio(7, 5);
                break;
            }
            case R.id.btnDoCrop: {
                activity.Callallothers();
                // saveImage reads the crop view, stores the result in Glob.bitmap and starts
                // EditingActivity, so it has to run before finish.
                activity.saveImage();
                // after saving, the crop screen is closed as well
                activity.Callallothers();
                activity.finish();
                break;
            }
            case R.id.btnBack: {
                activity.Callallothers();
                // Back discards the crop and leaves Glob.bitmap as it was.
                activity.finish();
                break;
            }
        }
    }
}
