/*
 * Clears the whole layer stack at once, unlike Delete, which removes one.
 */
package com.lib.blender;

import android.view.View;

/**
 * Removes every photo layer and hides the sliders.
 */
class ResetClickListener implements View.OnClickListener {
    final Act_Main activity;

    ResetClickListener(Act_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stageLayout2.removeAllViews();
        Act_Main.alphaSeekBarLayout.setVisibility(View.GONE);
        // Keeps the flag in step with the hidden sliders, so the next Opacity click shows them
        // again.
        Act_Main.alphaSeekBarDismissed = true;
    }
}
