/*
 * Shares the activity's mirrorBgScroll with the other landscape listeners: on a tap it is set
 * GONE, which frees its layout space, and then showStickerDialog runs.
 */
package com.lib.portland;

import android.view.View;

/**
 * Hides the background bar and opens the stickers.
 */
class LandscapeHideGridStickerClickListener implements View.OnClickListener {
    final PasteActLandscape activity;

    LandscapeHideGridStickerClickListener(PasteActLandscape activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mirrorBgScroll.setVisibility(View.GONE);
        activity.showStickerDialog();
    }
}
