package com.lib.blender;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws the stage, background and layers, into a bitmap of its size and saves it.
 */
class SaveClickListener implements View.OnClickListener {
    final Act_Main activity;

    SaveClickListener(Act_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bitmap bitmap = Bitmap.createBitmap(activity.stageLayout1.getWidth(), activity.stageLayout1.getHeight(),
                Bitmap.Config.ARGB_8888);
        activity.stageLayout1.draw(new Canvas(bitmap));
        activity.saveBitmapAsync(bitmap);
    }
}
