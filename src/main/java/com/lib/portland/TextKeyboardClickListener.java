/*
 * On a tap, closes the options area, gives the edit field focus and asks the input method manager
 * to show the soft keyboard for it.
 */
package com.lib.portland;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the options and shows the keyboard.
 */
class TextKeyboardClickListener implements View.OnClickListener {
    final PasteActLandscape activity;

    TextKeyboardClickListener(PasteActLandscape activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.optionsLayout.setVisibility(View.GONE);
        // Focus is requested first because showSoftInput works on the focused view.
        activity.editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
