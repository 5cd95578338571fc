/*
 * Uses topLayer, the same layer the sliders act on.
 */
package com.lib.blender;

import android.view.View;

/**
 * Removes the top photo layer.
 */
class DeleteClickListener implements View.OnClickListener {
    final Act_Main activity;

    DeleteClickListener(Act_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        View layer = PrimarySeekBarListener.topLayer(activity);
        // On an empty stage topLayer gives null, so the click does nothing.
        if (layer != null) {
            activity.stageLayout2.removeView(layer);
        }
    }
}
