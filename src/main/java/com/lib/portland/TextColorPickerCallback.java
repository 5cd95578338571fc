/*
 * Receives the result of an AmbilWarna colour dialog: OK sets the edit field's text colour to the
 * chosen colour, and cancel does nothing.
 */
package com.lib.portland;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Applies the picked colour to the text.
 */
class TextColorPickerCallback implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final PasteActLandscape activity;

    TextColorPickerCallback(PasteActLandscape activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        activity.editText.setTextColor(color);
    }
}
