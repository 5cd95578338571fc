/*
 * Forwards each click to toggleMirrorBar, which decides whether the background bar is shown or
 * hidden.
 */
package com.lib.portland;

import android.view.View;

/**
 * Shows or hides the background bar.
 */
class LandscapeBgClickListener implements View.OnClickListener {
    final PasteActLandscape activity;

    LandscapeBgClickListener(PasteActLandscape activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleMirrorBar();
    }
}
