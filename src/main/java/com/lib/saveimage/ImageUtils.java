package com.lib.saveimage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Screen size, the paste editor's saved file name and picked picture, and whether ads can load.
 */
public class ImageUtils {
    /** Screen size in pixels, used to place stickers and text and to size the text panel. */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    /** Name, without extension, of the picture the paste editor saves. */
    public static String imageName = "pasted_image";
    /** The photo picked from the gallery as the paste editor's background. */
    public static Bitmap selectedBitmap;

    /**
     * True while the device has a connected network.
     */
    public static boolean canShowAds(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
