/*
 * The picker starts at white, and this listener receives both its outcomes; a cancel leaves the
 * stage unchanged.
 */
package com.lib.blender;

import android.graphics.Color;
import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Opens the colour picker; the picked colour becomes a plain stage background.
 */
class ColorClickListener implements View.OnClickListener, AmbilWarnaDialog.OnAmbilWarnaListener {
    final Act_Main activity;

    ColorClickListener(Act_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AmbilWarnaDialog(activity, Color.WHITE, false, this).show();
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        // Drops any picture set earlier so only the colour is applied as the background.
        activity.stageImage.setImageDrawable(null);
        activity.stageLayout1.setBackgroundColor(color);
        // Closes the dialog and advances the tutorial the same way a built-in picture or photo
        // does.
        BgButtonListener1.backgroundChosen();
    }
}
