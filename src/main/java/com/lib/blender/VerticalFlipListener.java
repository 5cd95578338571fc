/*
 * Replaces FLipAct.sourceBitmap with a mirrored copy and shows it in the crop view; the two scale
 * factors pick the axis.
 */
package com.lib.blender;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

/**
 * Mirrors the picture top to bottom; HorizontalFlipListener mirrors it left to right.
 */
class VerticalFlipListener implements View.OnClickListener {
    final FLipAct activity;
    final float scaleX;
    final float scaleY;

    VerticalFlipListener(FLipAct activity) {
        // scaleX 1 with scaleY -1 mirrors top to bottom.
        this(activity, 1, -1);
    }

    VerticalFlipListener(FLipAct activity, float scaleX, float scaleY) {
        this.activity = activity;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public void onClick(View v) {
        Bitmap source = activity.sourceBitmap;
        Matrix mirror = new Matrix();
        // A negative scale sends coordinates below zero, and createBitmap shifts the result back
        // so the copy starts at 0,0 with the same size.
        mirror.preScale(scaleX, scaleY);
        // The flipped copy becomes the new source, so flips compose, and two on one axis give back
        // the first picture.
        activity.sourceBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), mirror, false);
        // The size is unchanged, so CropImageView keeps the current crop rectangle.
        activity.cropImageView.setImageBitmap(activity.sourceBitmap);
    }
}
