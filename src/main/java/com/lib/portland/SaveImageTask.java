/*
 * Calls the activity's saveBitmapToFile on a background thread, passing the shared
 * ImageUtils.imageName, the fixed argument 100 and the bitmap. Back on the main thread, it shows a
 * toast that names the outcome and then calls the activity's interstitial routine.
 */
package com.lib.portland;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lib.saveimage.ImageUtils;

/**
 * Saves the pasted picture off the main thread, then tells the user and offers the interstitial.
 */
class SaveImageTask extends AsyncTask<Void, Void, Boolean> {
    final Context context;
    final PasteActLandscape activity;
    final Bitmap bitmap;

    SaveImageTask(Context context, PasteActLandscape activity, Bitmap bitmap) {
        this.context = context;
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return activity.saveBitmapToFile(ImageUtils.imageName, 100, bitmap);
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        Toast.makeText(context, saved ? "Image saved" : "Image not saved", Toast.LENGTH_SHORT).show();
        // This runs after either outcome, so a failed save still reaches the interstitial.
        activity.showInterstitialAd();
    }
}
