/*
 * Runs in FLipAct and ends it with RESULT_OK.
 */
package com.lib.blender;

import android.app.Activity;
import android.view.View;

/**
 * Hands the cropped picture back to Act_Main through FLipAct.resultBitmap.
 */
class FlipDoneListener implements View.OnClickListener {
    final FLipAct activity;

    FlipDoneListener(FLipAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The crop is stored before finish, so it is already in place when the result reaches the
        // caller.
        FLipAct.resultBitmap = activity.cropImageView.getCroppedImage();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
