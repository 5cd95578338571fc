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
        int count = activity.stageLayout2.getChildCount();
        if (count > 0) {
            activity.stageLayout2.removeViewAt(count - 1);
        }
    }
}
