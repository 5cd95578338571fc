/*
 * Follows a seek bar and repaints the edit field's background in the activity's textColor, using
 * the bar's progress as the alpha; touch start and stop are ignored.
 */
package com.lib.portland;

import android.graphics.Color;
import android.widget.SeekBar;

/**
 * Sets the opacity of the text's background colour; a text with no background keeps none.
 */
class TextSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final PasteActLandscape activity;

    TextSizeSeekBarListener(PasteActLandscape activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int color = activity.textColor;
        // A fully transparent textColor counts as no background and is left alone; otherwise, for
        // example, progress 128 over 0xFFFF0000 gives 0x80FF0000.
        if (Color.alpha(color) != 0) {
            activity.editText.setBackgroundColor(Color.argb(progress, Color.red(color), Color.green(color), Color.blue(color)));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
