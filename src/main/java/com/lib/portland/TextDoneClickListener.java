/*
 * Ends text entry. Non-empty text is snapshotted as a bitmap of the edit field and added to the
 * paint view, centred on the stored screen size. Whatever the text, the keyboard is then hidden
 * and the dialog closed.
 */
package com.lib.portland;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.lib.saveimage.ImageUtils;

/**
 * Pastes the text, as drawn, at the screen centre unless it is empty, and closes the dialog.
 */
class TextDoneClickListener implements View.OnClickListener {
    final PasteActLandscape activity;

    TextDoneClickListener(PasteActLandscape activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.editText.getText().length() > 0) {
            // The cursor is hidden before the snapshot so that it is not drawn into the pasted
            // image.
            activity.editText.setCursorVisible(false);
            BitmapDrawable text = new BitmapDrawable(activity.getResources(), PasteActLandscape.captureView(activity.editText));
            activity.paintView.addDrawable(activity, text, ImageUtils.screenWidth / 2, ImageUtils.screenHeight / 2);
        }
        PasteActLandscape.hideKeyboard(activity, activity.editText);
        activity.textDialog.dismiss();
    }
}
