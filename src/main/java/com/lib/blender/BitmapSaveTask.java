/*
 * The activity, context and bitmap are fixed when the task is built, and as an AsyncTask each
 * instance can be executed once.
 */
package com.lib.blender;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

/**
 * Saves the blended picture off the main thread, then tells the user and offers the interstitial.
 */
class BitmapSaveTask extends AsyncTask<Void, Void, Boolean> {
    final Context context;
    final Act_Main activity;
    final Bitmap bitmap;

    BitmapSaveTask(Context context, Act_Main activity, Bitmap bitmap) {
        this.context = context;
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Runs on the worker thread, and its Boolean picks the toast text in onPostExecute.
        return activity.saveBitmapToGallery(null, 100, bitmap);
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        Toast.makeText(context, saved ? "Image saved" : "Image not saved", Toast.LENGTH_SHORT).show();
        // The interstitial is offered whether or not the save succeeded.
        activity.showInterstitial();
    }
}
