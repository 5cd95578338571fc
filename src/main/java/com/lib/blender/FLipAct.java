package com.lib.blender;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.lib.croplib.CropImageView;

import solitude.girlfriendphotoeditor.R;

/**
 * Activity for flipping and cropping images before adding them
 * as a layer in the main editor. Provides horizontal/vertical flip
 * controls and a crop interface.
 */
public class FLipAct extends Activity {

    private Button verticalFlipButton;
    private Button horizontalFlipButton;
    private Button doneButton;
    Bitmap sourceBitmap;
    CropImageView cropImageView;
    /**
     * Read by Act_Main after request code 5 returns; it keeps the last value until overwritten.
     */
    public static Bitmap resultBitmap = null;

    /**
     * Scales the source bitmap to the screen dimensions while keeping
     * its aspect ratio.
     *
     * @param source the bitmap to scale
     * @return the scaled bitmap
     */
    Bitmap fitToScreen(Bitmap source) {
        // Same rules as Act_Main.scaleToScreen but against the full screen height. On 1080x1920, a
        // 400x800 bitmap becomes 960x1920 and a 2000x1500 one 1080x810.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float screenWidth = metrics.widthPixels;
        float screenHeight = metrics.heightPixels;
        float bitmapWidth = source.getWidth();
        float bitmapHeight = source.getHeight();
        float widthHeightRatio = bitmapWidth / bitmapHeight;
        float heightWidthRatio = bitmapHeight / bitmapWidth;
        float targetWidth;
        float targetHeight;
        if (bitmapWidth > screenWidth) {
            targetWidth = screenWidth;
            targetHeight = targetWidth * heightWidthRatio;
        } else if (bitmapHeight > screenHeight) {
            targetHeight = screenHeight;
            targetWidth = targetHeight * widthHeightRatio;
        } else if (widthHeightRatio > 0.75f) {
            targetWidth = screenWidth;
            targetHeight = targetWidth * heightWidthRatio;
        } else if (heightWidthRatio > 1.5f) {
            targetHeight = screenHeight;
            targetWidth = targetHeight * widthHeightRatio;
        } else {
            targetWidth = screenWidth;
            targetHeight = targetWidth * heightWidthRatio;
        }
        return Bitmap.createScaledBitmap(source, (int) targetWidth, (int) targetHeight, false);
    }

    /**
     * Initializes the flip/crop editor screen. Loads the source image
     * from the path passed via intent, scales it to screen size, sets up
     * the crop image view, and wires flip/done button listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crop1);

        // The "uri" extra is a filesystem path; a missing extra or unreadable file makes
        // decodeFile return null, and fitToScreen then throws.
        sourceBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("uri"));
        sourceBitmap = fitToScreen(sourceBitmap);
        cropImageView = (CropImageView) findViewById(R.id.cropimage);
        // false allows a free-form crop rectangle.
        cropImageView.setFixedAspectRatio(false);
        cropImageView.setImageBitmap(sourceBitmap);
        verticalFlipButton = (Button) findViewById(R.id.verticalflip);
        horizontalFlipButton = (Button) findViewById(R.id.horizontalflip);
        doneButton = (Button) findViewById(R.id.done);
        verticalFlipButton.setOnClickListener(new VerticalFlipListener(this));
        horizontalFlipButton.setOnClickListener(new HorizontalFlipListener(this));
        doneButton.setOnClickListener(new FlipDoneListener(this));
    }
}
