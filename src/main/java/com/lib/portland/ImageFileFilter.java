package com.lib.portland;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts image files: png, jpg and jpeg, in any case.
 */
class ImageFileFilter implements FileFilter {
    final PasteActLandscape activity;

    ImageFileFilter(PasteActLandscape activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File file) {
        String name = file.getName().toLowerCase();
        return file.isFile() && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg"));
    }
}
