/*
 * Each tap moves the edit field's gravity to the next of three settings, and the current step is
 * kept in the activity's textAlignMode.
 */
package com.lib.portland;

import android.view.Gravity;
import android.view.View;

/**
 * Steps the text's alignment: centre, left, right, and round again.
 */
class TextAlignClickListener implements View.OnClickListener {
    final PasteActLandscape activity;

    TextAlignClickListener(PasteActLandscape activity) {
        this.activity = activity;
    }

    private static final int[] GRAVITIES = {Gravity.CENTER, Gravity.LEFT | Gravity.CENTER_VERTICAL,
            Gravity.RIGHT | Gravity.CENTER_VERTICAL};

    @Override
    public void onClick(View v) {
        // This maps 1 to 2, 2 to 3 and 3 to 1; a starting 0 becomes 1, so the first tap applies
        // GRAVITIES[0], CENTER.
        activity.textAlignMode = activity.textAlignMode % 3 + 1;
        activity.editText.setGravity(GRAVITIES[activity.textAlignMode - 1]);
    }
}
