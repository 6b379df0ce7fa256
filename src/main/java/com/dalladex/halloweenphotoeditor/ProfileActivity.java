/*
 * Shows a photo read from a temp file, lets the user move it with gestures, tint it with one of
 * many filter chains and lay one of ten frame images over it, then saves through a delayed
 * runnable. onCreate does everything in a set order: it loads the photo (and finishes if that
 * fails), then places the image matrix, then builds the gesture detectors and click listeners,
 * each of which is handed this activity. Bitmaps, the matrix, scale, focus and alpha are public
 * fields, so those helper objects work on the same state as the methods here. Filters go through
 * renderBaseBitmap into filteredBitmap, and frames go through scaleToFit into frameBitmap.
 */
package com.dalladex.halloweenphotoeditor;

import E1.g_2;

import W2.a_2;

import Y2.d_2;
import Y2.e_2;
import Y2.f_2;

import adload.AdPreloader;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import app.util.StyleHelper;

import consent.ConsentManager;

import app.listeners.AdRewardCallback;
import app.listeners.SaveProfileImageRunnable;
import app.listeners.FocusDragListener;
import app.listeners.HideProfileViewClickListener;
import app.listeners.OnGlobalLayoutOnceListener;
import app.listeners.ProfileLayoutListener;
import app.listeners.OpacityDragListener;
import app.listeners.PanOffsetListener;
import app.listeners.ProfileCloseClickListener;
import app.listeners.ProfileFlipClickListener;
import app.listeners.ProfileScaleListener;
import app.listeners.ProfileTouchListener;
import app.listeners.ProfileTabClickListener;
import app.listeners.ProfileToggleClickListener;
import app.listeners.RotationGestureDetector;
import app.listeners.RotationGestureListener;
import app.listeners.TwoFingerPanDetector;

import h.m_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;


import v1.c_2;

/**
 * Editing screen. Its fields are public so the listener objects constructed with this activity can
 * reach them.
 */
public class ProfileActivity extends m_2
{
    public Boolean unflipped            = true;
    /**
     * photoBitmap, baseBitmap and decodedBitmap all point to the one decoded photo after onCreate.
     * filteredBitmap is a fresh copy made by renderBaseBitmap, and cachedBitmap is the input that
     * renderFilteredBitmap reads.
     */
    public Bitmap
            frameBitmap,
            photoBitmap,
            baseBitmap,
            filteredBitmap,
            cachedBitmap;

    /**
     * Deletes depth-first, so a directory is removed only after all its children. It stops and
     * returns false at the first child that cannot be deleted, leaving later siblings in place. A
     * null path, or one that is neither a file nor a directory, returns false. Example: a
     * directory holding a.png and an empty folder sub deletes a.png, then sub, then the directory
     * itself, and returns true.
     */
    public static boolean deleteRecursively(File fileOrDirectory)
    {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {

            String[] children = fileOrDirectory.list();

            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(fileOrDirectory, children[i]));
                if (!success)
                    return false;
            }
            return fileOrDirectory.delete();
        } else if (fileOrDirectory != null && fileOrDirectory.isFile())
            return fileOrDirectory.delete();
        else
            return false;

    }

    /**
     * preScale(-1, 1) mirrors across the vertical axis, so a pixel at x lands at width-1-x in a
     * new bitmap of the same size. The final true turns on bilinear filtering, and the source
     * bitmap is left as it was.
     */
    public static Bitmap flipHorizontal(Bitmap src)
    {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    public Button
            hideProfileButton,
            closeButton;
    public RelativeLayout
            overlayLayout, imageContainer;

    /**
     * Stays null unless consent was stored and a network was connected when onCreate ran.
     */
    public RelativeLayout adContainer;
    /**
     * Assigned only on the same consent-and-connected path as adContainer, so both can be null.
     */
    public AdView AD_VIEW_1, AD_VIEW_2;
    public Bitmap decodedBitmap = null;
    /**
     * Created during construction on the main thread, so every runnable posted to it runs on the
     * UI thread.
     */
    public final Handler handler = new Handler();
    /**
     * Set by saveImage just before the save runnable is posted.
     */
    public ProgressDialog progressDialog;

    //------- code for touch, rotation and drag event
    public final Matrix imageMatrix = new Matrix();
    /**
     * imageWidth and imageHeight come from the decoded photo and the screen sizes from display
     * metrics in pixels. frameWidth and frameHeight are the box that onClick_create scales frames
     * into, and they are 0 until assigned.
     */
    public int
            imageWidth,
            imageHeight,
            screenWidth,
            screenHeight,
            frameWidth,
            frameHeight;

    /**
     * Starts at 1 so the first matrix scale in onCreate leaves the photo at its own size.
     */
    public float scale         = 1f;
    public float rotation      = 0.0f;
    public float focusX        = 0.0f;
    public float focusY        = 0.0f;
    /**
     * Android alpha range 0 to 255, starting fully opaque.
     */
    public int alpha           = 255;

    /**
     * Four detectors, each given a listener built with this activity, so their callbacks can
     * change the shared fields.
     */
    public ScaleGestureDetector scaleDetector;
    public RotationGestureDetector rotationDetector;
    public TwoFingerPanDetector twoFingerPanDetector;
    public RotationGestureListener rotationGestureListener;

    public ImageView imageView, resultView;
    public ImageButton
            toggleButton,
            saveButton,
            flipButton,
            tabButton,
            frameButton,
            filterButton;

    public HorizontalScrollView filterScroll, frameScroll;

    public TextView titleView, flipLabel, tabLabel, statusView;
    //---------------------------------------------------------------------------------------
    //------------------ Code for pinch zoom-------------------------------------------
    public Matrix tempMatrix;

    /**
     * Fed only from onTouchEvent, that is, by touches that no child view consumed.
     */
    public ScaleGestureDetector zoomDetector;

    /**
     * Runs once when the class is loaded, before any instance exists. If the library cannot be
     * found, loading throws and the class never initializes.
     */
    static
    {
        // native image processing library used by the photo filters
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Null means no filter is applied, and renderFilteredBitmap then returns the drawn bitmap
     * unchanged.
     */
    public c_2 activeFilter = null;

    /**
     * drawnBitmap is the plain copy of cachedBitmap that renderFilteredBitmap makes, and
     * resultBitmap is that copy after activeFilter.
     */
    public Bitmap
        resultBitmap, drawnBitmap;

    // Each filter rebuilds its filter chain and applies it to a fresh copy of the photo
    public void applyFilter(View v) {
        // Every case calls renderBaseBitmap first, so each filter starts from the original photo
        // instead of stacking on the previous filter. The chain is kept in activeFilter so
        // renderFilteredBitmap can apply the same filter again later.
        switch (v.getId()) {
            // The only case that clears activeFilter, so the untouched copy is shown and later
            // renders skip filtering.
            case R.id.watercolourFilterButton:
                renderBaseBitmap();
                activeFilter = null;
                imageView.setImageBitmap(filteredBitmap);
                // The selection highlight moves by clearing the previous button's background and
                // then marking the tapped one. This needs filterButton to be non-null, which
                // onCreate ensures.
                filterButton.setBackgroundColor(Color.TRANSPARENT);
                filterButton = (ImageButton) findViewById(R.id.watercolourFilterButton);
                filterButton.setBackgroundResource(R.drawable.custom_button_select);
                break;

            case R.id.profile_filter_1:
                renderBaseBitmap();
                // A new chain is built on every tap, and the previous one is dropped rather than
                // extended.
                activeFilter = new c_2(2);
                // The cases that call addColorOverlay differ only in their three float arguments.
                StyleHelper.addColorOverlay(0.8f, 0.0f, 0.5f, activeFilter);
                imageView.setImageBitmap(activeFilter.e(filteredBitmap));
                filterButton.setBackgroundColor(Color.TRANSPARENT);
                filterButton = (ImageButton) findViewById(R.id.profile_filter_1);
                filterButton.setBackgroundResource(R.drawable.custom_button_select);
                break;

            case R.id.profile_filter_2:
                renderBaseBitmap();
                activeFilter = new c_2(2);
                // These are the same three arguments as profile_filter_4, so the two buttons give
                // identical output.
                StyleHelper.addColorOverlay(1.0f, 0.5f, 0.0f, activeFilter);
                imageView.setImageBitmap(activeFilter.e(filteredBitmap));
                filterButton.setBackgroundColor(Color.TRANSPARENT);
                filterButton = (ImageButton) findViewById(R.id.profile_filter_2);
                filterButton.setBackgroundResource(R.drawable.custom_button_select);
                break;

            case R.id.profile_filter_3:
                renderBaseBitmap();
                activeFilter = new c_2(2);
                StyleHelper.addColorOverlay(0.0f, 0.0f, 1.0f, activeFilter);
                imageView.setImageBitmap(activeFilter.e(filteredBitmap));
                filterButton.setBackgroundColor(Color.TRANSPARENT);
                filterButton = (ImageButton) findViewById(R.id.profile_filter_3);
                filterButton.setBackgroundResource(R.drawable.custom_button_select);
                break;

            case R.id.profile_filter_4:
                renderBaseBitmap();
                activeFilter = new c_2(2);
                StyleHelper.addColorOverlay(1.0f, 0.5f, 0.0f, activeFilter);
                imageView.setImageBitmap(activeFilter.e(filteredBitmap));
                filterButton.setBackgroundColor(Color.TRANSPARENT);
                filterButton = (ImageButton) findViewById(R.id.profile_filter_4);
                filterButton.setBackgroundResource(R.drawable.custom_button_select);
                break;

            case R.id.profile_filter_5:
                renderBaseBitmap();
                activeFilter = new c_2(2);
                StyleHelper.addColorOverlay(0.3f, 0.0f, 0.8f, activeFilter);
                imageView.setImageBitmap(activeFilter.e(filteredBitmap));
                filterButton.setBackgroundColor(Color.TRANSPARENT);
                filterButton = (ImageButton) findViewById(R.id.profile_filter_5);
                filterButton.setBackgroundResource(R.drawable.custom_button_select);
                break;

            case R.id.profile_filter_6:
                renderBaseBitmap();
                activeFilter = new c_2(2);
                // This is the only filter built with a Context, and it is given the application
                // context.
                activeFilter.a(new f_2(getApplicationContext()));
                imageView.setImageBitmap(activeFilter.e(filteredBitmap));
                filterButton.setBackgroundColor(Color.TRANSPARENT);
                filterButton = (ImageButton) findViewById(R.id.profile_filter_6);
                filterButton.setBackgroundResource(R.drawable.custom_button_select);
                break;

            case R.id.profile_filter_7: {
                renderBaseBitmap();
                activeFilter = new c_2(2);
                // This case and the one at R.id.profile_filter_10 differ only in the middle point: (100,159)
                // here, (100,200) there.
                a_2[] points = {new a_2(0.0f, 0.0f), new a_2(100.0f, 159.0f), new a_2(255.0f, 255.0f)};
                activeFilter.a(new e_2(points));
                imageView.setImageBitmap(activeFilter.e(filteredBitmap));
                filterButton.setBackgroundColor(Color.TRANSPARENT);
                filterButton = (ImageButton) findViewById(R.id.profile_filter_7);
                filterButton.setBackgroundResource(R.drawable.custom_button_select);
                break;
            }

            case R.id.profile_filter_8:
                renderBaseBitmap();
                activeFilter = new c_2(2);
                StyleHelper.addColorOverlay(0.8f, 0.0f, 0.0f, activeFilter);
                imageView.setImageBitmap(activeFilter.e(filteredBitmap));
                filterButton.setBackgroundColor(Color.TRANSPARENT);
                filterButton = (ImageButton) findViewById(R.id.profile_filter_8);
                filterButton.setBackgroundResource(R.drawable.custom_button_select);
                break;

            case R.id.profile_filter_9:
                renderBaseBitmap();
                activeFilter = new c_2(2);
                StyleHelper.addColorOverlay(0.0f, 0.6f, 0.0f, activeFilter);
                imageView.setImageBitmap(activeFilter.e(filteredBitmap));
                filterButton.setBackgroundColor(Color.TRANSPARENT);
                filterButton = (ImageButton) findViewById(R.id.profile_filter_9);
                filterButton.setBackgroundResource(R.drawable.custom_button_select);
                break;

            case R.id.profile_filter_10: {
                renderBaseBitmap();
                activeFilter = new c_2(2);
                a_2[] points = {new a_2(0.0f, 0.0f), new a_2(100.0f, 200.0f), new a_2(255.0f, 255.0f)};
                activeFilter.a(new e_2(points));
                imageView.setImageBitmap(activeFilter.e(filteredBitmap));
                filterButton.setBackgroundColor(Color.TRANSPARENT);
                filterButton = (ImageButton) findViewById(R.id.profile_filter_10);
                filterButton.setBackgroundResource(R.drawable.custom_button_select);
                break;
            }

            case R.id.profile_filter_11:
                renderBaseBitmap();
                activeFilter = new c_2(2);
                StyleHelper.addColorOverlay(0.7f, 0.0f, 1.0f, activeFilter);
                imageView.setImageBitmap(activeFilter.e(filteredBitmap));
                filterButton.setBackgroundColor(Color.TRANSPARENT);
                filterButton = (ImageButton) findViewById(R.id.profile_filter_11);
                filterButton.setBackgroundResource(R.drawable.custom_button_select);
                break;

            case R.id.profile_filter_12:
                renderBaseBitmap();
                activeFilter = new c_2(2);
                // Takes no arguments, like the cases at profile_filter_14 and profile_filter_15.
                activeFilter.a(new d_2());
                imageView.setImageBitmap(activeFilter.e(filteredBitmap));
                filterButton.setBackgroundColor(Color.TRANSPARENT);
                filterButton = (ImageButton) findViewById(R.id.profile_filter_12);
                filterButton.setBackgroundResource(R.drawable.custom_button_select);
                break;

            case R.id.profile_filter_13:
                renderBaseBitmap();
                activeFilter = new c_2(2);
                StyleHelper.addColorOverlay(0.2f, 0.2f, 0.0f, activeFilter);
                imageView.setImageBitmap(activeFilter.e(filteredBitmap));
                filterButton.setBackgroundColor(Color.TRANSPARENT);
                filterButton = (ImageButton) findViewById(R.id.profile_filter_13);
                filterButton.setBackgroundResource(R.drawable.custom_button_select);
                break;

            case R.id.profile_filter_14:
                renderBaseBitmap();
                activeFilter = new c_2(2);
                // Fully qualified because the simple name c_2 in this file already refers to the
                // imported v1 type.
                activeFilter.a(new Y2.c_2());
                imageView.setImageBitmap(activeFilter.e(filteredBitmap));
                filterButton.setBackgroundColor(Color.TRANSPARENT);
                filterButton = (ImageButton) findViewById(R.id.profile_filter_14);
                filterButton.setBackgroundResource(R.drawable.custom_button_select);
                break;

            case R.id.profile_filter_15:
                renderBaseBitmap();
                activeFilter = new c_2(2);
                // Fully qualified because a_2 alone refers to the imported W2 type used for the
                // curve points.
                activeFilter.a(new Y2.a_2());
                imageView.setImageBitmap(activeFilter.e(filteredBitmap));
                filterButton.setBackgroundColor(Color.TRANSPARENT);
                filterButton = (ImageButton) findViewById(R.id.profile_filter_15);
                filterButton.setBackgroundResource(R.drawable.custom_button_select);
                break;

            case R.id.profile_filter_16:
                renderBaseBitmap();
                activeFilter = new c_2(2);
                StyleHelper.addColorOverlay(0.0f, 0.4f, 1.0f, activeFilter);
                imageView.setImageBitmap(activeFilter.e(filteredBitmap));
                filterButton.setBackgroundColor(Color.TRANSPARENT);
                filterButton = (ImageButton) findViewById(R.id.profile_filter_16);
                filterButton.setBackgroundResource(R.drawable.custom_button_select);
                break;

            case R.id.profile_filter_17:
                renderBaseBitmap();
                activeFilter = new c_2(2);
                StyleHelper.addColorOverlay(0.5f, 0.5f, 0.5f, activeFilter);
                imageView.setImageBitmap(activeFilter.e(filteredBitmap));
                filterButton.setBackgroundColor(Color.TRANSPARENT);
                filterButton = (ImageButton) findViewById(R.id.profile_filter_17);
                filterButton.setBackgroundResource(R.drawable.custom_button_select);
                break;

            case R.id.profile_filter_18:
                renderBaseBitmap();
                activeFilter = new c_2(2);
                StyleHelper.addColorOverlay(0.1f, 1.0f, 0.8f, activeFilter);
                imageView.setImageBitmap(activeFilter.e(filteredBitmap));
                filterButton.setBackgroundColor(Color.TRANSPARENT);
                filterButton = (ImageButton) findViewById(R.id.profile_filter_18);
                filterButton.setBackgroundResource(R.drawable.custom_button_select);
                break;

            case R.id.profile_filter_19:
                renderBaseBitmap();
                activeFilter = new c_2(2);
                StyleHelper.addColorOverlay(0.3f, 0.5f, 0.0f, activeFilter);
                imageView.setImageBitmap(activeFilter.e(filteredBitmap));
                filterButton.setBackgroundColor(Color.TRANSPARENT);
                filterButton = (ImageButton) findViewById(R.id.profile_filter_19);
                filterButton.setBackgroundResource(R.drawable.custom_button_select);
                break;

        }

    }
//--------------------------------------------------------------------------------

    //Event Functions for activity start and destroy
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // requestWindowFeature has to come before setContentView. Android throws if a window
        // feature is requested after the content is set.
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_profile);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //code to show admob banner in new screen
        SharedPreferences preferences = ConsentManager.preferences;
        // When the shared consent preferences are not yet available, a ConsentManager is created
        // instead and no banner is requested on this visit.
        if (preferences != null) {
            // A missing "consent" key reads as false, so no ads are loaded until it has been
            // stored as true.
            if (preferences.getBoolean("consent", false)) {
                Boolean isConnected = false;
                ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo[] info;
                if (connMgr != null) {
                    info = connMgr.getAllNetworkInfo();

                    if (info != null) {
                        // Any single network in the CONNECTED state is enough, and the loop stops
                        // at the first one it finds.
                        for (int i = 0; i < info.length; i++) {
                            if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                                isConnected = true;
                                break;
                            }
                        }
                    }
                }

                if (isConnected) {

                    adContainer = (RelativeLayout) findViewById(R.id.ad_container);

                    // Both banners load independently, each from its own freshly built request.
                    AD_VIEW_1 = (AdView) findViewById(R.id.banner_ad_view_1);
                    E1.f_2 builder = new E1.f_2(4);
                    g_2 adRequest = new g_2(builder);
                    // Load Ads into Banner Ad View.
                    AD_VIEW_1.a(adRequest);

                    AD_VIEW_2 = (AdView) findViewById(R.id.banner_ad_view_2);
                    E1.f_2 builder2 = new E1.f_2(4);
                    g_2 adRequest2 = new g_2(builder2);
                    AD_VIEW_2.a(adRequest2);

                    // If an interstitial is already loaded, the container is shown and
                    // DelayedProfileTask is posted to run after 2500 ms. Otherwise
                    // an AdPreloader is created and no delayed task is posted.
                    if (AdPreloader.loadedAd != null) {
                        adContainer.setVisibility(View.VISIBLE);

                        // The same runnable class that saveImage posts, but built with argument 1
                        // instead of 0.
                        handler.postDelayed(new SaveProfileImageRunnable(this, 1), 2500);
                        AdPreloader.loadedAd.b(new AdRewardCallback(1, this));

                    } else {
                        // Built with this activity and argument 1, and the result is not kept.
                        new AdPreloader(this, 1);

                    }
                }
            }
        }
        else
            new ConsentManager(this);

        // Every id looked up here has to exist in activity_profile, because later code calls
        // methods on these views without null checks.
        toggleButton        = findViewById(R.id.toggleHintButton);

        saveButton          = (ImageButton) findViewById(R.id.saverButton);
        flipButton          = (ImageButton) findViewById(R.id.favoriteButton);
        tabButton           = (ImageButton) findViewById(R.id.tabButton);
        titleView           = (TextView) findViewById(R.id.filterTextView);
        flipLabel           = (TextView) findViewById(R.id.modeTextView);
        tabLabel            = (TextView) findViewById(R.id.categoryTextView);
        statusView          = (TextView) findViewById(R.id.messageTextView);
        resultView          = (ImageView) findViewById(R.id.resultImageView);
        imageView           = (ImageView) findViewById(R.id.imageViewProfile);
        filterScroll        = (HorizontalScrollView) findViewById(R.id.filterScrollView);
        frameScroll         = (HorizontalScrollView) findViewById(R.id.frameScrollView);
        imageContainer      = (RelativeLayout) findViewById(R.id.imageContainer);
        hideProfileButton   = (Button) findViewById(R.id.hideProfileButton);
        closeButton         = (Button) findViewById(R.id.closeButton);
        overlayLayout       = findViewById(R.id.overlayLayout);

        // load and set the bitmap
        DisplayMetrics dm       = getResources().getDisplayMetrics();

         // Raw pixel size of the display, used for the container and for the fallback position
         // below.
         screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        Intent getintent = getIntent();
        // If the extra is missing, image_Uri is null, and File(String, String) then resolves
        // temp_img.png as a relative path on its own.
        String image_Uri = getintent.getStringExtra("image_Uri");
        try {
            // The "image_Uri" extra is used as a directory, and the photo is read from the file
            // temp_img.png inside it. A missing or unreadable file closes the screen below.
            File newFile = new File(image_Uri, "temp_img" + ".png");
            // FileNotFoundException is an IOException, so a missing file is caught here and
            // photoBitmap stays null.
            FileInputStream fis = new FileInputStream(newFile);
            photoBitmap         = BitmapFactory.decodeStream(fis);
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // decodeStream also returns null for data it cannot decode. Returning here keeps the rest
        // of onCreate from dereferencing a null photo.
        if (photoBitmap == null) {
            finish();
            return;
        }

        // No copy is made: all three fields refer to the same bitmap object.
        baseBitmap          = photoBitmap;
        imageWidth          = baseBitmap.getWidth();
        imageHeight         = baseBitmap.getHeight();
        decodedBitmap       = photoBitmap;

        // Makes the image area a square whose side is the screen width.
        imageContainer.getLayoutParams().width  = screenWidth;
        imageContainer.getLayoutParams().height = screenWidth;

        // The first frame is decoded at resource size. Only the frame buttons rescale it to
        // frameWidth by frameHeight.
        frameBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.frame0);
        toggleButton.setColorFilter(getResources().getColor(R.color.colorMain));
        statusView.setTextColor(getResources().getColor(R.color.colorMain));

        System.out.print("rel width " + imageContainer.getWidth() + " rel height " + imageContainer.getHeight());

        Display screen = getWindowManager().getDefaultDisplay();
        screen.getWidth();
        screen.getHeight();

        // Variable initializations
        focusX = imageWidth / 2f;
        focusY = imageHeight / 2f;

        imageView.setOnTouchListener(touchListener);

        // With scale still 1, nW and nH equal the photo size. A 1080 by 1440 photo gives focus
        // (540, 720), nW 1080 and nH 1440, so newX and newY both come out as 0.
        float nW = scale * imageWidth;
        float nH = scale * imageHeight;

        // postScale runs before postTranslate, so the translation is applied after scaling and is
        // measured in view pixels rather than scaled with the image.
        imageMatrix.postScale(scale, scale);

        float newX = focusX - (nW / 2.0f);
        float newY = focusY - (nH / 2.0f);

        System.out.println(" newX " + newX + " newY " + newY);

        // Center the image on screen when it would start outside the visible width
        if (newX < 0 || newX > screenWidth) {
            newX = screenWidth / 2.0f;
            newY = screenHeight / 2.0f;
            focusX = newX;
            focusY = newY;
        }

        imageMatrix.postTranslate(newX, newY);
        imageView.setImageMatrix(imageMatrix);

        // These three detectors and the listener are built with the application context and get
        // events through touchListener, not through onTouchEvent.
        scaleDetector           = new ScaleGestureDetector(getApplicationContext(), new ProfileScaleListener(this));
        rotationDetector        = new RotationGestureDetector(getApplicationContext(), new PanOffsetListener(this));
        twoFingerPanDetector    = new TwoFingerPanDetector(getApplicationContext(), new FocusDragListener(this));
        rotationGestureListener = new RotationGestureListener(getApplicationContext(), new OpacityDragListener(this));

        tempMatrix              = new Matrix();
        // Built with the activity as context and the second ProfileScaleListener variant (argument
        // 1), and used only by onTouchEvent.
        zoomDetector            = new ScaleGestureDetector(this, new ProfileScaleListener(this, 1));

        // The filter strip is visible first and the frame strip starts hidden.
        frameScroll.setVisibility(View.INVISIBLE);
        filterScroll.setVisibility(View.VISIBLE);

        // Both default buttons start highlighted, so applyFilter and onClick_create always have a
        // previous button whose highlight they can clear.
        frameButton     = (ImageButton) findViewById(R.id.framesButton);
        frameButton.setBackgroundResource(R.drawable.custom_button_select);

        filterButton    = (ImageButton) findViewById(R.id.watercolourFilterButton);
        filterButton.setBackgroundResource(R.drawable.custom_button_select);

        ViewTreeObserver vto    = imageContainer.getViewTreeObserver();
        ProfileLayoutListener globalListener = new ProfileLayoutListener(this);

        // The wrapper receives the container as well as the layout listener, so the callback fires
        // once the container has been laid out.
        vto.addOnGlobalLayoutListener(new OnGlobalLayoutOnceListener(globalListener, imageContainer));

        // Listeners are attached last, after every view and bitmap they may read has been
        // assigned.
        toggleButton.setOnClickListener(new ProfileToggleClickListener(this));
        tabButton.setOnClickListener(new ProfileTabClickListener(this));
        flipButton.setOnClickListener(new ProfileFlipClickListener(this));
        hideProfileButton.setOnClickListener(new HideProfileViewClickListener(this));
        closeButton.setOnClickListener(new ProfileCloseClickListener(this));

    }

    /**
     * Releases bitmaps, then empties the cache directory, then calls super last. The gc and
     * runFinalization calls are only requests to the runtime.
     */
    @Override
    public final void onDestroy() {

        Runtime.getRuntime().gc();

        // Both fields are cleared only when both are non-null. onCreate sets them to the same
        // object.
        if (photoBitmap != null && decodedBitmap != null) {
            photoBitmap.recycle();
            decodedBitmap.recycle();
            photoBitmap = null;
            decodedBitmap = null;
        }

        if (frameBitmap != null) {
            frameBitmap.recycle();
            frameBitmap = null;
        }

        // baseBitmap is recycled but keeps its reference.
        if (baseBitmap != null) {
            baseBitmap.recycle();
        }

        if (filteredBitmap != null) {
            filteredBitmap.recycle();
        }

        // Any exception from the cleanup is swallowed so it cannot stop the activity from being
        // destroyed, and the boolean result is ignored. deleteRecursively removes the cache
        // directory itself as well as its contents.
        try
        {
            deleteRecursively(getCacheDir());
        }
        catch (Exception e)
        {
        }

        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();

        super.onDestroy();

    }

    /**
     * Puts baseBitmap in the view, then draws the view's drawable into a new ARGB_8888 bitmap of
     * the drawable's intrinsic size, and stores that bitmap as filteredBitmap. The view is left
     * showing baseBitmap, and callers then set the image they want shown. Each call replaces
     * filteredBitmap with a new object.
     */
    public final void renderBaseBitmap() {

        imageView.setImageBitmap(baseBitmap);
        Drawable drawable = imageView.getDrawable();
        filteredBitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(filteredBitmap);
        drawable.draw(canvas);
    }

    /**
     * Same drawing steps as renderBaseBitmap, but starting from cachedBitmap, which must be set
     * first. It then runs activeFilter over the copy, or passes it through when no filter is
     * chosen. The view is left showing cachedBitmap, and the output goes only to resultBitmap.
     */
    public final void renderFilteredBitmap() {

        imageView.setImageBitmap(cachedBitmap);
        Drawable toDrawable = imageView.getDrawable();

        drawnBitmap = Bitmap.createBitmap(
                toDrawable.getIntrinsicWidth(),
                toDrawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );

        Canvas drawCanvas = new Canvas(drawnBitmap);

        toDrawable.draw(drawCanvas);
        resultBitmap = activeFilter == null ? drawnBitmap : activeFilter.e(drawnBitmap);
    }

    /**
     * Field initializers run during construction, before onCreate, so this listener exists by the
     * time onCreate attaches it to imageView.
     */
    public final ProfileTouchListener touchListener = new ProfileTouchListener(this);


    /**
     * Scales uniformly by the smaller of the width and height ratios, so the result fits inside
     * the box and keeps its aspect ratio. Example: 800x600 into 400x400 gives sx 0.5 and sy 0.667,
     * so 0.5 is used for both and the result is 400x300. Fractional sizes are truncated by the int
     * casts. A target of 0 gives a 0 side, which createScaledBitmap rejects with
     * IllegalArgumentException.
     */
    public final Bitmap scaleToFit(Bitmap bitmap, int newWidth, int newHeight) {
        int currentWidth    = bitmap.getWidth();
        int currentHeight   = bitmap.getHeight();
        float endWidth;
        float endHeight;
        // An exact size match skips the ratio math, but the bitmap still goes through
        // createScaledBitmap.
        if (currentHeight == newHeight && currentWidth == newWidth) {
            endWidth = (float) newWidth;
            endHeight = (float) newHeight;
        } else {
            float sx = ((float) newWidth) / ((float) currentWidth);
            float sy = ((float) newHeight) / ((float) currentHeight);
            if (sx < sy) {
                sy = sx;
            } else {
                sx = sy;
            }
            endWidth = ((float) currentWidth) * sx;
            endHeight = ((float) currentHeight) * sy;
        }
        return Bitmap.createScaledBitmap(bitmap, (int) endWidth, (int) endHeight, true);
    }

    /**
     * Turns all four toolbar icons and all four labels white, so the caller can then highlight
     * just one pair.
     */
    public final void resetIconColors() {

        saveButton.setColorFilter(getResources().getColor(R.color.white));
        flipButton.setColorFilter(getResources().getColor(R.color.white));
        tabButton.setColorFilter(getResources().getColor(R.color.white));
        toggleButton.setColorFilter(getResources().getColor(R.color.white));
        titleView.setTextColor((getResources().getColor(R.color.white)));
        flipLabel.setTextColor((getResources().getColor(R.color.white)));
        tabLabel.setTextColor((getResources().getColor(R.color.white)));
        statusView.setTextColor((getResources().getColor(R.color.white)));
    }

    /**
     * A public method with one View parameter, the shape an android:onClick handler needs. Each
     * case decodes its frame resource again, fits it to frameWidth by frameHeight, shows it in
     * resultView and moves the highlight.
     */
    public void onClick_create(View view)
    {
        switch (view.getId())
        {
            case R.id.framesButton:
                frameBitmap = scaleToFit(BitmapFactory.decodeResource(this.getResources(), R.drawable.frame0), frameWidth, frameHeight);
                resultView.setImageBitmap(frameBitmap);
                frameButton.setBackgroundColor(Color.TRANSPARENT);
                frameButton = (ImageButton) findViewById(R.id.framesButton);
                frameButton.setBackgroundResource(R.drawable.custom_button_select);
                break;
            case R.id.frame_button_1:
                frameBitmap = scaleToFit(BitmapFactory.decodeResource(this.getResources(), R.drawable.frame1), frameWidth, frameHeight);
                resultView.setImageBitmap(frameBitmap);
                frameButton.setBackgroundColor(Color.TRANSPARENT);
                frameButton = (ImageButton) findViewById(R.id.frame_button_1);
                frameButton.setBackgroundResource(R.drawable.custom_button_select);
                break;
            case R.id.frame_button_2:
                frameBitmap = scaleToFit(BitmapFactory.decodeResource(this.getResources(), R.drawable.frame2), frameWidth, frameHeight);
                resultView.setImageBitmap(frameBitmap);
                frameButton.setBackgroundColor(Color.TRANSPARENT);
                frameButton = (ImageButton) findViewById(R.id.frame_button_2);
                frameButton.setBackgroundResource(R.drawable.custom_button_select);
                break;
            case R.id.frame_button_3:
                frameBitmap = scaleToFit(BitmapFactory.decodeResource(this.getResources(), R.drawable.frame3), frameWidth, frameHeight);
                resultView.setImageBitmap(frameBitmap);
                frameButton.setBackgroundColor(Color.TRANSPARENT);
                frameButton = (ImageButton) findViewById(R.id.frame_button_3);
                frameButton.setBackgroundResource(R.drawable.custom_button_select);
                break;
            case R.id.frame_button_4:
                frameBitmap = scaleToFit(BitmapFactory.decodeResource(this.getResources(), R.drawable.frame4), frameWidth, frameHeight);
                resultView.setImageBitmap(frameBitmap);
                frameButton.setBackgroundColor(Color.TRANSPARENT);
                frameButton = (ImageButton) findViewById(R.id.frame_button_4);
                frameButton.setBackgroundResource(R.drawable.custom_button_select);
                break;
            case R.id.frame_button_5:
                frameBitmap = scaleToFit(BitmapFactory.decodeResource(this.getResources(), R.drawable.frame5), frameWidth, frameHeight);
                resultView.setImageBitmap(frameBitmap);
                frameButton.setBackgroundColor(Color.TRANSPARENT);
                frameButton = (ImageButton) findViewById(R.id.frame_button_5);
                frameButton.setBackgroundResource(R.drawable.custom_button_select);
                break;
            case R.id.frame_button_6:
                frameBitmap = scaleToFit(BitmapFactory.decodeResource(this.getResources(), R.drawable.frame6), frameWidth, frameHeight);
                resultView.setImageBitmap(frameBitmap);
                frameButton.setBackgroundColor(Color.TRANSPARENT);
                frameButton = (ImageButton) findViewById(R.id.frame_button_6);
                frameButton.setBackgroundResource(R.drawable.custom_button_select);
                break;
            case R.id.frame_button_7:
                frameBitmap = scaleToFit(BitmapFactory.decodeResource(this.getResources(), R.drawable.frame7), frameWidth, frameHeight);
                resultView.setImageBitmap(frameBitmap);
                frameButton.setBackgroundColor(Color.TRANSPARENT);
                frameButton = (ImageButton) findViewById(R.id.frame_button_7);
                frameButton.setBackgroundResource(R.drawable.custom_button_select);
                break;
            case R.id.frame_button_8:
                frameBitmap = scaleToFit(BitmapFactory.decodeResource(this.getResources(), R.drawable.frame8), frameWidth, frameHeight);
                resultView.setImageBitmap(frameBitmap);
                frameButton.setBackgroundColor(Color.TRANSPARENT);
                frameButton = (ImageButton) findViewById(R.id.frame_button_8);
                frameButton.setBackgroundResource(R.drawable.custom_button_select);
                break;
            case R.id.frame_button_9:
                frameBitmap = scaleToFit(BitmapFactory.decodeResource(this.getResources(), R.drawable.frame9), frameWidth, frameHeight);
                resultView.setImageBitmap(frameBitmap);
                frameButton.setBackgroundColor(Color.TRANSPARENT);
                frameButton = (ImageButton) findViewById(R.id.frame_button_9);
                frameButton.setBackgroundResource(R.drawable.custom_button_select);
                break;

        }
    }


    /**
     * Touches on imageView go to its own listener, so this sees only events that no view consumed.
     * Returning true claims every one of them.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        zoomDetector.onTouchEvent(event);
        return true;

    }

    //on save button click event------------
    public void saveImage(View view) {
        // Both strips are hidden, and only the save icon and title are highlighted, before the
        // save starts.
        resetIconColors();
        frameScroll.setVisibility(View.INVISIBLE);
        filterScroll.setVisibility(View.INVISIBLE);
        saveButton.setColorFilter(getResources().getColor(R.color.colorMain));
        titleView.setTextColor((getResources().getColor(R.color.colorMain)));

        progressDialog = ProgressDialog.show(
                ProfileActivity.this,
                "Please Wait", "Image is processing"
        );
        // The dialog is shown first, and the runnable runs on the UI thread 1000 ms later with
        // argument 0.
        handler.postDelayed(new SaveProfileImageRunnable(this, 0), 1000);

    }

    /**
     * super is never called, so back does not close this screen and only shows overlayLayout.
     */
    @Override
    public final void onBackPressed() {
        overlayLayout.setVisibility(View.VISIBLE);
    }

}
