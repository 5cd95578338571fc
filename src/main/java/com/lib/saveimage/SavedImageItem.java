package com.lib.saveimage;

/**
 * An image file offered for pasting, with its date as shown under it.
 */
public class SavedImageItem {
    public final String date;
    public final String path;

    public SavedImageItem(String date, String path) {
        this.date = date;
        this.path = path;
    }
}
