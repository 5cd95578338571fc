package com.lib.blender;

import android.view.View;

/**
 * Shows the opacity and feather sliders, or hides them when they are shown. At tutorial step 2
 * it ends the tutorial.
 */
class OpacityClickListener implements View.OnClickListener {
    final Act_Main activity;

    OpacityClickListener(Act_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Act_Main.alphaSeekBarLayout.setVisibility(Act_Main.alphaSeekBarDismissed ? View.VISIBLE : View.GONE);
        Act_Main.alphaSeekBarDismissed = !Act_Main.alphaSeekBarDismissed;
        if (Act_Main.preferences.getInt("tut", 9) == 2) {
            Act_Main.dummyText4.setVisibility(View.GONE);
            Act_Main.backgroundButton.setEnabled(true);
            Act_Main.cropButton.setEnabled(true);
            Act_Main.opacityButton.setEnabled(true);
            Act_Main.resetButton.setEnabled(true);
            Act_Main.deleteButton.setEnabled(true);
            Act_Main.saveButton.setEnabled(true);
            Act_Main.preferences.edit().putInt("tut", 3).commit();
        }
    }
}
