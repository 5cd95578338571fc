/*
 * Attached to the colour picker's dialog and writes its choice straight to the editor's text
 * field.
 */
package com.lib.portland;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Applies the picked colour to the text's background.
 */
class BgColorPickerCallback implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final PasteActLandscape activity;

    BgColorPickerCallback(PasteActLandscape activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        // The picked background colour is also kept in textColor.
        activity.textColor = color;
        activity.editText.setBackgroundColor(color);
    }
}
