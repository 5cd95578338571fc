/*
 * Robolectric tests in native graphics mode that drive Act_Main through its real layout. They
 * click buttons, feed activity results back and check the stage by sampling the centre pixels of
 * drawables or of saved files. The helpers seed the tutorial step in the default shared
 * preferences before launch, write half-and-half PNGs as picker input, and read the static panels
 * and buttons that Act_Main exposes.
 */
package com.lib.blender;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.google.android.gms.ads.InterstitialAd;
import com.lib.saveimage.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

import solitude.girlfriendphotoeditor.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActMainTest {
    /**
     * These are the colours expected at the centre of built-in backgrounds 1 to 3 as they render
     * on the stage.
     */
    static final int BG_1 = 0xFFE57373;
    static final int BG_2 = 0xFFF0A35E;
    static final int BG_3 = 0xFFF5D76E;

    @Before
    public void resetPanels() {
        // The panels' shown/hidden flags are static, so they outlive an activity.
        Act_Main.dialogDismissed = true;
        Act_Main.alphaSeekBarDismissed = true;
    }

    /**
     * The step is stored under "tut" with a synchronous commit, so it is in place before the
     * activity is built. setup then brings the activity to resumed, and draining the main looper
     * runs the work it posted.
     */
    static Act_Main launch(int tutorialStep) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("tut", tutorialStep).commit();
        Act_Main activity = Robolectric.buildActivity(Act_Main.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Step 9 lies past the last tutorial step these tests reach, which is 3, so it suits tests
     * that ignore the tutorial.
     */
    static Act_Main launch() {
        return launch(9);
    }

    /** Writes a PNG whose left half is left and right half right. */
    public static File writeImage(File file, int width, int height, int left, int right) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The whole bitmap is filled with right first, then the clip limits the second fill to
        // columns below width/2; for example, width 100 gives left on x 0 to 49 and right on x 50
        // to 99.
        bitmap.eraseColor(right);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(0, 0, width / 2, height);
        canvas.drawColor(left);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so decoded pixels match these colours exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * For a 100x50 bitmap this samples (50, 25), which lies in the right half of a writeImage
     * picture.
     */
    public static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * This assumes the stage image holds a BitmapDrawable, which a plain colour background does
     * not provide.
     */
    static int stageCentre(Act_Main activity) {
        return centre(((BitmapDrawable) activity.stageImage.getDrawable()).getBitmap());
    }

    /**
     * Clicks the view and idles the main looper so posted work runs. It then takes the next
     * activity started for a result, or null if none was started.
     */
    static IntentForResult click(Act_Main activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /**
     * Overlay layers are the children of stageLayout2, in stacking order, and the tests read child
     * 1 of each layer as its feathered image.
     */
    static ViewGroup layer(Act_Main activity, int index) {
        return (ViewGroup) activity.stageLayout2.getChildAt(index);
    }

    static void assertButtons(boolean background, boolean crop, boolean opacity, boolean others) {
        assertEquals(background, Act_Main.backgroundButton.isEnabled());
        assertEquals(crop, Act_Main.cropButton.isEnabled());
        assertEquals(opacity, Act_Main.opacityButton.isEnabled());
        for (View button : new View[]{Act_Main.resetButton, Act_Main.deleteButton, Act_Main.saveButton}) {
            assertEquals(others, button.isEnabled());
        }
    }

    @Test
    public void opensWithFirstBackgroundAndLoadedInterstitial() throws Exception {
        Act_Main activity = launch();
        assertEquals(BG_1, stageCentre(activity));
        // interstitialAd is not visible to the test, so reflection reads it.
        Field ad = Act_Main.class.getDeclaredField("interstitialAd");
        ad.setAccessible(true);
        assertTrue(((InterstitialAd) ad.get(activity)).isLoaded());
    }

    @Test
    public void builtInBackgroundFillsTheStage() {
        Act_Main activity = launch();
        click(activity, R.id.buttonBackground);
        assertEquals(View.VISIBLE, Act_Main.dialogBgLayout.getVisibility());
        click(activity, R.id.btnBG3);
        assertEquals(BG_3, stageCentre(activity));
        // The stage container takes the height of the background drawable.
        assertEquals(activity.stageImage.getDrawable().getIntrinsicHeight(), activity.stageLayout1.getLayoutParams().height);
        assertEquals(View.GONE, Act_Main.dialogBgLayout.getVisibility());
    }

    @Test
    public void albumBackgroundComesFromThePickedFile() throws Exception {
        Act_Main activity = launch();
        IntentForResult pick = click(activity, R.id.btnBGAlbum);
        // Request code 3 marks the album pick when the result comes back to onActivityResult.
        assertEquals(3, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = writeImage(new File(Environment.getExternalStorageDirectory(), "album.png"), 40, 40,
                Color.BLUE, Color.BLUE);
        // A file: Uri for the 40x40 blue PNG is returned as the picked data.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(Color.BLUE, stageCentre(activity));
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, activity.stageLayout1.getLayoutParams().width);

        // A picked Uri that the media store has no row for keeps the background.
        Uri unknown = Uri.parse("content://media/external/images/media/7");
        // Background 3 is set first, so the check below can tell a kept background from the blue
        // album picture.
        click(activity, R.id.btnBG3);
        // This is called directly because no pick was started for this result.
        activity.onActivityResult(3, Activity.RESULT_OK, new Intent().setData(unknown));
        assertEquals(BG_3, stageCentre(activity));
    }

    @Test
    public void cameraBackgroundComesFromTheFileAtSelectedUri() throws Exception {
        Act_Main activity = launch();
        // Below R, Android hands a file: output to the media store first; Robolectric has none.
        activity.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.R;
        IntentForResult capture = click(activity, R.id.btnBGCamera);
        assertEquals(4, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera writes to EXTRA_OUTPUT, which must be the activity's selectedUri, because the
        // result handling finds the picture there.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(activity.selectedUri, output);
        // Writes the picture the camera would leave, a 60x30 green PNG, at the output path.
        writeImage(new File(output.getPath()), 60, 30, Color.GREEN, Color.GREEN);
        // The result carries no data Intent, so the picture can be reached only through
        // selectedUri.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(Color.GREEN, stageCentre(activity));
    }

    @Test
    public void colourBackgroundPaintsThePlainStage() {
        Act_Main activity = launch();
        click(activity, R.id.buttonBackground);
        click(activity, R.id.btnBGColor);
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ArrayList<View> green = new ArrayList<>();
        // The green channel bar is found by its content description.
        picker.getWindow().getDecorView().findViewsWithText(green, "green", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        ((SeekBar) green.get(0)).setProgress(128);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A colour background empties the stage image and paints stageLayout1 instead, so
        // stageCentre cannot be used here.
        assertNull(activity.stageImage.getDrawable());
        assertEquals(Color.rgb(255, 128, 255), ((ColorDrawable) activity.stageLayout1.getBackground()).getColor());
        assertEquals(View.GONE, Act_Main.dialogBgLayout.getVisibility());
    }

    @Test
    public void photoLayerIsFlippedCroppedAndFeathered() throws Exception {
        Act_Main activity = launch();
        IntentForResult pick = click(activity, R.id.buttonCropImage);
        // Request code 1 is the photo pick; its result makes Act_Main start FLipAct with code 5.
        assertEquals(1, pick.requestCode);
        // The red left half and green right half make a mirror flip visible at the sampled centre.
        File photo = writeImage(new File(Environment.getExternalStorageDirectory(), "layer.png"), 100, 50,
                Color.RED, Color.GREEN);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        IntentForResult flip = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5, flip.requestCode);

        FLipAct flipAct = Robolectric.buildActivity(FLipAct.class, flip.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Mirroring swaps the halves, so green is now on the left.
        flipAct.findViewById(R.id.horizontalflip).performClick();
        // Drag the crop rectangle's bottom right corner to the middle: the left, now green, half.
        float[] corner = {flipAct.sourceBitmap.getWidth(), flipAct.sourceBitmap.getHeight()};
        // Maps the bitmap's bottom-right corner into view space, where touches arrive.
        flipAct.cropImageView.getImageMatrix().mapPoints(corner);
        long now = SystemClock.uptimeMillis();
        // The down starts 1 px inside the mapped corner, and the move to half its x leaves a crop
        // that the width check expects to be half as wide.
        flipAct.cropImageView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, corner[0] - 1, corner[1] - 1, 0));
        flipAct.cropImageView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, corner[0] / 2, corner[1], 0));
        flipAct.findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(flipAct).getResultCode());
        assertTrue(flipAct.isFinishing());
        // resultBitmap is static, and Act_Main reads it when the code 5 result arrives.
        assertEquals(flipAct.sourceBitmap.getWidth() / 2, FLipAct.resultBitmap.getWidth());

        shadowOf(activity).receiveResult(flip.intent, Activity.RESULT_OK, null);
        assertEquals(1, activity.stageLayout2.getChildCount());
        ImageView blurred = (ImageView) layer(activity, 0).getChildAt(1);
        assertEquals(125, blurred.getImageAlpha());
        // Each layer records its blur radius as its content description.
        assertEquals("" + activity.blurRadius, blurred.getContentDescription());
        Bitmap feathered = ((BitmapDrawable) blurred.getDrawable()).getBitmap();
        // The centre of the cropped, mirrored picture is green, and its corner has almost faded
        // out.
        assertEquals(Color.GREEN, centre(feathered));
        assertTrue(Color.alpha(feathered.getPixel(0, 0)) < 16);
    }

    @Test
    public void slidersSetOpacityAndFeatherOfTheTopLayer() {
        Act_Main activity = launch();
        Act_Main.primaryAlphaSeekBar.setProgress(60);
        Act_Main.secondaryAlphaSeekBar.setProgress(20);
        // addOverlayLayer builds a layer straight from a bitmap, without the pick or FLipAct.
        activity.addOverlayLayer(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        ImageView blurred = (ImageView) layer(activity, 0).getChildAt(1);
        Act_Main.primaryAlphaSeekBar.setProgress(200);
        assertEquals(200, blurred.getImageAlpha());
        // The second bar sets blurRadius and feathers the top layer again, and its description
        // follows the new radius.
        Act_Main.secondaryAlphaSeekBar.setProgress(10);
        assertEquals(10, activity.blurRadius);
        assertEquals("10", blurred.getContentDescription());
        Act_Main.secondaryAlphaSeekBar.setProgress(0);
        // Progress 0 yields a description of 1, so the radius applied is never below 1.
        assertEquals("1", blurred.getContentDescription());
    }

    @Test
    public void layersAreDraggedDeletedAndReset() {
        Act_Main activity = launch();
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        activity.addOverlayLayer(photo);
        activity.addOverlayLayer(photo);
        ViewGroup first = layer(activity, 0);
        long now = SystemClock.uptimeMillis();
        // Dragging from (10, 10) to (40, 30) moves the layer by (30, 20), and it ends at (30, 20).
        first.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 40, 30, 0));
        assertEquals(30f, first.getX(), 0.01f);
        assertEquals(20f, first.getY(), 0.01f);
        // Touching a layer raises it, so the dragged first layer is now child 1.
        assertSame(first, layer(activity, 1));

        // Delete removes the top layer, the dragged one, and leaves the other.
        click(activity, R.id.btnDeleteHeader);
        assertEquals(1, activity.stageLayout2.getChildCount());
        assertNotSame(first, layer(activity, 0));
        click(activity, R.id.buttonOpacity);
        assertEquals(View.VISIBLE, Act_Main.alphaSeekBarLayout.getVisibility());
        click(activity, R.id.btnResetHeader);
        assertEquals(0, activity.stageLayout2.getChildCount());
        assertEquals(View.GONE, Act_Main.alphaSeekBarLayout.getVisibility());
    }

    @Test
    public void saveWritesTheStageAndReplacesTheLastSave() {
        // AsyncTasks run inline, so the save and its toast are done when click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Act_Main activity = launch();
        // The save path is fixed: DCIM/<app name>/saved/<savedImageName>.png under external
        // storage, and a second save overwrites it.
        File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/"
                + activity.getString(R.string.app_name) + "/saved/" + Constants.savedImageName + ".png");
        click(activity, R.id.btnSaveHeader);
        assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
        Bitmap first = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(activity.stageLayout1.getWidth(), first.getWidth());
        assertEquals(activity.stageLayout1.getHeight(), first.getHeight());
        assertEquals(BG_1, centre(first));
        click(activity, R.id.btnBG2);
        click(activity, R.id.btnSaveHeader);
        assertEquals(BG_2, centre(BitmapFactory.decodeFile(saved.getPath())));
    }

    @Test
    public void tutorialWalksFromBackgroundToPhotoToOpacity() {
        Act_Main activity = launch(0);
        // Step 0 enables only the background button and shows its hint.
        assertButtons(true, false, false, false);
        assertEquals(View.VISIBLE, Act_Main.dummyText3.getVisibility());
        click(activity, R.id.btnBG1);
        // Choosing a background stores step 1, which enables only the photo button.
        assertEquals(1, Act_Main.preferences.getInt("tut", 9));
        assertButtons(false, true, false, false);
        assertEquals(View.VISIBLE, Act_Main.dummyText4.getVisibility());
        // Code 5 takes FLipAct.resultBitmap as the new layer, so a plain bitmap is enough here.
        FLipAct.resultBitmap = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
        activity.onActivityResult(5, Activity.RESULT_OK, null);
        assertEquals(2, Act_Main.preferences.getInt("tut", 9));
        assertButtons(false, false, true, false);
        // The opacity click stores step 3, which hides the hint and enables every button.
        click(activity, R.id.buttonOpacity);
        assertEquals(3, Act_Main.preferences.getInt("tut", 9));
        assertEquals(View.GONE, Act_Main.dummyText4.getVisibility());
        assertButtons(true, true, true, true);
    }

    @Test
    public void tutorialGatesTheButtonsOfItsStepAtStart() {
        // assertButtons reads static buttons, so after each launch it checks the newest activity,
        // which read the stored step again.
        launch(1);
        assertButtons(false, true, false, false);
        launch(3);
        assertButtons(true, true, true, true);
    }

    @Test
    public void cancelledResultsChangeNothing() {
        Act_Main activity = launch();
        FLipAct.resultBitmap = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
        // RESULT_CANCELED for code 5 adds no layer even though a result bitmap is waiting. For
        // code 3 it keeps background 1 even though a Uri is present.
        activity.onActivityResult(5, Activity.RESULT_CANCELED, null);
        activity.onActivityResult(3, Activity.RESULT_CANCELED, new Intent().setData(Uri.parse("file:///none.png")));
        assertEquals(0, activity.stageLayout2.getChildCount());
        assertEquals(BG_1, stageCentre(activity));
    }

    @Test
    public void scaleToScreenFitsTheFreeAreaKeepingProportions() {
        Act_Main activity = launch();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // The free height is the screen height minus the top bar.
        int free = activity.getResources().getDisplayMetrics().heightPixels
                - activity.findViewById(R.id.relativeTopView).getHeight();
        // wider than the screen, taller than the free area, small and wide, small and tall, in between
        int[][] cases = {{width * 2, width, width, width / 2}, {width / 2, free * 2, width / 4, free},
                {width / 4, width / 8, width, width / 2}, {width / 4, width / 2, free / 2, free},
                {70, 100, width, width * 100 / 70}};
        // Each case gives the source width and height, then the expected width and height, within
        // 1 px; for example, 70x100 is widened to the screen width while keeping the 7:10 ratio.
        for (int[] c : cases) {
            Bitmap scaled = activity.scaleToScreen(Bitmap.createBitmap(c[0], c[1], Bitmap.Config.ARGB_8888));
            assertEquals(c[2], scaled.getWidth(), 1);
            assertEquals(c[3], scaled.getHeight(), 1);
        }
    }

    @Test
    public void blurredEdgeFadesTowardTheBorder() {
        Bitmap source = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        Bitmap edged = launch().createBlurredEdge(source, 20);
        // The colour is compared with alpha forced opaque; the centre stays red and almost fully
        // opaque.
        assertEquals(Color.RED, edged.getPixel(50, 50) | 0xFF000000);
        assertTrue(Color.alpha(edged.getPixel(50, 50)) > 250);
        // The corner is almost transparent, and the pixel 20 px in from the left edge, the radius,
        // is partly transparent.
        assertTrue(Color.alpha(edged.getPixel(0, 0)) < 16);
        int rim = Color.alpha(edged.getPixel(20, 50));
        assertTrue(rim > 0 && rim < 255);
    }

    @Test(expected = IOException.class)
    public void resizerRefusesUnreadableInput() throws Exception {
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.png");
        // This call is the only source of the expected IOException, since building the File path
        // cannot throw.
        ImageResizer.resizeImage(missing.getPath(), missing.getPath() + ".out", 50);
    }
}
