/*
 * On a tap, builds a font-sample adapter over the activity's font paths and shows it in the font
 * grid. The static showOptions is shared with the colour listeners: it opens the options area,
 * shows only the grid it is given with the new adapter, toggles the opacity bar and hides the
 * keyboard.
 */
package com.lib.portland;

import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import solitude.girlfriendphotoeditor.R;

/**
 * Shows the font samples.
 */
class TextFontClickListener implements View.OnClickListener {
    final PasteActLandscape activity;

    TextFontClickListener(PasteActLandscape activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.styleHelper = new TextStyleHelper(activity, activity.fontPaths, activity);
        showOptions(activity, activity.fontGrid, activity.styleHelper, false);
    }

    /**
     * Shows the options with this grid alone, and the opacity bar when asked, and hides the
     * keyboard.
     */
    static void showOptions(PasteActLandscape activity, GridView grid, ListAdapter adapter, boolean withBar) {
        activity.optionsLayout.setVisibility(View.VISIBLE);
        // All three grids are hidden first, so exactly one is visible afterwards, whichever was
        // open before.
        activity.fontGrid.setVisibility(View.GONE);
        activity.colorGrid.setVisibility(View.GONE);
        activity.styleGrid.setVisibility(View.GONE);
        grid.setAdapter(adapter);
        grid.setVisibility(View.VISIBLE);
        activity.textDialog.findViewById(R.id.textdialog_seekbar1).setVisibility(withBar ? View.VISIBLE : View.GONE);
        PasteActLandscape.hideKeyboard(activity, activity.editText);
    }
}
