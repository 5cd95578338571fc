/*
 * On a tap, builds a fresh ColorHelper over the background palette with its flag set and stores it
 * on the activity. It is then shown in the style grid, with the opacity bar visible.
 */
package com.lib.portland;

import android.view.View;

/**
 * Shows the text's background colours with their opacity bar.
 */
class TextBgColorClickListener implements View.OnClickListener {
    final PasteActLandscape activity;

    TextBgColorClickListener(PasteActLandscape activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.colorHelper = new ColorHelper(activity, ColorHelper.BACKGROUND_COLORS, true, activity);
        TextFontClickListener.showOptions(activity, activity.styleGrid, activity.colorHelper, true);
    }
}
