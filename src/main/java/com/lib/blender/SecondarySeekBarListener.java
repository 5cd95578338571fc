/*
 * Each change rebuilds the top layer's blurred image from its hidden full copy and records the
 * radius in activity.blurRadius.
 */
package com.lib.blender;

import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

/**
 * Re-feathers the top photo layer with the bar's value as the blur radius.
 */
class SecondarySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Act_Main activity;

    SecondarySeekBarListener(Act_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ViewGroup layer = PrimarySeekBarListener.topLayer(activity);
        if (layer == null) {
            return;
        }
        // BlurMaskFilter refuses a radius of 0.
        activity.blurRadius = Math.max(1, progress);
        // Blurs from the untouched copy in child 0 each time, so moving the bar back and forth
        // never stacks blur on blur.
        BitmapDrawable full = (BitmapDrawable) ((ImageView) layer.getChildAt(0)).getDrawable();
        ImageView blurred = (ImageView) layer.getChildAt(1);
        // Progress 0 becomes radius 1, while progress 25 stays 25.
        blurred.setImageBitmap(activity.createBlurredEdge(full.getBitmap(), activity.blurRadius));
        // The blurred view's content description holds the radius as text.
        blurred.setContentDescription("" + activity.blurRadius);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
