/*
 * On a tap, the listener only delegates to the activity's showSavedDialog; it keeps nothing but
 * the activity reference.
 */
package com.lib.portland;

import android.view.View;

/**
 * Opens the cropped images to paste.
 */
class PasteButtonClickListener implements View.OnClickListener {
    final PasteActLandscape activity;

    PasteButtonClickListener(PasteActLandscape activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSavedDialog();
    }
}
