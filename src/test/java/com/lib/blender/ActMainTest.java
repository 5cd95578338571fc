package com.lib.blender;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.util.DisplayMetrics;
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
import org.robolectric.shadows.ShadowActivity;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActMainTest {
    static final int BG_1 = 0xFFE57373;
    static final int BG_2 = 0xFFF0A35E;
    static final int BG_3 = 0xFFF5D76E;

    @Before
    public void resetPanels() {
        // The panels' shown/hidden flags are static, so they outlive an activity.
        Act_Main.dialogDismissed = true;
        Act_Main.resultReady = true;
    }

    static Act_Main launch() {
        Act_Main activity = Robolectric.buildActivity(Act_Main.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void setTutorial(int step) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("tut", step).commit();
    }

    static File writeImage(File file, int width, int height, int leftColor, int rightColor) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(leftColor);
        for (int x = width / 2; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, rightColor);
            }
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static Bitmap stageBitmap(Act_Main activity) {
        return ((BitmapDrawable) activity.stageImage.getDrawable()).getBitmap();
    }

    static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static ShadowActivity.IntentForResult click(Act_Main activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    static ViewGroup layer(Act_Main activity, int index) {
        return (ViewGroup) activity.stageLayout2.getChildAt(index);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void opensWithFirstBackgroundAndLoadedInterstitial() throws Exception {
        Act_Main activity = launch();
        assertEquals(BG_1, centre(stageBitmap(activity)));
        Field ad = Act_Main.class.getDeclaredField("interstitialAd");
        ad.setAccessible(true);
        assertTrue(((InterstitialAd) ad.get(activity)).isLoaded());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearBottomBtn).getVisibility());
    }

    @Test
    public void builtInBackgroundFillsTheStage() {
        Act_Main activity = launch();
        click(activity, R.id.buttonBackground);
        assertEquals(View.VISIBLE, Act_Main.dialogBgLayout.getVisibility());
        click(activity, R.id.btnBG3);
        Bitmap stage = stageBitmap(activity);
        assertEquals(BG_3, centre(stage));
        assertEquals(stage.getHeight(), activity.stageLayout1.getLayoutParams().height);
        assertEquals(View.GONE, Act_Main.dialogBgLayout.getVisibility());
        assertTrue(Act_Main.dialogDismissed);
    }

    @Test
    public void albumBackgroundComesFromThePickedFile() throws Exception {
        Act_Main activity = launch();
        ShadowActivity.IntentForResult pick = click(activity, R.id.btnBGAlbum);
        assertEquals(3, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = writeImage(new File(Environment.getExternalStorageDirectory(), "album.png"), 40, 40,
                Color.BLUE, Color.BLUE);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Bitmap stage = stageBitmap(activity);
        assertEquals(Color.BLUE, centre(stage));
        assertEquals(stage.getWidth(), stage.getHeight());
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, stage.getWidth());
    }

    @Test
    public void cameraBackgroundComesFromTheFileAtSelectedUri() throws Exception {
        Act_Main activity = launch();
        // Below R, Android hands a file: output to the media store first; Robolectric has none.
        activity.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.R;
        ShadowActivity.IntentForResult capture = click(activity, R.id.btnBGCamera);
        assertEquals(4, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(activity.selectedUri, output);
        writeImage(new File(output.getPath()), 60, 30, Color.GREEN, Color.GREEN);
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(Color.GREEN, centre(stageBitmap(activity)));
    }

    @Test
    public void colourBackgroundPaintsThePlainStage() {
        Act_Main activity = launch();
        click(activity, R.id.buttonBackground);
        click(activity, R.id.btnBGColor);
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        int[] rgb = {0, 128, 255};
        String[] channels = {"red", "green", "blue"};
        for (int i = 0; i < 3; i++) {
            ArrayList<View> found = new ArrayList<>();
            picker.getWindow().getDecorView().findViewsWithText(found, channels[i], View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            ((SeekBar) found.get(0)).setProgress(rgb[i]);
        }
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.stageImage.getDrawable());
        assertEquals(Color.rgb(0, 128, 255), ((ColorDrawable) activity.stageLayout1.getBackground()).getColor());
        assertEquals(View.GONE, Act_Main.dialogBgLayout.getVisibility());
    }

    @Test
    public void photoLayerIsFlippedCroppedAndFeathered() throws Exception {
        Act_Main activity = launch();
        ShadowActivity.IntentForResult pick = click(activity, R.id.buttonCropImage);
        assertEquals(1, pick.requestCode);
        File photo = writeImage(new File(Environment.getExternalStorageDirectory(), "layer.png"), 100, 50,
                Color.RED, Color.GREEN);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult flip = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5, flip.requestCode);
        assertEquals(FLipAct.class.getName(), flip.intent.getComponent().getClassName());

        FLipAct flipAct = Robolectric.buildActivity(FLipAct.class, flip.intent).setup().get();
        flipAct.findViewById(R.id.horizontalflip).performClick();
        flipAct.findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(flipAct).getResultCode());
        assertTrue(flipAct.isFinishing());
        assertEquals(Color.GREEN, FLipAct.resultBitmap.getPixel(1, FLipAct.resultBitmap.getHeight() / 2));

        shadowOf(activity).receiveResult(flip.intent, Activity.RESULT_OK, null);
        assertEquals(1, activity.stageLayout2.getChildCount());
        ImageView blurred = (ImageView) layer(activity, 0).getChildAt(1);
        assertEquals(125, blurred.getImageAlpha());
        assertEquals("" + activity.alphaValue, blurred.getContentDescription());
        assertEquals(View.INVISIBLE, layer(activity, 0).getChildAt(0).getVisibility());
        Bitmap feathered = ((BitmapDrawable) blurred.getDrawable()).getBitmap();
        assertEquals(Color.GREEN, feathered.getPixel(feathered.getWidth() / 4, feathered.getHeight() / 2));
        assertTrue(Color.alpha(feathered.getPixel(0, 0)) < 16);
    }

    @Test
    public void slidersSetOpacityAndFeatherOfTheTopLayer() {
        Act_Main activity = launch();
        Act_Main.primaryAlphaSeekBar.setProgress(60);
        Act_Main.secondaryAlphaSeekBar.setProgress(20);
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        activity.addOverlayLayer(photo);
        ImageView blurred = (ImageView) layer(activity, 0).getChildAt(1);

        Act_Main.primaryAlphaSeekBar.setProgress(200);
        assertEquals(200, blurred.getImageAlpha());
        Act_Main.secondaryAlphaSeekBar.setProgress(10);
        assertEquals(10, activity.alphaValue);
        assertEquals("10", blurred.getContentDescription());
        Act_Main.secondaryAlphaSeekBar.setProgress(0);
        assertEquals("1", blurred.getContentDescription());
    }

    @Test
    public void layersAreDraggedDeletedAndReset() {
        Act_Main activity = launch();
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        activity.addOverlayLayer(photo);
        activity.addOverlayLayer(photo);
        ViewGroup first = layer(activity, 0);
        touch(first, MotionEvent.ACTION_DOWN, 10, 10);
        touch(first, MotionEvent.ACTION_MOVE, 40, 30);
        assertEquals(30f, first.getX(), 0.01f);
        assertEquals(20f, first.getY(), 0.01f);
        assertEquals(first, layer(activity, 1));

        click(activity, R.id.btnDeleteHeader);
        assertEquals(1, activity.stageLayout2.getChildCount());
        assertFalse(first == layer(activity, 0));

        click(activity, R.id.buttonOpacity);
        assertEquals(View.VISIBLE, Act_Main.alphaSeekBarLayout.getVisibility());
        click(activity, R.id.btnResetHeader);
        assertEquals(0, activity.stageLayout2.getChildCount());
        assertEquals(View.GONE, Act_Main.alphaSeekBarLayout.getVisibility());
        click(activity, R.id.btnDeleteHeader);
        assertEquals(0, activity.stageLayout2.getChildCount());
    }

    @Test
    public void saveWritesTheStageAndReplacesTheLastSave() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Act_Main activity = launch();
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
        setTutorial(0);
        Act_Main activity = launch();
        assertTrue(Act_Main.backgroundButton.isEnabled());
        assertFalse(Act_Main.cropButton.isEnabled());
        assertEquals(View.VISIBLE, Act_Main.dummyText3.getVisibility());

        click(activity, R.id.btnBG1);
        assertEquals(1, Act_Main.preferences.getInt("tut", 9));
        assertFalse(Act_Main.backgroundButton.isEnabled());
        assertTrue(Act_Main.cropButton.isEnabled());
        assertEquals(View.VISIBLE, Act_Main.dummyText4.getVisibility());

        FLipAct.resultBitmap = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
        activity.onActivityResult(5, Activity.RESULT_OK, null);
        assertEquals(2, Act_Main.preferences.getInt("tut", 9));
        assertTrue(Act_Main.opacityButton.isEnabled());
        assertFalse(Act_Main.saveButton.isEnabled());

        click(activity, R.id.buttonOpacity);
        assertEquals(3, Act_Main.preferences.getInt("tut", 9));
        assertEquals(View.GONE, Act_Main.dummyText4.getVisibility());
        for (View button : new View[]{Act_Main.backgroundButton, Act_Main.cropButton, Act_Main.opacityButton,
                Act_Main.resetButton, Act_Main.deleteButton, Act_Main.saveButton}) {
            assertTrue(button.isEnabled());
        }
    }

    @Test
    public void tutorialStepOneGatesEverythingButThePhoto() {
        setTutorial(1);
        launch();
        assertTrue(Act_Main.cropButton.isEnabled());
        for (View button : new View[]{Act_Main.backgroundButton, Act_Main.opacityButton,
                Act_Main.resetButton, Act_Main.deleteButton, Act_Main.saveButton}) {
            assertFalse(button.isEnabled());
        }
    }

    @Test
    public void cancelledResultsChangeNothing() {
        Act_Main activity = launch();
        FLipAct.resultBitmap = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
        activity.onActivityResult(5, Activity.RESULT_CANCELED, null);
        activity.onActivityResult(3, Activity.RESULT_CANCELED, new Intent().setData(Uri.parse("file:///none.png")));
        assertEquals(0, activity.stageLayout2.getChildCount());
        assertEquals(BG_1, centre(stageBitmap(activity)));
        assertEquals(0, activity.pickerMode);
    }

    @Test
    public void scaleToScreenFitsTheFreeAreaKeepingProportions() {
        Act_Main activity = launch();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int free = metrics.heightPixels - activity.findViewById(R.id.relativeTopView).getHeight();
        // wider than the screen, taller than the free area, small and wide, small and tall, in between
        int[][] cases = {
                {width * 2, width, width, width / 2},
                {width / 2, free * 2, width / 4, free},
                {width / 4, width / 8, width, width / 2},
                {width / 4, width / 2, free / 2, free},
                {70, 100, width, width * 100 / 70},
        };
        for (int[] c : cases) {
            Bitmap scaled = activity.scaleToScreen(Bitmap.createBitmap(c[0], c[1], Bitmap.Config.ARGB_8888));
            assertEquals(c[2], scaled.getWidth(), 1);
            assertEquals(c[3], scaled.getHeight(), 1);
        }
    }

    @Test
    public void blurredEdgeFadesTowardTheBorder() {
        Act_Main activity = launch();
        Bitmap source = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        Bitmap edged = activity.createBlurredEdge(source, 20);
        assertEquals(Color.RED, edged.getPixel(50, 50) | 0xFF000000);
        assertTrue(Color.alpha(edged.getPixel(50, 50)) > 250);
        assertTrue(Color.alpha(edged.getPixel(0, 0)) < 16);
        int rim = Color.alpha(edged.getPixel(20, 50));
        assertTrue(rim > 0 && rim < 255);
    }

    @Test
    public void resizerScalesToWidthAndRefusesUnreadableInput() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File input = writeImage(new File(dir, "in.png"), 200, 100, Color.RED, Color.RED);
        File output = new File(dir, "out.png");
        ImageResizer.resizeImage(input.getPath(), output.getPath(), 50);
        Bitmap resized = BitmapFactory.decodeFile(output.getPath());
        assertEquals(50, resized.getWidth());
        assertEquals(25, resized.getHeight());
        try {
            ImageResizer.resizeImage(new File(dir, "missing.png").getPath(), output.getPath(), 50);
            fail();
        } catch (IOException expected) {
        }
    }
}
