/*
 * On a tap, starts the system picker for an image in shared external storage with request code
 * 108, so the result that comes back to the activity carries that code.
 */
package com.lib.portland;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Picks a photo from the gallery as the background (request 108).
 */
class LandscapeOpenGalleryClickListener implements View.OnClickListener {
    final PasteActLandscape activity;

    LandscapeOpenGalleryClickListener(PasteActLandscape activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 108);
    }
}
