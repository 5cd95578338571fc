/*
 * One click handler serves two requests, and the request code it was built with decides how the
 * activity treats the picked photo.
 */
package com.lib.blender;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Picks a photo from the gallery; its result (request 1) opens FLipAct on it.
 */
class CropClickListener implements View.OnClickListener {
    final Act_Main activity;
    final int requestCode;

    CropClickListener(Act_Main activity) {
        // Request 1 is the default; AlbumClickListener passes 3 so the same picker feeds the
        // background path instead.
        this(activity, 1);
    }

    CropClickListener(Act_Main activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View v) {
        // The system picker lists external image media, and the choice returns to the activity's
        // result handling under requestCode.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, requestCode);
    }
}
