/*
 * On a tap, builds a fresh ColorHelper over the text palette with its flag cleared and stores it
 * on the activity. It is then shown in the colour grid, with the opacity bar hidden.
 */
package com.lib.portland;

import android.view.View;

/**
 * Shows the text colours.
 */
class TextColorClickListener implements View.OnClickListener {
    final PasteActLandscape activity;

    TextColorClickListener(PasteActLandscape activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.colorHelper = new ColorHelper(activity, ColorHelper.TEXT_COLORS, false, activity);
        TextFontClickListener.showOptions(activity, activity.colorGrid, activity.colorHelper, false);
    }
}
