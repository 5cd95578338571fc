package com.lib.blender;

import android.content.SharedPreferences;
import android.view.View;

import solitude.girlfriendphotoeditor.R;

/**
 * Sets a built-in picture as the stage background; BgButtonListener2 to 10 pass their own.
 */
class BgButtonListener1 implements View.OnClickListener {
    final Act_Main activity;
    final int drawable;

    BgButtonListener1(Act_Main activity) {
        this(activity, R.drawable.paste_port_big_1);
    }

    BgButtonListener1(Act_Main activity, int drawable) {
        this.activity = activity;
        this.drawable = drawable;
    }

    @Override
    public void onClick(View v) {
        activity.setBackgroundFromResource(drawable);
        backgroundChosen();
    }

    /**
     * Closes the background dialog; at tutorial step 0 it moves on to step 1, as the album and
     * camera results do.
     */
    static void backgroundChosen() {
        Act_Main.dialogBgLayout.setVisibility(View.GONE);
        Act_Main.dialogDismissed = true;
        if (Act_Main.preferences.getInt("tut", 9) == 0) {
            Act_Main.dummyText3.setVisibility(View.GONE);
            Act_Main.dummyText4.setVisibility(View.VISIBLE);
            Act_Main.backgroundButton.setEnabled(false);
            Act_Main.cropButton.setEnabled(true);
            Act_Main.opacityButton.setEnabled(false);
            Act_Main.resetButton.setEnabled(false);
            Act_Main.deleteButton.setEnabled(false);
            Act_Main.saveButton.setEnabled(false);
            SharedPreferences.Editor editor = Act_Main.preferences.edit();
            editor.putInt("tut", 1);
            editor.commit();
        }
    }
}
