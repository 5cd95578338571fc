package com.lib.blender;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * Asks the camera to write a photo to a file under external storage; selectedUri points at that
 * file, which the result (request 4) reads as the stage background.
 */
class CameraClickListener implements View.OnClickListener {
    final Act_Main activity;

    CameraClickListener(Act_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "camera_photo.jpg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.selectedUri);
        activity.startActivityForResult(intent, 4);
    }
}
