package com.lib.portland;

/**
 * What the paste editor's sticker, font and colour grids hand a choice to.
 */
public interface PasteEditorListener {
    void addSticker(int resId);

    void applyFont(Object typeface);

    void setTextColor(int color);

    void setBackgroundColor(int color);
}
