/*
 * Runs a landscape editor screen that layers a background image, stickers and text into one
 * picture and lists saved pictures. onCreate binds the main views, builds a PasteCanvasView inside
 * sorterLayout and wires each toolbar area to a listener object that is given this activity. Those
 * listeners and several fullscreen dialogs (stickers, text, saved images) call back into the
 * package-visible fields and methods here. The PasteEditorListener callbacks addSticker,
 * applyFont, setTextColor and setBackgroundColor read editText, opacitySeekBar and stickerDialog,
 * so each needs its dialog to have been built first. Banner ads live inside the dialogs and follow
 * the activity's pause, resume and destroy calls, while one interstitial is created and loaded at
 * startup.
 */
package com.lib.portland;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import paste.canvas.PasteCanvasView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * StickerAdapter is given this activity as its listener argument, and addSticker is one of the
 * PasteEditorListener overrides that it can reach.
 */
public class PasteActLandscape extends Activity implements PasteEditorListener
{
    CanvasHelper canvasHelper;
    GridView colorGrid;
    /**
     * Created from prefs in onCreate, so it is null until then.
     */
    SharedPreferences.Editor prefsEditor;
    GestureDetector gestureDetector;
    private ImageButton mirrorBg1Button;
    private ImageButton mirrorBg2Button;
    private ImageButton mirrorBg3Button;
    private ImageButton mirrorBg4Button;
    private ImageButton mirrorBg5Button;
    private ImageButton mirrorBg6Button;
    private ImageButton mirrorBg7Button;
    private ImageButton mirrorBg9Button;
    private ImageButton mirrorBg10Button;
    private ImageButton mirrorAlbumButton;
    private ImageButton mirrorBg8Button;


    HorizontalScrollView mirrorBgScroll;
    private SimpleDateFormat dateFormat;
    ArrayList<com.lib.saveimage.SavedImageItem> savedImages;
    private SharedPreferences prefs;
    private RelativeLayout pasteButtonLayout;
    private RelativeLayout bgButtonLayout;
    private RelativeLayout textButtonLayout;
    private RelativeLayout stickerButtonLayout;
    private RelativeLayout savedButtonLayout;
    private StickerAdapter stickerAdapter;
    Dialog textDialog;
    private Dialog stickerDialog;
    Dialog savedDialog;
    int textColor;
    private com.lib.saveimage.SavedImageAdapter savedAdapter;
    RelativeLayout saveLayout;
    TextStyleHelper styleHelper;
    ColorHelper colorHelper;
    MyEditText editText;
    /**
     * backgroundImage comes from the main layout in onCreate; the other icons are looked up again
     * from the new text dialog on each showTextDialog call.
     */
    ImageView alignIcon, keyboardIcon, fontIcon, colorIcon,  colorBgIcon, doneIcon,backgroundImage;
    private RelativeLayout sorterLayout;
    PasteCanvasView paintView;
    private GridView stickerGrid;
    GridView fontGrid,  styleGrid;
    private GridView savedGrid;
    private TextView typeTextView;
    private SeekBar opacitySeekBar;
    LinearLayout optionsLayout;
    com.lib.saveimage.PasteHelper pasteHelper;
    private AdView topAdView;
    private AdView bottomAdView;
    private InterstitialAd interstitialAd;
    /**
     * Asset-relative font paths, with each extension kept exactly as written because asset names
     * are matched exactly, so changing ".TTF" to ".ttf" would make the lookup fail.
     */
    String[] fontPaths = new String[] {
            "fonts/font_type_face1.ttf",
            "fonts/font_type_face2.ttf",
            "fonts/font_type_face3.TTF",
            "fonts/font_type_face4.ttf",
            "fonts/font_type_face5.ttf",
            "fonts/font_type_face6.ttf",
            "fonts/font_type_face7.ttf",
            "fonts/font_type_face8.ttf",
            "fonts/font_type_face9.TTF",
            "fonts/font_type_face10.ttf",
            "fonts/font_type_face11.ttf",
            "fonts/font_type_face12.ttf",
            "fonts/font_type_face13.ttf",
            "fonts/font_type_face14.TTF",
            "fonts/font_type_face15.ttf"
    };
    int textAlignMode = 1;

    /**
     * Renders the given view into a new bitmap, measuring and laying it out first if it has not been measured yet.
     */
    public static Bitmap captureView(View view) {
        Bitmap bmp;
        // A measured height of zero or less means the view has not been measured, so it is
        // measured with an UNSPECIFIED spec of 0, which lets it report its natural size. It is
        // then laid out at the origin so that it draws into a bitmap of exactly that size.
        if (view.getMeasuredHeight() <= 0) {
            int wrap = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(wrap, wrap);
            bmp = Bitmap.createBitmap(view.getMeasuredWidth(),
                    view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmp);
            view.layout(0, 0, view.getMeasuredWidth(),
                    view.getMeasuredHeight());
            view.draw(c);
        } else {
            // An already measured view keeps its current size and position; layout is called again
            // with its existing bounds before it is drawn.
            bmp = Bitmap.createBitmap(view.getWidth(),
                    view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmp);
            view.layout(view.getLeft(), view.getTop(), view.getRight(),
                    view.getBottom());
            view.draw(c);
        }
        return bmp;
    }
    public static void hideKeyboard(Context ctx, View container) {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(container.getWindowToken(), 0);
    }

    /**
     * Only hands the bitmap to a SaveImageTask and starts it, so the actual saving happens inside
     * that task.
     */
    void saveCapturedBitmap(Bitmap bmp) {
        SaveImageTask saveImageTask = new SaveImageTask(this,this,bmp);

        saveImageTask.execute();
    }

    /**
     * Draws the save layout at its current on-screen size, so this must run after layout. Before
     * layout, width and height are 0, and Bitmap.createBitmap throws IllegalArgumentException for
     * a zero size.
     */
    final Bitmap captureSaveLayout()
    {
        RelativeLayout saveRelativeLayout = (RelativeLayout) findViewById(solitude.girlfriendphotoeditor.R.id.relativeSave123);

        //Create a bitmap the size of the scene view.
        Bitmap b = Bitmap.createBitmap(saveRelativeLayout.getWidth(), saveRelativeLayout.getHeight(), Bitmap.Config.ARGB_8888);

        //Create a canvas for it and pass it to the layout's draw method. This draws the layout however the canvas wants.
        Canvas c = new Canvas(b);
        saveRelativeLayout.draw(c);

        //b now is the bitmap of the canvas.
        return b;
    }

    /**
     * The ad is shown only once a load has completed. Otherwise a new load is requested so that a
     * later call can show it.
     */
    final void showInterstitialAd() {
        // Show the ad if it's ready. Otherwise reload the ad.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitialAd();
        }
    }

    final void loadInterstitialAd() {
        // Skips the request when an ad is already loaded, so repeated calls do not start duplicate
        // loads.
        if (!interstitialAd.isLoaded()) {
            AdRequest adRequestInterstitial =
                    new AdRequest.Builder()
                            .tagForChildDirectedTreatment(true)
                            .build();

            interstitialAd.loadAd(adRequestInterstitial);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initPaintView() {
        // A new canvas view is created on each call, and sorterLayout is emptied first so that it
        // holds exactly one canvas.
        paintView 	= new PasteCanvasView(this,null);

        sorterLayout.removeAllViews();
        sorterLayout.addView(paintView);
        paintView.setOnTouchListener(new CanvasTouchListener(this));
        // Whenever a touch event occurs, we want the layer we're handling the events to know about it.
        gestureDetector = new GestureDetector(new CanvasGestureListener(this));
    }


    protected void showStickerDialog() {
        // Each call builds a fresh dialog and replaces the previous reference. addSticker
        // dismisses whichever dialog this field holds at that time.
        stickerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        stickerDialog.setContentView(solitude.girlfriendphotoeditor.R.layout.paste_dialog_sticker_land);
        stickerDialog.setCancelable(true);
        stickerDialog.setCanceledOnTouchOutside(true);  // Touch outside dismiss

        try
        {
            // When ads are allowed, the banner is made visible and loaded; otherwise its height is
            // collapsed to 0. Any exception in this block is caught and ignored, so the sticker
            // grid below is still built and the dialog is shown.
            if (com.lib.saveimage.ImageUtils.canShowAds(getApplicationContext())) {
                topAdView = (AdView)stickerDialog.findViewById(solitude.girlfriendphotoeditor.R.id.mainLayout123);
                topAdView.setVisibility(View.VISIBLE);
                AdRequest adRequest =
                        new AdRequest.Builder()
                                .addTestDevice("YOUR_TEST_DEVICE_ID")

                                .tagForChildDirectedTreatment(true)
                                .build();
                topAdView.loadAd(adRequest);
            } else {
                topAdView = (AdView)stickerDialog.findViewById(solitude.girlfriendphotoeditor.R.id.mainLayout123);
                topAdView.getLayoutParams().height = 0;
            }
        }
        catch (Exception e)
        {

        }


        stickerGrid = (GridView)stickerDialog.findViewById(solitude.girlfriendphotoeditor.R.id.gridViewSticker);
        // The grid shows the resource ids from StickerResources.stickers, and the adapter receives
        // this activity as the listener that addSticker is called on.
        stickerAdapter = new StickerAdapter(this, solitude.girlfriendphotoeditor.R.layout.row_sticker_item, solitude.girlfriendphotoeditor.StickerResources.stickers, this);
        stickerGrid.setAdapter(stickerAdapter);

        stickerDialog.show();
    }

    @Override
    public void addSticker(int resId) {
        // Decodes the resource and places it at the screen centre taken from the static ImageUtils
        // sizes, for example (640, 360) on a 1280×720 screen. stickerDialog is dereferenced
        // afterwards, so showStickerDialog must have run first.
        BitmapDrawable sticker = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), resId));
        paintView.addDrawable(getApplicationContext(), sticker, com.lib.saveimage.ImageUtils.screenWidth / 2,com.lib.saveimage.ImageUtils.screenHeight / 2);
        if (stickerDialog.isShowing()) {
            stickerDialog.dismiss();
        }
    }


    @Override
    public void applyFont(Object typeface) {
        // The object's toString() is used as an asset path such as "fonts/font_type_face3.TTF".
        // editText only exists after showTextDialog has run.
        Typeface type  = Typeface.createFromAsset(getAssets(), typeface.toString());

        editText.setTypeface(type);
    }
    /**
     * Writes the bitmap as a PNG named ImageUtils.imageName + ".png" into DCIM/<app_name>/saved/
     * and creates the folder if needed. It returns false when opening or writing the file throws
     * an IOException, and in that case no media scan broadcast is sent.
     */
    public boolean saveBitmapToFile(String name , int q , Bitmap bm){


        boolean b = true;
        String fullPath = Environment.getExternalStorageDirectory().toString() + "/DCIM" + "/"
                + getApplicationContext().getResources().getString(solitude.girlfriendphotoeditor.R.string.app_name) + "/" + "saved" + "/" ;
        try {

            File dir = new File(fullPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();

            // The scan intent is prepared here, but it is broadcast only after the file has been
            // written and closed, so the media scanner never sees a half-written file.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE); //Broadcast the Media Scanner Intent to trigger it
            File f =  new File(fullPath, (com.lib.saveimage.ImageUtils.imageName + ".png"));
            mediaScanIntent.setData(Uri.fromFile(f));
            // If the file already exists, createNewFile simply returns false, and the
            // FileOutputStream that follows truncates the file, so a repeated image name
            // overwrites the earlier picture.
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            try {
                // The whole PNG is encoded in memory first and then written in one call. The
                // finally block closes the stream even when encoding or writing throws.
                bm.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                fo.write(bytes.toByteArray());
            } finally {
                fo.close();
            }
            sendBroadcast(mediaScanIntent);

        } catch (FileNotFoundException e) {
            b = false;
            e.printStackTrace();

        } catch (IOException e) {
            b = false;
            e.printStackTrace();

        }
        return b;
    }
    /**
     * Lists image files from DCIM/<app_name>/ using ImageFileFilter and orders them with
     * FileDateComparator. Each file is labelled with its last-modified time in a "MMM dd hh:mm
     * aaa" pattern, which is a 12-hour clock with an AM/PM marker. If the folder does not exist,
     * the list stays empty.
     */
    @SuppressLint("SimpleDateFormat") protected void showSavedDialog() {
        savedDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        savedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        savedDialog.setContentView(solitude.girlfriendphotoeditor.R.layout.activity_view_creation2_dialog);


        try
        {


            // Follows the same pattern as the sticker dialog, but stores the banner in
            // bottomAdView, which onPause, onResume and onDestroy also handle.
            if (com.lib.saveimage.ImageUtils.canShowAds(getApplicationContext())) {
                bottomAdView= (AdView)savedDialog.findViewById(solitude.girlfriendphotoeditor.R.id.mainLayout123);
                bottomAdView.setVisibility(View.VISIBLE);
                AdRequest adRequest =
                        new AdRequest.Builder()
                                .addTestDevice("YOUR_TEST_DEVICE_ID")
                                .tagForChildDirectedTreatment(true).build();
                bottomAdView.loadAd(adRequest);
            } else {
                bottomAdView= (AdView)savedDialog.findViewById(solitude.girlfriendphotoeditor.R.id.mainLayout123);
                bottomAdView.getLayoutParams().height = 0;
            }
        }
        catch (Exception e)
        {

        }




        savedImages = new ArrayList<com.lib.saveimage.SavedImageItem>();
        dateFormat   = new SimpleDateFormat("MMM dd hh:mm aaa");

        typeTextView = (TextView) savedDialog.findViewById(solitude.girlfriendphotoeditor.R.id.type_textview);
        typeTextView.setText("Croped Images");

        File[] files;
        File saveDirectory = new File(Environment.getExternalStorageDirectory().toString() + "/DCIM" + "/"
                + getApplicationContext().getResources().getString(solitude.girlfriendphotoeditor.R.string.app_name) + "/");

        //Only list the saved files if the directory exists
        if(saveDirectory.exists())
        {
            files = saveDirectory.listFiles(new ImageFileFilter(this));
            Arrays.sort( files, new FileDateComparator(this) );
            for(int i= 0; i < files.length; i++)
            {
                com.lib.saveimage.SavedImageItem item = new com.lib.saveimage.SavedImageItem(dateFormat.format(new Date(files[i].lastModified())), files[i].getAbsolutePath());
                savedImages.add(item);
            }
        }

        savedGrid = (GridView) savedDialog.findViewById(solitude.girlfriendphotoeditor.R.id.gridviewCreation);
        TextView textView = (TextView) savedDialog.findViewById(solitude.girlfriendphotoeditor.R.id.textviewCreation);
        // An empty list hides the grid and shows the text view instead, so no adapter or click
        // listener is created in that case.
        if (savedImages.size() > 0) {
            textView.setVisibility(View.GONE);
            savedAdapter = new com.lib.saveimage.SavedImageAdapter(this, solitude.girlfriendphotoeditor.R.layout.row_grid, savedImages);
            savedGrid.setAdapter(savedAdapter);
            savedGrid.setOnItemClickListener(new CreationItemClickListener(this));
            savedAdapter.setItems(savedImages);
        } else {
            savedGrid.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        }

        savedDialog.show();

    }
    @Override
    public void setTextColor(int color) {
        // The exact colour value of "#123123" acts as a marker that opens a picker with a
        // TextColorPickerCallback. Any other value is applied directly to editText.
        if (Color.parseColor("#123123") == color) {
            new yuku.ambilwarna.AmbilWarnaDialog(this, Color.RED, true, new TextColorPickerCallback(this)).show();
        } else {
            editText.setTextColor(color);
        }
    }

    protected void toggleMirrorBar()
    {
        // Flips the mirror background bar between visible and gone.
        if (mirrorBgScroll.getVisibility() == View.VISIBLE)
        {
            mirrorBgScroll.setVisibility(View.GONE);
        }
        else {
            mirrorBgScroll.setVisibility(View.VISIBLE);
        }

        // All 11 buttons (the album button and backgrounds 1 to 10) are looked up and given new
        // listener objects on every toggle, replacing the listeners set by the previous toggle.
        mirrorAlbumButton = (ImageButton)findViewById(solitude.girlfriendphotoeditor.R.id.ibMirrorAlbum);
        mirrorBg1Button = (ImageButton)findViewById(solitude.girlfriendphotoeditor.R.id.ibMirrorBg1);
        mirrorBg2Button = (ImageButton)findViewById(solitude.girlfriendphotoeditor.R.id.ibMirrorBg2);
        mirrorBg3Button = (ImageButton)findViewById(solitude.girlfriendphotoeditor.R.id.ibMirrorBg3);
        mirrorBg4Button = (ImageButton)findViewById(solitude.girlfriendphotoeditor.R.id.ibMirrorBg4);
        mirrorBg5Button = (ImageButton)findViewById(solitude.girlfriendphotoeditor.R.id.ibMirrorBg5);
        mirrorBg6Button = (ImageButton)findViewById(solitude.girlfriendphotoeditor.R.id.ibMirrorBg6);
        mirrorBg7Button = (ImageButton)findViewById(solitude.girlfriendphotoeditor.R.id.ibMirrorBg7);
        mirrorBg8Button = (ImageButton)findViewById(solitude.girlfriendphotoeditor.R.id.ibMirrorBg8);
        mirrorBg9Button = (ImageButton)findViewById(solitude.girlfriendphotoeditor.R.id.ibMirrorBg9);
        mirrorBg10Button = (ImageButton)findViewById(solitude.girlfriendphotoeditor.R.id.ibMirrorBg10);

        mirrorAlbumButton.setOnClickListener(new LandscapeOpenGalleryClickListener(this));
        mirrorBg1Button.setOnClickListener(new LandscapeBigBackground1ClickListener(this));
        mirrorBg2Button.setOnClickListener(new LandscapeBigBackground2ClickListener(this));
        mirrorBg3Button.setOnClickListener(new MirrorBg3ClickListener(this));
        mirrorBg4Button.setOnClickListener(new MirrorBg4ClickListener(this));
        mirrorBg5Button.setOnClickListener(new MirrorBg5ClickListener(this));
        mirrorBg6Button.setOnClickListener(new MirrorBg6ClickListener(this));
        mirrorBg7Button.setOnClickListener(new MirrorBg7ClickListener(this));
        mirrorBg8Button.setOnClickListener(new MirrorBg8ClickListener(this));
        mirrorBg9Button.setOnClickListener(new MirrorBg9ClickListener(this));
        mirrorBg10Button.setOnClickListener(new MirrorBg10ClickListener(this));

    }
    @Override
    public void setBackgroundColor(int color) {
        // "#f2f1f0" opens a picker and "#123123" makes the text background transparent; any other
        // colour is applied as given. The value is kept in textColor.
        if (Color.parseColor("#f2f1f0") == color) {
            new yuku.ambilwarna.AmbilWarnaDialog(this, Color.RED, true, new BgColorPickerCallback(this)).show();
        } else if (Color.parseColor("#123123") == color) {
            textColor = Color.TRANSPARENT;
            editText.setBackgroundColor(Color.TRANSPARENT);
        } else {
            textColor = color;
            editText.setBackgroundColor(color);
        }
         	// Runs on every branch, including the picker branch before a colour has been chosen.
         	// opacitySeekBar comes from the text dialog, so that dialog must be open.
         	opacitySeekBar.setProgress(255);

    }

    protected void showTextDialog() {
        textDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        textDialog.setContentView(solitude.girlfriendphotoeditor.R.layout.paste_dialog_text_land);


        RelativeLayout panel = (RelativeLayout) textDialog.findViewById(solitude.girlfriendphotoeditor.R.id.textdialog_relative2);
        // The options panel is set to half the screen height, for example 360 on a 720-pixel-high
        // screen.
        panel.getLayoutParams().height = com.lib.saveimage.ImageUtils.screenHeight/2 ;


        keyboardIcon    = (ImageView) textDialog.findViewById(solitude.girlfriendphotoeditor.R.id.textdialog_keyboard);
        fontIcon        = (ImageView) textDialog.findViewById(solitude.girlfriendphotoeditor.R.id.textdialog_font);
        colorIcon       = (ImageView) textDialog.findViewById(solitude.girlfriendphotoeditor.R.id.textdialog_color);
        colorBgIcon     = (ImageView) textDialog.findViewById(solitude.girlfriendphotoeditor.R.id.textdialog_colorbg);
        alignIcon       = (ImageView) textDialog.findViewById(solitude.girlfriendphotoeditor.R.id.textdialog_alighn);
        doneIcon        = (ImageView) textDialog.findViewById(solitude.girlfriendphotoeditor.R.id.textdialog_done);
        editText    = (MyEditText) textDialog.findViewById(solitude.girlfriendphotoeditor.R.id.textdialog_edittext);
        fontGrid        = (GridView) textDialog.findViewById(solitude.girlfriendphotoeditor.R.id.textdialog_gv1);
        colorGrid       = (GridView) textDialog.findViewById(solitude.girlfriendphotoeditor.R.id.textdialog_gv2);
        styleGrid       = (GridView) textDialog.findViewById(solitude.girlfriendphotoeditor.R.id.textdialog_gv3);
        optionsLayout   = (LinearLayout) textDialog.findViewById(solitude.girlfriendphotoeditor.R.id.textdialog_linear2);
        opacitySeekBar  = (SeekBar) textDialog.findViewById(solitude.girlfriendphotoeditor.R.id.textdialog_seekbar1);

        editText.setGravity(Gravity.CENTER);

        opacitySeekBar.setOnSeekBarChangeListener(new TextSizeSeekBarListener(this));
        doneIcon.setOnClickListener(new TextDoneClickListener(this));
        colorBgIcon.setOnClickListener(new TextBgColorClickListener(this));
        alignIcon.setOnClickListener(new TextAlignClickListener(this));
        colorIcon.setOnClickListener(new TextColorClickListener(this));
        fontIcon.setOnClickListener(new TextFontClickListener(this));
        keyboardIcon.setOnClickListener(new TextKeyboardClickListener(this));

        // Forces the soft keyboard open as the text dialog appears; HIDE_IMPLICIT_ONLY is the flag
        // passed for hiding.
        InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);

        textDialog.show();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 108 is handled, and any other code falls through without action.
        switch (requestCode)
        {
            // Request 108 returns the picked image's Uri in data; it is decoded into the static
            // ImageUtils.selectedBitmap, which becomes the background.
            case (108):
                // A null Intent skips the whole case, leaving the selected bitmap and the
                // background unchanged.
                if (data != null)
                {
                    try
                    {
                        InputStream picked = getContentResolver().openInputStream(data.getData());
                        com.lib.saveimage.ImageUtils.selectedBitmap = BitmapFactory.decodeStream(picked);
                        picked.close();
                        // After a successful pick, the mirror background bar is hidden before the
                        // new image is set.
                        mirrorBgScroll.setVisibility(View.GONE);
                        backgroundImage.setBackgroundDrawable(new BitmapDrawable(com.lib.saveimage.ImageUtils.selectedBitmap));
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                break;


        }
    }


    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or the platform throws an
		// exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(solitude.girlfriendphotoeditor.R.layout.paste_screen_land);
		
		prefs = getSharedPreferences("myshare", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // The interstitial is created and its first load starts before any view is bound, so
        // showInterstitialAd has something to check later.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(solitude.girlfriendphotoeditor.R.string.ads_interstial));
        interstitialAd.setAdListener(new InterstitialAdListener(this)
        );
        loadInterstitialAd();

         saveLayout = (RelativeLayout) findViewById(solitude.girlfriendphotoeditor.R.id.relativeSave123);
        sorterLayout = (RelativeLayout) findViewById(solitude.girlfriendphotoeditor.R.id.photoSorterView);

        backgroundImage = (ImageView) findViewById(solitude.girlfriendphotoeditor.R.id.imgPasteBg);

        // Must come after sorterLayout is found, because initPaintView clears that layout and adds
        // the canvas to it.
        initPaintView();

        pasteButtonLayout = (RelativeLayout) findViewById(solitude.girlfriendphotoeditor.R.id.relativePasteBtn);

        bgButtonLayout = (RelativeLayout) findViewById(solitude.girlfriendphotoeditor.R.id.relativeBgBtn);

        textButtonLayout = (RelativeLayout) findViewById(solitude.girlfriendphotoeditor.R.id.relativeTextBtn);
        stickerButtonLayout = (RelativeLayout) findViewById(solitude.girlfriendphotoeditor.R.id.relativeStickerBtn);
        savedButtonLayout = (RelativeLayout) findViewById(solitude.girlfriendphotoeditor.R.id.relativeSavedBtn);

        mirrorBgScroll = (HorizontalScrollView)findViewById(solitude.girlfriendphotoeditor.R.id.hscMirrorBg);
        // The bar starts hidden, and its buttons receive their listeners in toggleMirrorBar rather
        // than here.
        mirrorBgScroll.setVisibility(View.GONE);

        pasteButtonLayout.setOnClickListener(new PasteButtonClickListener(this));
        bgButtonLayout.setOnClickListener(new LandscapeBgClickListener(this));
        textButtonLayout.setOnClickListener(new LandscapeHideGridTextClickListener(this));
        stickerButtonLayout.setOnClickListener(new LandscapeHideGridStickerClickListener(this));
        savedButtonLayout.setOnClickListener(new LandscapeSaveClickListener(this));


	}
    @Override
    protected void onDestroy() {
        // Releases the adapter and destroys whichever banners were created before the activity
        // itself is torn down. Each step is guarded with a null check because a dialog may never
        // have been opened.
        if(savedAdapter!=null)
        	savedAdapter.release();
        if (bottomAdView != null) {
            bottomAdView.destroy();
        }
        if (topAdView != null) {
            topAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Banners are paused before super.onPause, and in onResume they are resumed only after
        // super.onResume.
        if (bottomAdView != null) {
            bottomAdView.pause();
        }
        if (topAdView != null) {
            topAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bottomAdView != null) {
            bottomAdView.resume();
        }
        if (topAdView != null) {
            topAdView.resume();
        }
    }
}
