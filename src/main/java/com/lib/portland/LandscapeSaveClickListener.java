/*
 * On a tap, the strip is collapsed before captureSaveLayout runs, so the capture is taken with the
 * strip gone; the capture goes straight to saveCapturedBitmap.
 */
package com.lib.portland;

import android.view.View;

/**
 * Hides the background bar and saves the picture.
 */
class LandscapeSaveClickListener implements View.OnClickListener {
    final PasteActLandscape activity;

    LandscapeSaveClickListener(PasteActLandscape activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mirrorBgScroll.setVisibility(View.GONE);
        activity.saveCapturedBitmap(activity.captureSaveLayout());
    }
}
