/*
 * Used for sorting saved files so the most recent come first.
 */
package com.lib.portland;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files newest first.
 */
class FileDateComparator implements Comparator<File> {
    final PasteActLandscape activity;

    FileDateComparator(PasteActLandscape activity) {
        this.activity = activity;
    }

    @Override
    public int compare(File first, File second) {
        // The arguments are swapped for descending order, and Long.compare avoids the overflow a
        // subtraction of times could give.
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
