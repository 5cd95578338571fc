/*
 * Drives the landscape paste screen under Robolectric. Each test launches it, works its buttons,
 * dialogs, grids and canvas through the helpers, then checks views, toasts, started intents, files
 * and the pixels the canvas draws. The helpers idle the main looper after an action, so posted
 * work has run before anything is asserted. Files are written under the emulated external storage,
 * and the tests read fields of the activity directly.
 */
package com.lib.portland;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.lib.saveimage.ImageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import solitude.girlfriendphotoeditor.R;

import static com.lib.blender.ActMainTest.centre;
import static com.lib.blender.ActMainTest.writeImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class PasteActLandscapeTest {
    /**
     * These are the colours the tests expect at the centre of built-in backgrounds 1 and 3 and of
     * the second sticker.
     */
    static final int LAND_1 = 0xFF26A69A;
    static final int LAND_3 = 0xFFEF5350;
    static final int STICKER_2 = 0xFF00E5FF;

    static ActivityController<PasteActLandscape> launchController() {
        // setup runs the activity through create, start and resume. Idling afterwards lets work
        // posted during those steps run before the test looks.
        ActivityController<PasteActLandscape> controller = Robolectric.buildActivity(PasteActLandscape.class).setup();
        idle();
        return controller;
    }

    static PasteActLandscape launch() {
        return launchController().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps item position of the grid as its adapter draws it. */
    static void tapItem(GridView grid, int position) {
        // The item view comes fresh from the adapter and is clicked on its own, so only a click
        // listener set on it inside getView fires. The grid's item-click listener is not called,
        // unlike with the performItemClick used for the paste list.
        grid.getAdapter().getView(position, null, grid).performClick();
        idle();
    }

    static Bitmap drawCanvas(PasteActLandscape activity) {
        // Renders only the paint view, at its own size. An untouched canvas therefore draws fully
        // transparent, as blank relies on.
        Bitmap picture = Bitmap.createBitmap(activity.paintView.getWidth(), activity.paintView.getHeight(),
                Bitmap.Config.ARGB_8888);
        activity.paintView.draw(new Canvas(picture));
        return picture;
    }

    static boolean blank(Bitmap picture) {
        // A newly created ARGB_8888 bitmap is fully transparent, so this is true only when nothing
        // was drawn.
        return picture.sameAs(Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888));
    }

    static int backgroundColour(PasteActLandscape activity) {
        // Throws ClassCastException unless the background is a BitmapDrawable. The colour is read
        // at that bitmap's centre.
        return centre(((BitmapDrawable) activity.backgroundImage.getBackground()).getBitmap());
    }

    static Bitmap solid(int width, int height, int colour) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
    }

    /**
     * Builds one event carrying every given point, with pointer ids 0, 1 and so on in argument
     * order. It sends the event through dispatchTouchEvent so touch listeners see it. For a second
     * finger, the caller puts the pointer index into the action bits.
     */
    static void touch(View view, int action, float[]... points) {
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        // The remaining arguments are zero meta and button state, precision 1 on both axes, and
        // zero device, edge flags, source and flags.
        MotionEvent event = MotionEvent.obtain(now, now, action, points.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void opensWithCanvasHiddenBarAndLoadedInterstitial() throws Exception {
        PasteActLandscape activity = launch();
        assertEquals(View.GONE, activity.mirrorBgScroll.getVisibility());
        assertEquals(LAND_1, backgroundColour(activity));
        // The interstitial field is reached by reflection, not by plain field access as the views
        // are.
        Field ad = PasteActLandscape.class.getDeclaredField("interstitialAd");
        ad.setAccessible(true);
        assertTrue(((InterstitialAd) ad.get(activity)).isLoaded());
    }

    @Test
    public void backgroundBarTogglesAndSetsBuiltInAndAlbumBackgrounds() throws Exception {
        PasteActLandscape activity = launch();
        click(activity, R.id.relativeBgBtn);
        assertEquals(View.VISIBLE, activity.mirrorBgScroll.getVisibility());
        click(activity, R.id.relativeBgBtn);
        assertEquals(View.GONE, activity.mirrorBgScroll.getVisibility());
        click(activity, R.id.relativeBgBtn);
        click(activity, R.id.ibMirrorBg3);
        assertEquals(LAND_3, backgroundColour(activity));
        // Choosing a background also closes the bar.
        assertEquals(View.GONE, activity.mirrorBgScroll.getVisibility());

        click(activity, R.id.relativeBgBtn);
        // A tap on the canvas while the bar is open closes it too.
        touch(activity.paintView, MotionEvent.ACTION_DOWN, new float[]{50, 50});
        touch(activity.paintView, MotionEvent.ACTION_UP, new float[]{50, 50});
        assertEquals(View.GONE, activity.mirrorBgScroll.getVisibility());

        click(activity, R.id.relativeBgBtn);
        click(activity, R.id.ibMirrorAlbum);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(108, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked file is a 30 by 20 all-magenta image, so its centre reads magenta once it
        // becomes the background.
        File photo = writeImage(new File(Environment.getExternalStorageDirectory(), "album.png"), 30, 20, Color.MAGENTA, Color.MAGENTA);
        // receiveResult hands a result for the pick intent back to the activity, carrying the
        // file's Uri as the picker's data.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(Color.MAGENTA, backgroundColour(activity));
        assertEquals(View.GONE, activity.mirrorBgScroll.getVisibility());
    }

    @Test
    public void stickerIsPastedAtTheScreenCentre() {
        PasteActLandscape activity = launch();
        click(activity, R.id.relativeStickerBtn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) dialog.findViewById(R.id.gridViewSticker);
        assertEquals(4, grid.getAdapter().getCount());
        // Position 1 is the second of the four stickers. Tapping it closes the dialog and pastes
        // the sticker at half the screen width and height from ImageUtils.
        tapItem(grid, 1);
        assertFalse(dialog.isShowing());
        assertEquals(STICKER_2, drawCanvas(activity).getPixel(ImageUtils.screenWidth / 2, ImageUtils.screenHeight / 2));
    }

    @Test
    public void textTakesFontColoursOpacityAndAlignment() {
        PasteActLandscape activity = launch();
        click(activity, R.id.relativeTextBtn);
        Typeface before = activity.editText.getTypeface();
        activity.fontIcon.performClick();
        assertEquals(View.VISIBLE, activity.fontGrid.getVisibility());
        assertEquals(15, activity.fontGrid.getAdapter().getCount());
        tapItem(activity.fontGrid, 2);
        assertNotEquals(before, activity.editText.getTypeface());

        activity.colorIcon.performClick();
        assertEquals(View.GONE, activity.fontGrid.getVisibility());
        tapItem(activity.colorGrid, 3);
        assertEquals(Color.parseColor("#f44336"), activity.editText.getCurrentTextColor());
        // Position 0 of the colour grid opens a picker dialog instead of setting a colour, and
        // here its positive button applies Color.RED.
        tapItem(activity.colorGrid, 0);
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.RED, activity.editText.getCurrentTextColor());

        activity.colorBgIcon.performClick();
        // The opacity bar lives inside the text dialog and is expected to be visible once the
        // background-colour icon is clicked.
        SeekBar opacity = (SeekBar) activity.textDialog.findViewById(R.id.textdialog_seekbar1);
        assertEquals(View.VISIBLE, opacity.getVisibility());
        tapItem(activity.styleGrid, 7);
        assertEquals(Color.parseColor("#4caf50"), ((ColorDrawable) activity.editText.getBackground()).getColor());
        opacity.setProgress(128);
        // Progress maps straight to alpha, so 128 gives alpha 128 on the chosen green.
        assertEquals(128, Color.alpha(((ColorDrawable) activity.editText.getBackground()).getColor()));
        // Style item 1 leaves a transparent background, which moving the opacity bar to 90 does
        // not bring back.
        tapItem(activity.styleGrid, 1);
        opacity.setProgress(90);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) activity.editText.getBackground()).getColor());

        int[] gravities = {Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER_HORIZONTAL};
        // Each click on the align icon moves to the next alignment: left, then right, then centre.
        // The mask drops the vertical gravity bits before comparing.
        for (int gravity : gravities) {
            activity.alignIcon.performClick();
            assertEquals(gravity, activity.editText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }
    }

    @Test
    public void doneDrawsTheTextOntoTheCanvasUnlessItIsEmpty() {
        PasteActLandscape activity = launch();
        click(activity, R.id.relativeTextBtn);
        // Done with no text closes the dialog and draws nothing.
        activity.doneIcon.performClick();
        assertFalse(activity.textDialog.isShowing());
        assertTrue(blank(drawCanvas(activity)));

        click(activity, R.id.relativeTextBtn);
        activity.editText.setText("Hello");
        activity.doneIcon.performClick();
        assertFalse(activity.textDialog.isShowing());
        assertFalse(blank(drawCanvas(activity)));
    }

    @Test
    public void canvasItemsAreDraggedAndScaled() {
        PasteActLandscape activity = launch();
        // The assertions fit squares centred on the given points: red spans x 80 to 120 and blue
        // spans 110 to 150. The later blue is drawn over their overlap at x 115.
        activity.paintView.addDrawable(activity, new BitmapDrawable(activity.getResources(), solid(40, 40, Color.RED)), 100, 100);
        activity.paintView.addDrawable(activity, new BitmapDrawable(activity.getResources(), solid(40, 40, Color.BLUE)), 130, 100);
        assertEquals(Color.BLUE, drawCanvas(activity).getPixel(115, 100));

        // The red one, under the finger, comes to the top and follows it.
        touch(activity.paintView, MotionEvent.ACTION_DOWN, new float[]{90, 100});
        assertEquals(Color.RED, drawCanvas(activity).getPixel(115, 100));
        // Moving the finger 60 down shifts the red centre from (100, 100) to (100, 160). This
        // leaves its old place empty and the blue uncovered.
        touch(activity.paintView, MotionEvent.ACTION_MOVE, new float[]{90, 160});
        touch(activity.paintView, MotionEvent.ACTION_UP, new float[]{90, 160});
        Bitmap moved = drawCanvas(activity);
        assertEquals(Color.RED, moved.getPixel(100, 160));
        assertEquals(Color.BLUE, moved.getPixel(115, 100));
        assertEquals(Color.TRANSPARENT, moved.getPixel(90, 100));

        float[] first = {95, 160};
        touch(activity.paintView, MotionEvent.ACTION_DOWN, first);
        // The index 1 shifted into the action marks the second finger going down, 10 apart from
        // the first around x 100.
        touch(activity.paintView, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                first, new float[]{105, 160});
        // The fingers spread from 10 to 30 apart about the same midpoint, scaling red threefold to
        // 120 wide at centre x 100. It now spans 40 to 160, so x 155 is red and x 165 is empty.
        touch(activity.paintView, MotionEvent.ACTION_MOVE, new float[]{85, 160}, new float[]{115, 160});
        Bitmap scaled = drawCanvas(activity);
        assertEquals(Color.RED, scaled.getPixel(155, 160));
        assertEquals(Color.TRANSPARENT, scaled.getPixel(165, 160));
    }

    @Test
    public void pastesAnImageFromTheAppFolderNewestFirst() throws Exception {
        PasteActLandscape activity = launch();
        click(activity, R.id.relativePasteBtn);
        Dialog empty = ShadowDialog.getLatestDialog();
        // With no saved images, the dialog shows a text in place of the grid.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.textviewCreation).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.gridviewCreation).getVisibility());
        empty.dismiss();

        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/" + activity.getString(R.string.app_name));
        // Images are looked up in DCIM under the app's name, and the two timestamps make newer.jpg
        // the more recent file.
        writeImage(new File(folder, "older.PNG"), 30, 20, Color.GRAY, Color.GRAY).setLastModified(1_600_000_000_000L);
        File newer = writeImage(new File(folder, "newer.jpg"), 30, 20, Color.GREEN, Color.GREEN);
        newer.setLastModified(1_700_000_000_000L);
        // notes.txt holds image data yet is expected to be left out of the grid, while the
        // upper-case .PNG is counted.
        writeImage(new File(folder, "notes.txt"), 30, 20, Color.BLACK, Color.BLACK);
        click(activity, R.id.relativePasteBtn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) dialog.findViewById(R.id.gridviewCreation);
        assertEquals(2, grid.getAdapter().getCount());
        View row = grid.getAdapter().getView(0, null, grid);
        // Row 0 carries the newer file's date, so the list runs newest first.
        assertEquals(new SimpleDateFormat("MMM dd hh:mm aaa").format(newer.lastModified()),
                ((TextView) row.findViewById(R.id.gridDate)).getText().toString());

        // performItemClick goes through the grid's item-click listener, which pastes the chosen
        // file at the screen centre and closes the dialog.
        grid.performItemClick(row, 0, 0);
        assertFalse(dialog.isShowing());
        assertEquals(Color.GREEN, drawCanvas(activity).getPixel(ImageUtils.screenWidth / 2, ImageUtils.screenHeight / 2));
    }

    @Test
    public void saveWritesTheSaveAreaAndReplacesTheLastSave() {
        // AsyncTask bodies then run at once on the calling thread, so the file and toast exist as
        // soon as the click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PasteActLandscape activity = launch();
        File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/"
                + activity.getString(R.string.app_name) + "/saved/" + ImageUtils.imageName + ".png");
        click(activity, R.id.relativeSavedBtn);
        assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
        Bitmap first = BitmapFactory.decodeFile(saved.getPath());
        // The saved image has the save layout's size and shows background 1 at its centre.
        assertEquals(activity.saveLayout.getWidth(), first.getWidth());
        assertEquals(activity.saveLayout.getHeight(), first.getHeight());
        assertEquals(LAND_1, centre(first));

        click(activity, R.id.relativeBgBtn);
        click(activity, R.id.ibMirrorBg3);
        click(activity, R.id.relativeSavedBtn);
        // Saving again writes under the same name, so the file now shows background 3.
        assertEquals(LAND_3, centre(BitmapFactory.decodeFile(saved.getPath())));

        // A folder where the image belongs fails the save.
        saved.delete();
        saved.mkdir();
        click(activity, R.id.relativeSavedBtn);
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannersFollowTheScreenAndCollapseOffline() {
        ActivityController<PasteActLandscape> controller = launchController();
        click(controller.get(), R.id.relativeStickerBtn);
        click(controller.get(), R.id.relativePasteBtn);
        ShadowLog.clear();
        // The steps are pause, resume, pause, stop and destroy. The expected log has pause,
        // resume, pause and destroy twice each, and nothing for stop.
        controller.pause().resume().pause().stop().destroy();
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdView")) {
            calls.add(item.msg);
        }
        assertEquals(List.of("pause", "pause", "resume", "resume", "pause", "pause", "destroy", "destroy"), calls);

        PasteActLandscape offline = launch();
        ConnectivityManager manager = offline.getSystemService(ConnectivityManager.class);
        // With no active network, the sticker dialog's ad area is given zero height.
        shadowOf(manager).setActiveNetworkInfo(null);
        click(offline, R.id.relativeStickerBtn);
        assertEquals(0, ShadowDialog.getLatestDialog().findViewById(R.id.mainLayout123).getLayoutParams().height);
    }
}
