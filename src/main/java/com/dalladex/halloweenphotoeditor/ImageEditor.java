/*
 * Runs the photo-editing screen. It loads temp_img.png from the directory path passed in the
 * "image_Uri" extra, shows it in an ImageView, and lets touch gestures move, scale, rotate and
 * fade it. Filter buttons each build a fresh filter chain and apply it to a copy of the current
 * photo. The public fields are shared state: the listeners, detectors and runnables built in
 * onCreate all receive this instance, and onTouch rebuilds the view matrix from the scale,
 * rotation, offset and alpha fields after feeding the detectors. onCreate must load the bitmap
 * before updateFilterPreview runs, and onActivityResult with code 3 reloads the photo through the
 * same path.
 */
package com.dalladex.halloweenphotoeditor;

import E1.g_2;

import W2.a_2;

import Y2.d_2;
import Y2.e_2;
import Y2.f_2;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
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
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adload.AdPreloader;

import com.google.android.gms.ads.AdView;
import app.util.StyleHelper;

import consent.ConsentManager;

import app.listeners.ToggleToolbarClickListener;
import app.listeners.FlipImageClickListener;
import app.listeners.ImageActionRunnable;
import app.listeners.CloseEditorClickListener;
import app.listeners.HideExitLayoutClickListener;
import app.listeners.ThumbnailAdapter;
import app.listeners.AdRewardCallback;
import app.listeners.TwoFingerPanDetector;
import app.listeners.FocusDragListener;
import app.listeners.RotationGestureDetector;
import app.listeners.PanOffsetListener;
import app.listeners.ToggleOptionsClickListener;
import app.listeners.ScaleListener;
import app.listeners.RotationGestureListener;
import app.listeners.OpacityDragListener;

import h.m_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import v1.c_2;

/**
 * Handles touches on the photo view itself through onTouch. Touches that reach the activity
 * unconsumed go to onTouchEvent instead.
 */
public class ImageEditor extends m_2 implements View.OnTouchListener{

    public Button doneButton, eraseButton;
    public RelativeLayout exitLayout;
    /**
     * Starts TRUE and is set back to TRUE whenever onActivityResult loads a new photo.
     */
    public Boolean unflipped = Boolean.TRUE;
    /**
     * Stays null until onActivityResult stores the screen-fitted bitmap here. onDestroy recycles
     * it.
     */
    public Bitmap flippedBitmap = null;
    /**
     * Created on the thread that constructs the activity, so runnables posted here run on that
     * thread after their delay.
     */
    public final Handler handler = new Handler();
    public RelativeLayout filterPanel;
    public ImageView currentImage;
    public ImageButton selectedFilterButton;
    /**
     * filterSourceBitmap is the copy that prepareFilterSource draws for filter buttons.
     * drawnBitmap is the copy that updateFilterPreview draws from baseBitmap. renderedBitmap is
     * drawnBitmap after activeFilter, or the same object when no filter is set. previewBitmap is
     * what the last filter button showed.
     */
    public Bitmap filterSourceBitmap, drawnBitmap, renderedBitmap, previewBitmap, baseBitmap;
    /**
     * Null means the original, unfiltered image. updateFilterPreview reuses whatever chain is
     * stored here, so a reloaded photo keeps the last chosen filter.
     */
    public c_2 activeFilter = null;
    public ThumbnailAdapter filterAdapter;
    public AdView bannerAd;
    public RecyclerView filterList;

    public ProgressDialog progressDialog;
    public String pendingMessage;
    public String processingMessage;
    public HorizontalScrollView toolScroll;
    public ImageView originalImage;

    public Bitmap loadedBitmap;

    /**
     * Display size in pixels. It bounds scaleToFit and supplies the fallback centre for the first
     * placement in onCreate.
     */
    public int screenWidth;
    public int screenHeight;

    public ImageButton saveButton, filterTabButton, brushButton, adjustButton, eraseToolButton;
    public TextView filterLabel, adjustLabel, eraseLabel, brushLabel, saveLabel;

    /**
     * scaleDetector is fed only from onTouchEvent (activity-level touches), while pinchDetector is
     * fed from onTouch on the photo view.
     */
    public ScaleGestureDetector scaleDetector, pinchDetector;
    public RotationGestureDetector rotationDetector;
    public TwoFingerPanDetector panDetector;
    public RotationGestureListener tiltDetector;
    /**
     * Reused on every touch: onTouch resets it before rebuilding, so no transform accumulates
     * inside the matrix itself.
     */
    public final Matrix imageMatrix = new Matrix();
    /**
     * offsetX and offsetY are where the image centre lands in view coordinates. rotation is in
     * degrees, as Matrix.postRotate expects. alpha is the 0–255 value handed to
     * ImageView.setAlpha.
     */
    public float scale = 1.0F, rotation = 0.0F, offsetX = 0.0F, offsetY = 0.0F;
    public int alpha = 255;
    public Bitmap sourceBitmap;
    public ImageView touchImage;
    public Matrix transformMatrix;
    /**
     * Size of the loaded bitmap, used to compute the rotation pivot and the centring offset.
     */
    public int imageWidth, imageHeight;

    public ImageView hintImage;
    public RelativeLayout adLayout;

    // Native library used by the image filters
    static {
        // Runs once when the class is initialised. If the library is absent, this throws
        // UnsatisfiedLinkError before any instance exists.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Deletes depth-first: children go before their directory, because a non-empty directory
     * cannot be deleted. It stops and returns false at the first failure, so later siblings are
     * left in place. A null or nonexistent file also returns false.
     */
    public static boolean deleteRecursively(File file) {
        if (file == null) {
            return false;
        } else if (file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                if (!deleteRecursively(new File(file, children[i]))) {
                    return false;
                }
            }
            return file.delete();
        } else if (file.isFile()) {
            return file.delete();
        } else {
            return false;
        }
    }
    /**
     * Keeps the aspect ratio by using the smaller of the two ratios, so both sides fit. For
     * 2000x1000 into 1080x1920, the ratios are 0.54 and 1.92, so the result is 1080x540. Small
     * images are scaled up: 500x500 becomes 1080x1080. The int casts truncate fractions.
     */
    public final Bitmap scaleToFit(Bitmap bitmap, int targetWidth, int targetHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float widthRatio = targetWidth / (float) width;
        float heightRatio = targetHeight / (float) height;
        float scale = widthRatio < heightRatio ? widthRatio : heightRatio;
        int newWidth = (int) (width * scale);
        int newHeight = (int) (height * scale);
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editor);
        // A null preferences object means consent has not been set up yet. A ConsentManager is
        // created instead and no ad is requested on this launch.
        SharedPreferences sharedPreferences = ConsentManager.preferences;
        if (sharedPreferences != null) {
            // A missing "consent" key counts as no consent.
            boolean consent = sharedPreferences.getBoolean("consent", false);

            if (consent) {
                ConnectivityManager cm = (ConnectivityManager)
                        this.getSystemService(Context.CONNECTIVITY_SERVICE);
                Boolean isConnected;
                if (cm != null) {
                    // The device counts as connected if any listed network reports CONNECTED. A
                    // null manager or a null list counts as offline.
                    NetworkInfo[] netInfo = cm.getAllNetworkInfo();
                    if (netInfo != null) {
                        isConnected = false;
                        for (int i = 0; i < netInfo.length; i++) {
                            if (netInfo[i].getState() == NetworkInfo.State.CONNECTED)
                                isConnected = true;
                        }
                    } else {
                        isConnected = false;
                    }
                } else {
                    isConnected = false;
                }

                if (isConnected) {
                    adLayout = findViewById(R.id.banner_ad_layout);
                    bannerAd = (AdView) findViewById(R.id.adView);
                    // The banner request is built and handed to bannerAd only when consent and a
                    // connection are both present.
                    E1.f_2 adBuilder = new E1.f_2(4);
                    g_2 request = new g_2(adBuilder);
                    bannerAd.a(request);

                    // If an ad is already preloaded, the ad layout is shown, runnable mode 0 is
                    // posted after 2.5 seconds, and a callback is attached to that ad. Otherwise a
                    // new AdPreloader is started for a later use.
                    if (AdPreloader.loadedAd != null) {
                        adLayout.setVisibility(View.VISIBLE);
                        handler.postDelayed(new ImageActionRunnable(this, 0), 2500L);
                        AdPreloader.loadedAd.b(new AdRewardCallback(0, this));
                    } else {
                        new AdPreloader(this, 1);
                    }
                }
            }
        } else {
            new ConsentManager(this);
        }
        // originalImage and touchImage are looked up by the same id, so they refer to the same
        // view.
        originalImage = findViewById(R.id.activity_image_drawing_originalImage_imageView);
        hintImage = findViewById(R.id.overlayHint);
        saveButton = findViewById(R.id.saveButton);
        filterTabButton = findViewById(R.id.filterTabButton);
        brushButton = findViewById(R.id.aidFilter);
        adjustButton = findViewById(R.id.adjustButton);
        RelativeLayout brushLayout = findViewById(R.id.eraseToolContainer);
        RelativeLayout filterLayout = findViewById(R.id.filterToolContainer);
        toolScroll = findViewById(R.id.toolScrollContainer);
        filterLabel = findViewById(R.id.filterLabel);
        adjustLabel = findViewById(R.id.adjustLabel);
        eraseLabel = findViewById(R.id.eraseLabel);
        brushLabel = findViewById(R.id.brushLabel);
        saveLabel = findViewById(R.id.saveLabel);
        eraseToolButton = findViewById(R.id.eraseTool);
        // The tool strip stays hidden until a tool action shows it.
        toolScroll.setVisibility(View.INVISIBLE);
        ImageButton noFilterButton = findViewById(R.id.filter_original);
        // The "original" filter button starts as the selected one, marked by the border drawable.
        // applyFilter clears that border when another button is chosen.
        selectedFilterButton = noFilterButton;
        selectedFilterButton.setBackgroundResource(R.drawable.filter_border);
        currentImage = originalImage;
        touchImage = findViewById(R.id.activity_image_drawing_originalImage_imageView);
        hintImage.setImageResource(R.drawable.zoom_hint);
        filterPanel = findViewById(R.id.activity_image_drawing_availableTools);
        filterList = findViewById(R.id.gridRecyclerView);
        // Filter thumbnails are laid out in a two-column grid.
        filterAdapter = new ThumbnailAdapter(this, this, 0);
        getApplicationContext();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        filterList.setLayoutManager(gridLayoutManager);
        filterList.setAdapter(filterAdapter);
        // This text is shown by doneImage's progress dialog.
        processingMessage = "Image is processing";
        DisplayMetrics displaysize = getResources().getDisplayMetrics();
        screenWidth = displaysize.widthPixels;
        screenHeight = displaysize.heightPixels;
        Intent intent = getIntent();
        // The extra holds a directory path, not a URI. The file read from it is temp_img.png, the
        // same name saveBitmapToCache writes, and that method returns a directory path of this
        // form.
        String sourcePath = intent.getStringExtra("image_Uri");
        try {
            File f = new File(sourcePath, "temp_img.png");
            FileInputStream in = new FileInputStream(f);
            // decodeStream returns null for data it cannot decode, and a missing file is caught as
            // an IOException. Both cases leave loadedBitmap null.
            loadedBitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A missing or unreadable photo closes the screen.
        if (loadedBitmap == null) {
            finish();
            return;
        }
        // sourceBitmap, baseBitmap and loadedBitmap all point to the same bitmap object at this
        // point.
        sourceBitmap = loadedBitmap;
        baseBitmap = sourceBitmap;
        imageWidth = loadedBitmap.getWidth();
        imageHeight = loadedBitmap.getHeight();
        // Must follow the baseBitmap assignment, because it draws baseBitmap into currentImage and
        // creates drawnBitmap and renderedBitmap.
        updateFilterPreview();
        Display display = getWindowManager().getDefaultDisplay();
        display.getWidth();
        display.getHeight();
        // Places the image centre at the bitmap's own centre. For 800x600 at scale 1, the offset
        // is (400, 300), halfWidth is 400, and newX and newY come out as 0, putting the image at
        // the top-left.
        offsetX = imageWidth / 2.0F;
        offsetY = imageHeight / 2.0F;
        touchImage.setOnTouchListener(this);
        float centerX = offsetX;
        float centerY = offsetY;
        float currentScale = scale;
        float halfWidth = (imageWidth * currentScale) / 2.0F;
        float halfHeight = (imageHeight * currentScale) / 2.0F;
        Matrix matrix = imageMatrix;
        matrix.postScale(currentScale, currentScale);
        float newX = centerX - halfWidth;
        float newY = centerY - halfHeight;
        System.out.println(" newX " + newX + " newY " + newY);
        // If the computed left edge is off either side of the screen, the image is centred on the
        // screen instead. The offset is updated as well, so the first touch keeps that position.
        if (newX < 0.0F || newX > screenWidth) {
            newX = screenWidth / 2.0F;
            newY = screenHeight / 2.0F;
            offsetX = newX;
            offsetY = newY;
        }
        matrix.postTranslate(newX, newY);
        touchImage.setImageMatrix(matrix);
        Context appContext1 = this.getApplicationContext();
        // Every detector receives a listener holding this activity, so gesture callbacks can
        // update the shared transform fields that onTouch reads.
        ScaleGestureDetector.OnScaleGestureListener pinchListener = new ScaleListener(this);
        pinchDetector = new ScaleGestureDetector(appContext1, pinchListener);
        Context appContext2 = this.getApplicationContext();
        PanOffsetListener rotListener = new PanOffsetListener(this);
        rotationDetector = new RotationGestureDetector(appContext2, rotListener);
        Context appContext3 = this.getApplicationContext();
        FocusDragListener panListener = new FocusDragListener(this);
        panDetector = new TwoFingerPanDetector(appContext3, panListener);
        Context appContext4 = this.getApplicationContext();
        OpacityDragListener tiltListener = new OpacityDragListener(this);
        tiltDetector = new RotationGestureListener(appContext4, tiltListener);
        transformMatrix = new Matrix();
        // A second ScaleListener, built with mode 1, backs the activity-level scaleDetector.
        ScaleGestureDetector.OnScaleGestureListener redoPinchListener = new ScaleListener(this, 1);
        scaleDetector = new ScaleGestureDetector(this, redoPinchListener);
        doneButton = findViewById(R.id.apply_button);
        eraseButton = findViewById(R.id.apply_erase_button);
        exitLayout = findViewById(R.id.filter_progress_layout);

        // Each listener is constructed with this activity and acts on its public fields and views.
        doneButton.setOnClickListener(new CloseEditorClickListener(this));
        eraseButton.setOnClickListener(new HideExitLayoutClickListener(this));
        saveButton.setOnClickListener(new ToggleOptionsClickListener(this));
        adjustButton.setOnClickListener(new ToggleToolbarClickListener(this));
        brushButton.setOnClickListener(new FlipImageClickListener(this));

    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // All four detectors see every event first, so their listeners have updated the fields
        // before the matrix is rebuilt below.
        pinchDetector.onTouchEvent(event);
        rotationDetector.onTouchEvent(event);
        panDetector.onTouchEvent(event);
        tiltDetector.onTouchEvent(event);
        // The pivot is the centre of the scaled image. With an 800x600 image at scale 2, the pivot
        // is (800, 600).
        float pivotX = (imageWidth * scale) / 2.0F;
        float pivotY = (imageHeight * scale) / 2.0F;
        Matrix layoutMatrix = imageMatrix;
        layoutMatrix.reset();
        // Order matters: scale from the origin, rotate about the scaled centre, then translate by
        // offset minus pivot. This lands the centre exactly at (offsetX, offsetY) whatever the
        // scale or angle.
        layoutMatrix.postScale(scale, scale);
        layoutMatrix.postRotate(rotation, pivotX, pivotY);
        layoutMatrix.postTranslate(offsetX - pivotX, offsetY - pivotY);
        ImageView image = (ImageView) v;
        image.setImageMatrix(layoutMatrix);
        image.setAlpha(alpha);
        // Returning true consumes the event, so the view keeps receiving the move and up events of
        // the gesture.
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Only touches that no view consumed arrive here, and they feed the activity-level scale
        // detector.
        scaleDetector.onTouchEvent(event);
        return true;
    }
    /**
     * Sets sourceBitmap on the view, then draws its drawable into a new ARGB_8888 bitmap of the
     * same intrinsic size. Filters then work on a separate copy. Every filter branch in
     * applyFilter calls this first.
     */
    public final void prepareFilterSource() {
        currentImage.setImageBitmap(sourceBitmap);
        Drawable drawable = currentImage.getDrawable();
        filterSourceBitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(filterSourceBitmap);
        drawable.draw(canvas);
    }
    /**
     * preScale(-1, 1) mirrors across the vertical axis, and createBitmap returns a new filtered
     * bitmap while leaving the input unchanged.
     */
    public static Bitmap flipHorizontal(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0F, 1.0F);

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    /**
     * Copies baseBitmap the same way prepareFilterSource copies sourceBitmap, then reapplies
     * activeFilter if one is set. onActivityResult relies on this to give a newly loaded photo the
     * current filter before showing renderedBitmap.
     */
    public final void updateFilterPreview() {
        currentImage.setImageBitmap(baseBitmap);
        Drawable canvasLayer = currentImage.getDrawable();
        drawnBitmap = Bitmap.createBitmap(
                canvasLayer.getIntrinsicWidth(),
                canvasLayer.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas drawingCanvas = new Canvas(drawnBitmap);
        canvasLayer.draw(drawingCanvas);
        if (activeFilter != null) {
            renderedBitmap = activeFilter.e(drawnBitmap);
        } else {
            renderedBitmap = drawnBitmap;
        }
    }
    /**
     * Selects a filter by the id of the clicked view. Each branch starts from a fresh copy of
     * sourceBitmap and a new chain, so filters never stack on an earlier preview. Unknown ids
     * return before the selection border moves.
     */
    public void applyFilter(View view) {
        ImageButton latest;
        switch (view.getId()) {
            // Both "original" ids clear the filter and show the unfiltered copy. Either way, the
            // highlight goes on the filter_original button.
            case R.id.filter_original_2:
            case R.id.filter_original:
                prepareFilterSource();
                activeFilter = null;
                currentImage.setImageBitmap(filterSourceBitmap);
                previewBitmap = filterSourceBitmap;
                selectedFilterButton.setBackgroundColor(0);
                latest = findViewById(R.id.filter_original);
                break;
            case R.id.filter_black_white:
                prepareFilterSource();
                activeFilter = new c_2(2);
                activeFilter.a(new f_2(getApplicationContext()));
                previewBitmap = activeFilter.e(filterSourceBitmap);
                currentImage.setImageBitmap(previewBitmap);
                selectedFilterButton.setBackgroundColor(0);
                latest = findViewById(R.id.filter_black_white);
                break;
            case R.id.filter_red:
                prepareFilterSource();
                activeFilter = new c_2(2);
                // Passes three float values and the new chain to StyleHelper.addColorOverlay. The
                // branches below differ only in these values or in the object added to the chain.
                StyleHelper.addColorOverlay(0.8F, 0.0F, 0.0F, activeFilter);
                previewBitmap = activeFilter.e(filterSourceBitmap);
                currentImage.setImageBitmap(previewBitmap);
                selectedFilterButton.setBackgroundColor(0);
                latest = findViewById(R.id.filter_red);
                break;
            case R.id.filter_green:
                prepareFilterSource();
                activeFilter = new c_2(2);
                StyleHelper.addColorOverlay(0.0F, 0.6F, 0.0F, activeFilter);
                previewBitmap = activeFilter.e(filterSourceBitmap);
                currentImage.setImageBitmap(previewBitmap);
                selectedFilterButton.setBackgroundColor(0);
                latest = findViewById(R.id.filter_green);
                break;
            case R.id.filter_blue:
                prepareFilterSource();
                activeFilter = new c_2(2);
                StyleHelper.addColorOverlay(0.0F, 0.0F, 1.0F, activeFilter);
                previewBitmap = activeFilter.e(filterSourceBitmap);
                currentImage.setImageBitmap(previewBitmap);
                selectedFilterButton.setBackgroundColor(0);
                latest = findViewById(R.id.filter_blue);
                break;
            case R.id.filter_red_pop:
                prepareFilterSource();
                activeFilter = new c_2(2);
                StyleHelper.addColorOverlay(1.0F, 0.5F, 0.0F, activeFilter);
                previewBitmap = activeFilter.e(filterSourceBitmap);
                currentImage.setImageBitmap(previewBitmap);
                selectedFilterButton.setBackgroundColor(0);
                latest = findViewById(R.id.filter_red_pop);
                break;
            case R.id.filter_green_pop:
                prepareFilterSource();
                activeFilter = new c_2(2);
                StyleHelper.addColorOverlay(0.5F, 1.0F, 0.0F, activeFilter);
                previewBitmap = activeFilter.e(filterSourceBitmap);
                currentImage.setImageBitmap(previewBitmap);
                selectedFilterButton.setBackgroundColor(0);
                latest = findViewById(R.id.filter_green_pop);
                break;
            case R.id.filter_blue_pop:
                prepareFilterSource();
                activeFilter = new c_2(2);
                StyleHelper.addColorOverlay(0.7F, 0.0F, 1.0F, activeFilter);
                previewBitmap = activeFilter.e(filterSourceBitmap);
                currentImage.setImageBitmap(previewBitmap);
                selectedFilterButton.setBackgroundColor(0);
                latest = findViewById(R.id.filter_blue_pop);
                break;
            case R.id.filter_night_glow:
                prepareFilterSource();
                activeFilter = new c_2(2);
                activeFilter.a(new Y2.c_2());
                previewBitmap = activeFilter.e(filterSourceBitmap);
                currentImage.setImageBitmap(previewBitmap);
                selectedFilterButton.setBackgroundColor(0);
                latest = findViewById(R.id.filter_night_glow);
                break;
            case R.id.filter_invert:
                prepareFilterSource();
                activeFilter = new c_2(2);
                activeFilter.a(new Y2.a_2());
                previewBitmap = activeFilter.e(filterSourceBitmap);
                currentImage.setImageBitmap(previewBitmap);
                selectedFilterButton.setBackgroundColor(0);
                latest = findViewById(R.id.filter_invert);
                break;
            case R.id.filter_brightness:
                prepareFilterSource();
                activeFilter = new c_2(2);
                activeFilter.a(new d_2());
                previewBitmap = activeFilter.e(filterSourceBitmap);
                currentImage.setImageBitmap(previewBitmap);
                selectedFilterButton.setBackgroundColor(0);
                latest = findViewById(R.id.filter_brightness);
                break;
            case R.id.filter_contrast:
                prepareFilterSource();
                activeFilter = new c_2(2);
                // The contrast and warm branches build the curve object from three value pairs
                // that differ only in their middle pair.
                a_2[] contrastPoints = {new a_2(0.0F, 0.0F), new a_2(100.0F, 159.0F), new a_2(255.0F, 255.0F)};
                activeFilter.a(new e_2(contrastPoints));
                previewBitmap = activeFilter.e(filterSourceBitmap);
                currentImage.setImageBitmap(previewBitmap);
                selectedFilterButton.setBackgroundColor(0);
                latest = findViewById(R.id.filter_contrast);
                break;
            case R.id.filter_comic:
                prepareFilterSource();
                activeFilter = new c_2(2);
                StyleHelper.addColorOverlay(0.1F, 1.0F, 0.8F, activeFilter);
                previewBitmap = activeFilter.e(filterSourceBitmap);
                currentImage.setImageBitmap(previewBitmap);
                selectedFilterButton.setBackgroundColor(0);
                latest = findViewById(R.id.filter_comic);
                break;
            case R.id.filter_retro:
                prepareFilterSource();
                activeFilter = new c_2(2);
                StyleHelper.addColorOverlay(0.3F, 0.5F, 0.0F, activeFilter);
                previewBitmap = activeFilter.e(filterSourceBitmap);
                currentImage.setImageBitmap(previewBitmap);
                selectedFilterButton.setBackgroundColor(0);
                latest = findViewById(R.id.filter_retro);
                break;
            case R.id.filter_electric:
                prepareFilterSource();
                activeFilter = new c_2(2);
                StyleHelper.addColorOverlay(0.0F, 0.4F, 1.0F, activeFilter);
                previewBitmap = activeFilter.e(filterSourceBitmap);
                currentImage.setImageBitmap(previewBitmap);
                selectedFilterButton.setBackgroundColor(0);
                latest = findViewById(R.id.filter_electric);
                break;
            case R.id.filter_underwater:
                prepareFilterSource();
                activeFilter = new c_2(2);
                StyleHelper.addColorOverlay(0.3F, 0.0F, 0.8F, activeFilter);
                previewBitmap = activeFilter.e(filterSourceBitmap);
                currentImage.setImageBitmap(previewBitmap);
                selectedFilterButton.setBackgroundColor(0);
                latest = findViewById(R.id.filter_underwater);
                break;
            case R.id.filter_warm:
                prepareFilterSource();
                activeFilter = new c_2(2);
                a_2[] warmPoints = {new a_2(0.0F, 0.0F), new a_2(100.0F, 200.0F), new a_2(255.0F, 255.0F)};
                activeFilter.a(new e_2(warmPoints));
                previewBitmap = activeFilter.e(filterSourceBitmap);
                currentImage.setImageBitmap(previewBitmap);
                selectedFilterButton.setBackgroundColor(0);
                latest = findViewById(R.id.filter_warm);
                break;
            case R.id.filter_cool:
                prepareFilterSource();
                activeFilter = new c_2(2);
                StyleHelper.addColorOverlay(0.5F, 0.5F, 0.5F, activeFilter);
                previewBitmap = activeFilter.e(filterSourceBitmap);
                currentImage.setImageBitmap(previewBitmap);
                selectedFilterButton.setBackgroundColor(0);
                latest = findViewById(R.id.filter_cool);
                break;
            case R.id.filter_dreamy:
                prepareFilterSource();
                activeFilter = new c_2(2);
                StyleHelper.addColorOverlay(0.2F, 0.2F, 0.0F, activeFilter);
                previewBitmap = activeFilter.e(filterSourceBitmap);
                currentImage.setImageBitmap(previewBitmap);
                selectedFilterButton.setBackgroundColor(0);
                latest = findViewById(R.id.filter_dreamy);
                break;
            case R.id.filter_vintage:
                prepareFilterSource();
                activeFilter = new c_2(2);
                StyleHelper.addColorOverlay(0.8F, 0.0F, 0.5F, activeFilter);
                previewBitmap = activeFilter.e(filterSourceBitmap);
                currentImage.setImageBitmap(previewBitmap);
                selectedFilterButton.setBackgroundColor(0);
                latest = findViewById(R.id.filter_vintage);
                break;
            default:
                return;
        }
        // The new button gets the border only after the previous one was cleared inside its
        // branch.
        selectedFilterButton = latest;
        selectedFilterButton.setBackgroundResource(R.drawable.filter_border);
    }
    /**
     * Puts all five tool icons and labels back to the neutral colour. Callers then highlight a
     * single tool with accent_secondary.
     */
    public final void resetToolColors() {
        filterTabButton.setColorFilter(getResources().getColor(R.color.colorAccent3));
        filterLabel.setTextColor(getResources().getColor(R.color.colorAccent3));
        adjustButton.setColorFilter(getResources().getColor(R.color.colorAccent3));
        adjustLabel.setTextColor(getResources().getColor(R.color.colorAccent3));
        eraseToolButton.setColorFilter(getResources().getColor(R.color.colorAccent3));
        eraseLabel.setTextColor(getResources().getColor(R.color.colorAccent3));
        brushButton.setColorFilter(getResources().getColor(R.color.colorAccent3));
        brushLabel.setTextColor(getResources().getColor(R.color.colorAccent3));
        saveButton.setColorFilter(getResources().getColor(R.color.colorAccent3));
        saveLabel.setTextColor(getResources().getColor(R.color.colorAccent3));
    }

    /**
     * Hides the panels and highlights the filter tab. It then shows a modal progress dialog and
     * posts runnable mode 2 after one second. The runnable and the dialog share the UI thread, so
     * the delay lets the dialog appear before the runnable runs.
     */
    public void doneImage(View view) {
        resetToolColors();
        toolScroll.setVisibility(View.INVISIBLE);
        filterPanel.setVisibility(View.INVISIBLE);
        filterTabButton.setColorFilter(getResources().getColor(R.color.accent_secondary));
        filterLabel.setTextColor(getResources().getColor(R.color.accent_secondary));
        progressDialog = ProgressDialog.show(this, "Please Wait", processingMessage);
        handler.postDelayed(new ImageActionRunnable(this, 2), 1000L);
    }

    /**
     * Same sequence as doneImage but highlights the erase tool and posts runnable mode 1. It uses
     * a fresh Handler created on the calling thread rather than the shared field.
     */
    public void erase(View view) {
        resetToolColors();
        toolScroll.setVisibility(View.INVISIBLE);
        filterPanel.setVisibility(View.INVISIBLE);
        eraseToolButton.setColorFilter(getResources().getColor(R.color.accent_secondary));
        eraseLabel.setTextColor(getResources().getColor(R.color.accent_secondary));
        progressDialog = ProgressDialog.show(this, "Please Wait", "Image is processing");

        Handler delayHandler = new Handler();
        delayHandler.postDelayed(new ImageActionRunnable(this, 1), 1000L);
    }

    /**
     * Writes the bitmap as PNG into the app-private directory from getDir, always under the name
     * temp_img.png, so each call overwrites the last. PNG is lossless, so the quality value 100
     * has no effect.
     */
    public static String saveBitmapToCache(ImageEditor context, Bitmap bitmap) {
        ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
        File directory = cw.getDir("HalloweenPhotoEditor", Context.MODE_PRIVATE);
        String uniqueName = "temp_img.png";
        File myPath = new File(directory, uniqueName);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(myPath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returns the directory rather than the file, matching the "image_Uri" convention that
        // onCreate and onActivityResult use when they read temp_img.png.
        return directory.getAbsolutePath();
    }

    @Override
    public final void onDestroy() {

        System.gc();
        // When both are set, they are recycled and nulled together, so the later per-field checks
        // skip them. The fields below may alias the same bitmap, for example source, base and
        // flipped after onActivityResult.
        if (loadedBitmap != null && flippedBitmap != null) {
            loadedBitmap.recycle();
            flippedBitmap.recycle();
            loadedBitmap = null;
            flippedBitmap = null;
        }
        if (baseBitmap != null) baseBitmap.recycle();
        if (renderedBitmap != null) renderedBitmap.recycle();
        if (flippedBitmap != null) flippedBitmap.recycle();
        if (drawnBitmap != null) drawnBitmap.recycle();
        if (filterSourceBitmap != null) filterSourceBitmap.recycle();
        if (previewBitmap != null) previewBitmap.recycle();
        if (loadedBitmap != null) loadedBitmap.recycle();
        if (sourceBitmap != null) sourceBitmap.recycle();
        try {
            // Clears the cache directory only. The getDir directory used by saveBitmapToCache lies
            // outside it, so its temp_img.png survives. Any exception is swallowed so teardown
            // still reaches super.onDestroy.
            deleteRecursively(getCacheDir());
        }
        catch (Exception ignored) {

        }

        System.runFinalization();
        Runtime.getRuntime().gc();

        super.onDestroy();
    }

    /**
     * Compares the package of the top running task with this app's package. An empty task list, or
     * any exception such as a missing service, yields false.
     */
    public final boolean isOtherAppInForeground(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);

            if (!taskList.isEmpty()) {
                String topActivityPackageName = taskList.get(0).topActivity.getPackageName();
                String currentAppPackageName = context.getPackageName();

                if (!topActivityPackageName.equals(currentAppPackageName)) {
                    // Another app is in the foreground
                    return true;
                }
            }
        } catch (Exception ignored) {
        }

        // Your app is in the foreground or an exception occurred
        return false;
    }

    @Override
    public final void onActivityResult(int sendCode, int resultCode, Intent data) {
        super.onActivityResult(sendCode, resultCode, data);
        // Only request code 3 with result code 3 reloads the photo. Other results pass through to
        // the superclass only.
        if (sendCode == 3 && resultCode == 3) {
            String sourcePath = data.getStringExtra("image_Uri");
            try {
                File f = new File(sourcePath, "temp_img.png");
                FileInputStream in = new FileInputStream(f);
                sourceBitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The reloaded photo is fitted to the screen, and that single bitmap becomes source,
            // flipped and base at once. The flip state returns to unflipped.
            Bitmap fittedBitmap = scaleToFit(sourceBitmap, screenWidth, screenHeight);
            sourceBitmap = fittedBitmap;
            flippedBitmap = fittedBitmap;
            baseBitmap = fittedBitmap;
            unflipped = Boolean.TRUE;
            // Reapplies the current filter to the new photo and shows the result.
            updateFilterPreview();
            currentImage.setImageBitmap(renderedBitmap);

            System.out.println("######## flip in onactivity " + unflipped);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back first closes an open filter panel. Otherwise it shows the exit layout. The
        // superclass is never called, so back alone never finishes the activity.
        if (filterPanel.getVisibility() == View.VISIBLE) {
            filterPanel.setVisibility(View.INVISIBLE);
            resetToolColors();
        } else {
            exitLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
