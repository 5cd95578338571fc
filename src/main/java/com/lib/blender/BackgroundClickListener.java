package com.lib.blender;

import android.view.View;

/**
 * Shows the background dialog, or hides it when it is open.
 */
class BackgroundClickListener implements View.OnClickListener {
    final Act_Main activity;

    BackgroundClickListener(Act_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Act_Main.dialogBgLayout.setVisibility(Act_Main.dialogDismissed ? View.VISIBLE : View.GONE);
        Act_Main.dialogDismissed = !Act_Main.dialogDismissed;
    }
}
