package com.lib.blender;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lib.saveimage.Constants;
import com.lib.saveimage.ImageSaver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import solitude.girlfriendphotoeditor.R;

/**
 * Main editor screen. Handles image layering, alpha blending,
 * background selection and saving.
 */
public class Act_Main extends Activity {

    private TextView headerText;
    static TextView dummyText5;
    static TextView dummyText3;
    static TextView deleteText;
    static TextView doneText;
    static TextView dummyText1;
    static TextView dummyText4;
    static TextView dummyText6;
    static TextView dummyText2;
    static TextView resetText;
    static Button backgroundButton;
    static Button cropButton;
    static Button resetButton;
    static Button deleteButton;
    static Button saveButton;
    private Button bgButton1;
    private Button bgButton2;
    private Button bgButton3;
    private Button bgButton4;
    private Button bgButton5;
    private Button bgButton6;
    private Button bgButton7;
    private Button bgButton8;
    private Button bgButton9;
    private Button bgButton10;
    private Button cameraBgButton;
    private Button albumBgButton;
    private Button colorBgButton;
    private LinearLayout bottomButtonsLayout;
    static Button opacityButton;
    static SeekBar primaryAlphaSeekBar;
    static RelativeLayout alphaSeekBarLayout;
    static RelativeLayout functionLayout;
    static RelativeLayout dummyLayout;
    static RelativeLayout dialogBgLayout;
    private RelativeLayout topLayout;
    RelativeLayout stageLayout1;
    RelativeLayout stageLayout2;
    ImageView stageImage;
    static SeekBar secondaryAlphaSeekBar;
    static ImageView previewImage = null;
    Uri galleryUri;
    static boolean dialogDismissed = true;
    static boolean alphaSeekBarDismissed = true;
    ImageSaver imageSaver;
    private SharedPreferences appPreferences;
    SharedPreferences.Editor preferencesEditor;
    private Bitmap croppedBitmap;
    private com.facebook.ads.w facebookInterstitial;

    private Typeface typeface;
    private Animation layoutAnimation;
    static Bitmap cachedBitmap;
    int pickerMode = 0;
    static Bitmap pendingBitmap;
    int selectedIndex = -1;
    Uri selectedUri;
    private Bitmap currentBitmap;

    private InterstitialAd interstitialAd;
    static SharedPreferences preferences;
    private SeekBar.OnSeekBarChangeListener alphaChangeListener;
    /**
     * Starting blur radius, used as the secondary seek bar's initial progress; addOverlayLayer
     * overwrites it with half the seek bar maximum.
     */
    int blurRadius = 150;

    /**
     * Resolves the filesystem path for a given content URI by querying
     * the MediaStore. Falls back to the URI's own path if the query fails or finds no path.
     */
    private String getImagePath(Uri contentUri) {
        Cursor cursor = this.getContentResolver().query(contentUri, null, null, null, null);
        String path;
        if (cursor == null) {
            path = contentUri.getPath();
        } else {
            try {
                int idx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                path = cursor.moveToFirst() && idx >= 0
                        ? cursor.getString(idx) : contentUri.getPath();
            } finally {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Decodes a bitmap from the given drawable resource, scales it to fit
     * the screen, and applies it as background for the stage.
     */
    void setBackgroundFromResource(int resId) {
        currentBitmap = BitmapFactory.decodeResource(getResources(), resId);
        currentBitmap = scaleToScreen(currentBitmap);
        stageImage.setImageBitmap(currentBitmap);
        stageLayout1.setLayoutParams(
                new RelativeLayout.LayoutParams(currentBitmap.getWidth(), currentBitmap.getHeight()));
        stageLayout1.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Result handler for request code 2; does nothing.
     */
    private void handleEmptyResult(int resultCode, Intent data) {
    }

    /**
     * Deletes a file from the MediaStore content provider.
     */
    private void deleteFromMediaStore(File targetFile) {
        try {
            ContentResolver resolver = getContentResolver();
            // Rows are matched by exact equality on the stored file path. Failures are logged and
            // swallowed, so the caller gets no indication.
            String selection = MediaStore.Images.Media.DATA + "=?";
            resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection,
                    new String[]{targetFile.getPath()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the filesystem path for a given content URI by querying
     * the MediaStore. Falls back to the URI's own path if the query fails or finds no path.
     * Functionally identical to {@link #getImagePath(Uri)}.
     */
    private String getImagePathFromUri(Uri contentUri) {
        Cursor cursor = this.getContentResolver().query(contentUri, null, null, null, null);
        String path;
        if (cursor == null) {
            path = contentUri.getPath();
        } else {
            try {
                int idx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                path = cursor.moveToFirst() && idx >= 0
                        ? cursor.getString(idx) : contentUri.getPath();
            } finally {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Called when a camera capture result is returned. Resizes the image
     * at the selected URI to the screen width and sets it as the stage
     * background.
     */
    private void onCameraResult(int resultCode, Intent data) {
        // Reads selectedUri rather than data, so selectedUri must already point at the captured
        // image when this result arrives.
        String imagePath = getImagePath(selectedUri);
        String outputPath = Environment.getExternalStorageDirectory() + "/" + Constants.tempImageName;
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;
            // The temp file path is shared with onPickResult and startFlipActivity, so each call
            // reuses the same file.
            ImageResizer.resizeImage(imagePath, outputPath, screenWidth);
        } catch (Exception e) {
            e.printStackTrace();
            // The file at outputPath may be left from an earlier pick, so keep the background.
            return;
        }

        currentBitmap = BitmapFactory.decodeFile(outputPath);
        currentBitmap = scaleToScreen(currentBitmap);
        stageImage.setImageBitmap(currentBitmap);
        stageLayout1.setBackgroundColor(Color.TRANSPARENT);
        // The stage container is sized to the scaled bitmap so its bounds match the image exactly.
        stageLayout1.setLayoutParams(
                new RelativeLayout.LayoutParams(currentBitmap.getWidth(), currentBitmap.getHeight()));
        // The alpha controls and the background dialog are hidden once a new background is in
        // place.
        alphaSeekBarLayout.setVisibility(View.GONE);
        alphaSeekBarDismissed = true;
        dialogBgLayout.setVisibility(View.GONE);
        dialogDismissed = true;

        // At tutorial step 0, choosing a background advances to step 1, where crop is the only
        // enabled action.
        int tutState = preferences.getInt("tut", 9);
        if (tutState == 0) {
            dialogBgLayout.setVisibility(View.GONE);
            dialogDismissed = true;
            dummyText3.setVisibility(View.GONE);
            dummyText4.setVisibility(View.VISIBLE);
            backgroundButton.setEnabled(false);
            cropButton.setEnabled(true);
            opacityButton.setEnabled(false);
            resetButton.setEnabled(false);
            deleteButton.setEnabled(false);
            saveButton.setEnabled(false);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("tut", 1);
            // commit writes synchronously, so the new step is stored before the next result
            // handler reads it.
            editor.commit();
        }
    }

    /**
     * Shows the interstitial ad if it is loaded and ready,
     * otherwise begins loading a new one.
     */
    final void showInterstitial() {
        // When no ad is ready this only starts a load; nothing here shows the ad once loading
        // finishes.
        if (interstitialAd == null || !interstitialAd.isLoaded()) {
            loadInterstitial();
        } else {
            interstitialAd.show();
        }
    }

    /**
     * Called when an image is picked from the album/gallery. Resizes
     * the picked image to the screen width and sets it as the stage
     * background.
     */
    private void onPickResult(int resultCode, Intent data) throws IOException {
        // Unlike the camera path, the URI comes from data and is also kept in selectedUri.
        selectedUri = data.getData();
        String imagePath = getImagePath(selectedUri);
        String outputPath = Environment.getExternalStorageDirectory() + "/" + Constants.tempImageName;
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;
            ImageResizer.resizeImage(imagePath, outputPath, screenWidth);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        currentBitmap = BitmapFactory.decodeFile(outputPath);
        currentBitmap = scaleToScreen(currentBitmap);
        stageImage.setImageBitmap(currentBitmap);
        stageLayout1.setBackgroundColor(Color.TRANSPARENT);
        stageLayout1.setLayoutParams(
                new RelativeLayout.LayoutParams(currentBitmap.getWidth(), currentBitmap.getHeight()));
        alphaSeekBarLayout.setVisibility(View.GONE);
        alphaSeekBarDismissed = true;
        dialogBgLayout.setVisibility(View.GONE);
        dialogDismissed = true;

        // Same step 0 to step 1 tutorial transition as onCameraResult.
        int tutState = preferences.getInt("tut", 9);
        if (tutState == 0) {
            dialogBgLayout.setVisibility(View.GONE);
            dialogDismissed = true;
            dummyText3.setVisibility(View.GONE);
            dummyText4.setVisibility(View.VISIBLE);
            backgroundButton.setEnabled(false);
            cropButton.setEnabled(true);
            opacityButton.setEnabled(false);
            resetButton.setEnabled(false);
            deleteButton.setEnabled(false);
            saveButton.setEnabled(false);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("tut", 1);
            editor.commit();
        }
    }

    /**
     * Runs a BitmapSaveTask for the given bitmap.
     */
    final void saveBitmapAsync(Bitmap bitmapToSave) {
        BitmapSaveTask saveTask = new BitmapSaveTask(this, this, bitmapToSave);
        saveTask.execute();
    }

    /**
     * Loads a new Google AdMob interstitial ad if one is not already loaded.
     * Configures the ad request with COPPA compliance tagging.
     */
    final void loadInterstitial() {
        // interstitialAd must already exist; onCreate creates it before the first call. The
        // isLoaded check avoids requesting another ad while one is ready.
        if (!interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .tagForChildDirectedTreatment(true)
                    .build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Starts the FLipAct activity to let the user flip or crop the
     * selected image before adding it as an overlay layer.
     */
    private void startFlipActivity(int resultCode, Intent data) throws IOException {
        galleryUri = data.getData();
        String imagePath = getImagePathFromUri(galleryUri);
        String outputPath = Environment.getExternalStorageDirectory() + "/" + Constants.tempImageName;
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;
            ImageResizer.resizeImage(imagePath, outputPath, screenWidth);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The "uri" extra carries the resized temp file's filesystem path, not a content URI,
        // because FLipAct reads it with decodeFile. The result comes back under request code 5.
        Intent intent = new Intent(this, FLipAct.class);
        intent.putExtra("uri", outputPath);
        startActivityForResult(intent, 5);
    }

    /**
     * Creates a feathered/blurred edge version of the supplied bitmap.
     * Used for the overlay alpha blending effect to soften edges.
     *
     * @param source the source bitmap
     * @param radius the blur radius in pixels
     * @return a new bitmap with blurred edges
     */
    Bitmap createBlurredEdge(Bitmap source, int radius) {
        // Example: a 1080x810 source with radius 135 gets a mask rectangle from (135,135) to
        // (945,675), blurred at its border, so the image fades toward transparent near its edges.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The mask is drawn first; its blurred alpha is what SRC_IN later applies to the source.
        paint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
        Path clipPath = new Path();
        clipPath.moveTo(radius, radius);
        clipPath.lineTo(canvas.getWidth() - radius, radius);
        clipPath.lineTo(canvas.getWidth() - radius, canvas.getHeight() - radius);
        clipPath.lineTo(radius, canvas.getHeight() - radius);
        clipPath.lineTo(radius, radius);
        clipPath.close();
        canvas.drawPath(clipPath, paint);
        // SRC_IN keeps source pixels only where the mask already has alpha, scaled by it; drawing
        // the bitmap before the mask would leave nothing to clip against.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0.0f, 0.0f, paint);
        return result;
    }

    /**
     * Initializes and configures the Facebook Audience Network interstitial ad.
     */
    public void loadFacebookInterstitial() {
        facebookInterstitial = new com.facebook.ads.w(this,
                getResources().getString(R.string.FB_interstitialAd));
        facebookInterstitial.a(new FacebookAdListener(this));
    }

    /**
     * Adds a second overlay layer on top of the stage. The overlay image
     * is added twice: once hidden at full size and once with a blurred
     * edge at reduced alpha. The blur radius is tied to the secondary
     * seekbar, and a touch listener is attached to the layer.
     *
     * @param overlayBitmap the bitmap to use as the overlay layer
     */
    @SuppressLint({"NewApi"})
    public void addOverlayLayer(Bitmap overlayBitmap) {
        // The overlay is rescaled to the stage area here, so callers may pass any size.
        Bitmap scaledBitmap = scaleToScreen(overlayBitmap);
        RelativeLayout overlayContainer = new RelativeLayout(this.getApplicationContext());

        ImageView opaqueLayer = new ImageView(this.getApplicationContext());
        opaqueLayer.setImageBitmap(scaledBitmap);
        opaqueLayer.setVisibility(View.INVISIBLE);
        // This invisible full copy is not drawn but still takes layout space and sizes the
        // container. Child 0 is this hidden copy, child 1 the blurred one.
        overlayContainer.addView(opaqueLayer);

        ImageView blurredLayer = new ImageView(this.getApplicationContext());
        // The listener is detached while max and progress are reset, so setProgress does not feed
        // the new value through alphaChangeListener; it is reattached after the blurred layer is
        // built.
        secondaryAlphaSeekBar.setOnSeekBarChangeListener(null);

        int imgWidth = scaledBitmap.getWidth();
        int imgHeight = scaledBitmap.getHeight();
        // Max is a third of the shorter side and the starting radius half of that: 1080x810 gives
        // max 270 and radius 135. Square images take the width branch result.
        if (imgHeight < imgWidth) {
            secondaryAlphaSeekBar.setMax(imgHeight / 3);
            blurRadius = (imgHeight / 3) / 2;
            secondaryAlphaSeekBar.setProgress(blurRadius);
        } else if (imgWidth < imgHeight) {
            secondaryAlphaSeekBar.setMax(imgWidth / 3);
            blurRadius = (imgWidth / 3) / 2;
            secondaryAlphaSeekBar.setProgress(blurRadius);
        } else {
            secondaryAlphaSeekBar.setMax(imgWidth / 3);
            blurRadius = (imgWidth / 3) / 2;
            secondaryAlphaSeekBar.setProgress(blurRadius);
        }

        // The same value sets the seek bar and the blur, so the slider starts in step with the
        // drawn edge.
        Bitmap blurredBitmap = createBlurredEdge(scaledBitmap, blurRadius);
        blurredLayer.setImageBitmap(blurredBitmap);
        blurredLayer.setContentDescription("" + blurRadius);

        // Below API 17 the older ImageView.setAlpha(int) is used, otherwise setImageAlpha. 125 of
        // 255 is about half opacity and matches the primary seek bar's starting progress.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            blurredLayer.setAlpha(125);
        } else {
            blurredLayer.setImageAlpha(125);
        }
        overlayContainer.addView(blurredLayer);
        secondaryAlphaSeekBar.setOnSeekBarChangeListener(alphaChangeListener);
        overlayContainer.setOnTouchListener(new OverlayTouchListener());
        // Each call adds a new container; earlier overlays stay in stageLayout2.
        stageLayout2.addView(overlayContainer);
    }

    /**
     * Saves a bitmap to the device's DCIM folder as a PNG file.
     * Also sends a media scanner broadcast for the file.
     *
     * @param albumName    unused
     * @param quality      unused
     * @param bitmapToSave the bitmap to write to disk
     * @return false if writing failed with an I/O error, true otherwise
     */
    public boolean saveBitmapToGallery(String albumName, int quality, Bitmap bitmapToSave) {
        // Target is <external storage>/DCIM/<app_name>/saved/<savedImageName>.png. The name is
        // fixed, so every save goes to the same file.
        String basePath = Environment.getExternalStorageDirectory().toString()
                + "/DCIM/"
                + getApplicationContext().getResources().getString(R.string.app_name)
                + "/" + "saved" + "/";
        boolean success = true;
        try {
            File saveDir = new File(basePath);
            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File imageFile = new File(basePath, Constants.savedImageName + ".png");
            mediaScanIntent.setData(Uri.fromFile(imageFile));
            imageFile.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            try {
                // The quality argument has no effect for PNG, which is lossless; the whole encoded
                // image is buffered in memory before writing.
                bitmapToSave.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
                fileOutputStream.write(byteStream.toByteArray());
            } finally {
                fileOutputStream.close();
            }
            sendBroadcast(mediaScanIntent);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            success = false;
        } catch (IOException e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * Scales a bitmap to the screen dimensions while keeping its
     * aspect ratio. Accounts for the top layout height.
     *
     * @param source the bitmap to scale
     * @return the scaled bitmap
     */
    Bitmap scaleToScreen(Bitmap source) {
        // Worked example on a 1080x1920 screen with a 120 px top bar (1080x1800 free): 2000x1500
        // becomes 1080x810, 400x800 becomes 900x1800, 600x900 becomes 1080x1620. Images smaller
        // than the area are scaled up.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float screenWidth = metrics.widthPixels;
        // Before the first layout pass topLayout reports a height of 0, so the full screen height
        // is used then.
        float screenHeight = metrics.heightPixels - topLayout.getHeight();
        float bitmapWidth = source.getWidth();
        float bitmapHeight = source.getHeight();
        float widthHeightRatio = bitmapWidth / bitmapHeight;
        float heightWidthRatio = bitmapHeight / bitmapWidth;
        float targetWidth;
        float targetHeight;
        // An image wider than the screen is fit to the screen width, unless it is relatively
        // taller than the free area; then it is fit to the free height.
        if (bitmapWidth > screenWidth && heightWidthRatio <= screenHeight / screenWidth) {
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
        // The casts truncate toward zero, and filter false gives nearest-neighbour sampling.
        return Bitmap.createScaledBitmap(source, (int) targetWidth, (int) targetHeight, false);
    }

    /**
     * Triggers the Facebook interstitial ad if it has been created
     * and its state check allows it.
     */
    public void showFacebookInterstitial() {
        if (facebookInterstitial != null && !facebookInterstitial.b()) {
            facebookInterstitial.a();
        }
    }

    /**
     * Handles results from the picker, camera and flip activities.
     * Dispatches to the appropriate handler based on the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, including cancellation.
        if (resultCode == RESULT_OK) {
            // Request codes: 1 opens FLipAct on the picked image, 3 sets a picked background, 4
            // sets a camera background, 5 receives the FLipAct result.
            switch (requestCode) {
                case 1:
                    try {
                        // pickerMode becomes 1 for codes 1 to 4 and is left unchanged for 5.
                        pickerMode = 1;
                        startFlipActivity(resultCode, data);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        pickerMode = 1;
                        handleEmptyResult(resultCode, data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        pickerMode = 1;
                        onPickResult(resultCode, data);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    try {
                        pickerMode = 1;
                        onCameraResult(resultCode, data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    try {
                        // FLipAct hands its result over through the static resultBitmap, which
                        // must be set before it finishes with RESULT_OK.
                        croppedBitmap = FLipAct.resultBitmap;
                        addOverlayLayer(croppedBitmap);
                        // Adding an overlay at step 1 moves the tutorial to step 2: opacity is
                        // enabled, background, crop, delete and save are disabled, reset is left
                        // as it was.
                        if (preferences.getInt("tut", 9) == 1) {
                            backgroundButton.setEnabled(false);
                            cropButton.setEnabled(false);
                            opacityButton.setEnabled(true);
                            deleteButton.setEnabled(false);
                            saveButton.setEnabled(false);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putInt("tut", 2);
                            editor.commit();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Initializes the main editor screen. Sets up all UI views, click
     * listeners, SeekBar listeners, ad systems, and loads the initial
     * stage image.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, which otherwise throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_blender);

        if (Constants.facebookAdsEnabled) {
            // Load and show run back to back; FacebookAdListener.e calls showFacebookInterstitial
            // again later.
            loadFacebookInterstitial();
            showFacebookInterstitial();
        }
        // This "myshare" file is separate from the default preferences that hold "tut".
        appPreferences = getSharedPreferences("myshare", MODE_PRIVATE);
        preferencesEditor = appPreferences.edit();
        // The ad object must exist before loadInterstitial, which dereferences it without a null
        // check.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ads_interstial));
        interstitialAd.setAdListener(new InterstitialAdListener(this));
        loadInterstitial();

        headerText = (TextView) findViewById(R.id.textHeader);
        stageImage = (ImageView) findViewById(R.id.imgStage);
        cropButton = (Button) findViewById(R.id.buttonCropImage);
        backgroundButton = (Button) findViewById(R.id.buttonBackground);
        opacityButton = (Button) findViewById(R.id.buttonOpacity);
        saveButton = (Button) findViewById(R.id.btnSaveHeader);
        deleteButton = (Button) findViewById(R.id.btnDeleteHeader);
        resetButton = (Button) findViewById(R.id.btnResetHeader);
        colorBgButton = (Button) findViewById(R.id.btnBGColor);
        cameraBgButton = (Button) findViewById(R.id.btnBGCamera);
        albumBgButton = (Button) findViewById(R.id.btnBGAlbum);
        topLayout = (RelativeLayout) findViewById(R.id.relativeTopView);
        bottomButtonsLayout = (LinearLayout) findViewById(R.id.linearBottomBtn);
        bottomButtonsLayout.setVisibility(View.INVISIBLE);
        primaryAlphaSeekBar = (SeekBar) findViewById(R.id.seekbarAlpha1);
        primaryAlphaSeekBar.setMax(255);
        // Max 255 maps the seek bar directly onto the 0 to 255 alpha range; 125 is about half.
        primaryAlphaSeekBar.setProgress(125);
        secondaryAlphaSeekBar = (SeekBar) findViewById(R.id.seekbarAlpha2);
        // addOverlayLayer later replaces this max and progress with values derived from the
        // overlay size.
        secondaryAlphaSeekBar.setMax(300);
        secondaryAlphaSeekBar.setProgress(blurRadius);
        stageLayout1 = (RelativeLayout) findViewById(R.id.relativeStage1);
        stageLayout2 = (RelativeLayout) findViewById(R.id.relativeStage2);
        dialogBgLayout = (RelativeLayout) findViewById(R.id.relativeDialogBg);
        alphaSeekBarLayout = (RelativeLayout) findViewById(R.id.relativeSeekbarAlpha1);
        bgButton1 = (Button) findViewById(R.id.btnBG1);
        bgButton2 = (Button) findViewById(R.id.btnBG2);
        bgButton3 = (Button) findViewById(R.id.btnBG3);
        bgButton4 = (Button) findViewById(R.id.btnBG4);
        bgButton5 = (Button) findViewById(R.id.btnBG5);
        bgButton6 = (Button) findViewById(R.id.btnBG6);
        bgButton7 = (Button) findViewById(R.id.btnBG7);
        bgButton8 = (Button) findViewById(R.id.btnBG8);
        bgButton9 = (Button) findViewById(R.id.btnBG9);
        bgButton10 = (Button) findViewById(R.id.btnBG10);
        functionLayout = (RelativeLayout) findViewById(R.id.relativeFunction);
        dummyLayout = (RelativeLayout) findViewById(R.id.relativeDummy);
        dummyText3 = (TextView) findViewById(R.id.textDummy3);
        dummyText4 = (TextView) findViewById(R.id.textDummy4);
        dummyText6 = (TextView) findViewById(R.id.textDummy6);
        dummyText5 = (TextView) findViewById(R.id.textDummy5);
        resetText = (TextView) findViewById(R.id.textReset);
        deleteText = (TextView) findViewById(R.id.textDelete);
        doneText = (TextView) findViewById(R.id.textDone);
        dummyText1 = (TextView) findViewById(R.id.textDummy1);
        dummyText2 = (TextView) findViewById(R.id.textDummy2);

        typeface = Typeface.createFromAsset(getAssets(), Constants.fontPath);
        headerText.setTypeface(typeface);
        layoutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.drawable.selector_1);

        bottomButtonsLayout.setVisibility(View.VISIBLE);
        bottomButtonsLayout.startAnimation(layoutAnimation);
        // This static field must be set before any result handler runs, since they all read "tut"
        // from it.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Tutorial gating: step 0 enables only the background button, step 1 only crop. Any other
        // value, including the default 9 when unset, leaves the buttons as the layout defines
        // them.
        int tutState = preferences.getInt("tut", 9);
        if (tutState == 0) {
            dummyText3.setVisibility(View.VISIBLE);
            backgroundButton.setEnabled(true);
            cropButton.setEnabled(false);
            opacityButton.setEnabled(false);
            resetButton.setEnabled(false);
            deleteButton.setEnabled(false);
            saveButton.setEnabled(false);
        } else if (tutState == 1) {
            dummyText4.setVisibility(View.VISIBLE);
            backgroundButton.setEnabled(false);
            cropButton.setEnabled(true);
            opacityButton.setEnabled(false);
            resetButton.setEnabled(false);
            deleteButton.setEnabled(false);
            saveButton.setEnabled(false);
        }

        cropButton.setOnClickListener(new CropClickListener(this));
        backgroundButton.setOnClickListener(new BackgroundClickListener(this));
        opacityButton.setOnClickListener(new OpacityClickListener(this));
        primaryAlphaSeekBar.setOnSeekBarChangeListener(new PrimarySeekBarListener(this));
        // Kept in a field so addOverlayLayer can reattach it after detaching it.
        alphaChangeListener = new SecondarySeekBarListener(this);
        secondaryAlphaSeekBar.setOnSeekBarChangeListener(alphaChangeListener);
        colorBgButton.setOnClickListener(new ColorClickListener(this));
        cameraBgButton.setOnClickListener(new CameraClickListener(this));
        albumBgButton.setOnClickListener(new AlbumClickListener(this));
        resetButton.setOnClickListener(new ResetClickListener(this));
        deleteButton.setOnClickListener(new DeleteClickListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this));
        bgButton1.setOnClickListener(new BgButtonListener1(this));
        bgButton2.setOnClickListener(new BgButtonListener2(this));
        bgButton3.setOnClickListener(new BgButtonListener3(this));
        bgButton4.setOnClickListener(new BgButtonListener4(this));
        bgButton5.setOnClickListener(new BgButtonListener5(this));
        bgButton6.setOnClickListener(new BgButtonListener6(this));
        bgButton7.setOnClickListener(new BgButtonListener7(this));
        bgButton8.setOnClickListener(new BgButtonListener8(this));
        bgButton9.setOnClickListener(new BgButtonListener9(this));
        bgButton10.setOnClickListener(new BgButtonListener10(this));
        // The initial stage image is shown unscaled; stageLayout1 keeps its layout size until a
        // background is chosen.
        stageImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.paste_port_big_1));
    }
}
