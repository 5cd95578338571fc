package com.lib.portland;

import android.view.View;

/**
 * Hides the background bar and opens the text dialog.
 */
class LandscapeHideGridTextClickListener implements View.OnClickListener {
    final PasteActLandscape activity;

    LandscapeHideGridTextClickListener(PasteActLandscape activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mirrorBgScroll.setVisibility(View.GONE);
        activity.showTextDialog();
    }
}
