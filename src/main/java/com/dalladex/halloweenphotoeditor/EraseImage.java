/*
 * The eraser screen decodes the handed-over image into an EraseView placed inside backgroundView,
 * then wires every tool button and the four seek bars to listeners that take this activity. Temp
 * files pass images in both directions: saveImage writes temp_img.png into the private "HandCrop"
 * dir, and loadImage reads temp_img.png from whatever dir an intent names. proceed() saves the
 * canvas, opens HandCropActivity with request code 3, and onActivityResult loads the returned
 * cut-out back into the canvas. Mode flags and option panels are static, so listeners reach them
 * without holding the activity.
 */
package com.dalladex.halloweenphotoeditor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.listeners.BrushModeClickListener;
import app.listeners.EraseHideAndResetListener;
import app.listeners.EraseHideClickListener;
import app.listeners.EraseManualClickListener;
import app.listeners.EraseModeClickListener;
import app.listeners.EraseOverlayClickListener;
import app.listeners.EraseProcessClickListener;
import app.listeners.EraseRedoClickListener;
import app.listeners.EraseSeekBarListener;
import app.listeners.EraseToggleClickListener;
import app.listeners.EraseUndoClickListener;
import app.listeners.EraseView;
import app.listeners.HideEraseViewClickListener;
import app.listeners.ToggleBackgroundClickListener;

import h.m_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The eraser screen. Shows the photo ImageEditor hands over (a dir holding temp_img.png under
 * "image_Uri") in the eraser canvas over a backdrop, to erase by hand, by auto erase or with the
 * freehand crop (proceed()), and returns the result with result code 3 on done.
 */
public class EraseImage extends m_2 {
    /**
     * The static flags and views below belong to the class, not to one screen, so they keep their
     * values after this activity finishes and are replaced on the next onCreate.
     */
    public static boolean autoSelected;
    public static boolean eraseSelected;
    public static boolean restoreSelected;
    public static boolean zoomSelected;
    public static boolean backgroundEnabled;
    public static boolean restoreEnabled;
    public static boolean eraseMode;
    public static boolean brushMode;
    public static View autoOptionsLayout;
    public static View brushOptionsLayout;
    public static View eraseOptionsLayout;
    public static View confirmLayout;
    public static View backgroundView;
    public EraseView eraseView;
    public ImageView eraseIcon, autoIcon, brushIcon, undoIcon, redoIcon, processIcon, toggleIcon;
    public TextView eraseText, autoText, brushLabel, undoText, redoText, processText, toggleLabel;
    public View exitLayout;
    public View hintView;
    public View toggleButton;
    public ProgressDialog progressDialog;
    /**
     * Created during construction on the main thread, so posted work runs on the UI thread.
     */
    public final Handler handler = new Handler();
    public boolean confirmEnabled = true;
    public boolean backgroundVisible;
    public Bitmap resultBitmap;
    public String savedPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase_image);
        backgroundView = findViewById(R.id.backgroundView);
        // backgroundView must already be found here, because the eraser canvas is added into it as
        // a child.
        eraseView = new EraseView(this, loadImage(getIntent()));
        ((ViewGroup) backgroundView).addView(eraseView);
        autoOptionsLayout = findViewById(R.id.autoOptionsLayout);
        brushOptionsLayout = findViewById(R.id.brushOptionsLayout);
        eraseOptionsLayout = findViewById(R.id.eraseOptionsLayout);
        confirmLayout = findViewById(R.id.confirmLayout);
        exitLayout = findViewById(R.id.exitLayout);
        hintView = findViewById(R.id.hintView);
        toggleButton = findViewById(R.id.toggleButton);
        eraseIcon = findViewById(R.id.eraseIcon);
        autoIcon = findViewById(R.id.autoIcon);
        brushIcon = findViewById(R.id.brushIcon);
        undoIcon = findViewById(R.id.undoIcon);
        redoIcon = findViewById(R.id.redoIcon);
        processIcon = findViewById(R.id.processIcon);
        toggleIcon = findViewById(R.id.toggleIcon);
        eraseText = findViewById(R.id.eraseText);
        autoText = findViewById(R.id.autoText);
        brushLabel = findViewById(R.id.brushLabel);
        undoText = findViewById(R.id.undoText);
        redoText = findViewById(R.id.redoText);
        processText = findViewById(R.id.processText);
        toggleLabel = findViewById(R.id.toggleLabel);
        findViewById(R.id.eraseButton).setOnClickListener(new EraseManualClickListener(this));
        findViewById(R.id.autoButton).setOnClickListener(new EraseOverlayClickListener(this));
        findViewById(R.id.brushButton).setOnClickListener(new BrushModeClickListener(this));
        findViewById(R.id.undoButton).setOnClickListener(new EraseUndoClickListener(this));
        findViewById(R.id.redoButton).setOnClickListener(new EraseRedoClickListener(this));
        findViewById(R.id.processButton).setOnClickListener(new EraseProcessClickListener(this));
        findViewById(R.id.cropButton).setOnClickListener(new EraseToggleClickListener(this));
        findViewById(R.id.confirmYes).setOnClickListener(new EraseHideAndResetListener(this));
        findViewById(R.id.exitYes).setOnClickListener(new EraseHideClickListener(this));
        toggleButton.setOnClickListener(new ToggleBackgroundClickListener(this));
        hintView.setOnClickListener(new HideEraseViewClickListener(this));
        // Array order fixes each listener's type: 0 offset, 1 threshold, 2 smoothness, 3 width.
        int[] seekBars = {R.id.offsetSeekBar, R.id.thresholdSeekBar, R.id.smoothnessSeekBar, R.id.widthSeekBar};
        for (int type = 0; type < 4; type++) {
            ((SeekBar) findViewById(seekBars[type])).setOnSeekBarChangeListener(new EraseSeekBarListener(this, type));
        }
        // The screen starts in erase mode.
        new EraseModeClickListener(this).onClick(eraseIcon);
    }

    /** Reads temp_img.png from the dir an intent names under "image_Uri". */
    public static Bitmap loadImage(Intent intent) {
        // decodeFile returns null when the file is missing or unreadable, so callers can receive a
        // null bitmap.
        return BitmapFactory.decodeFile(new File(intent.getStringExtra("image_Uri"), "temp_img.png").getPath());
    }

    /** Writes the bitmap as temp_img.png into a private dir and returns the dir's path. */
    public static String saveImage(Context context, Bitmap bitmap) {
        // getDir creates the dir when needed, and every call writes the same file name, so each
        // save replaces the one before. HandCropActivity reads this file, and StartupTask 14 saves
        // the cut-out here again.
        File dir = context.getDir("HandCrop", Context.MODE_PRIVATE);
        try (FileOutputStream stream = new FileOutputStream(new File(dir, "temp_img.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            // The dir path is still returned after a failed write, so the reader gets whatever
            // temp_img.png already holds, or nothing.
            e.printStackTrace();
        }
        return dir.getAbsolutePath();
    }

    /** Resets the mode tools' icons and labels to the normal colour. */
    public void resetToolColors() {
        int color = getResources().getColor(R.color.tool_normal);
        // Only the four mode tools are reset; undo, redo and the toggle keep their colours.
        for (ImageView icon : new ImageView[]{eraseIcon, autoIcon, brushIcon, processIcon}) {
            icon.setColorFilter(color);
        }
        for (TextView label : new TextView[]{eraseText, autoText, brushLabel, processText}) {
            label.setTextColor(color);
        }
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Any active network that is connected counts; no active network gives null and so false.
        return info != null && info.isConnected();
    }

    /** Opens the freehand crop on the current image; the cut-out comes back in onActivityResult. */
    public void proceed() {
        Intent intent = new Intent(this, HandCropActivity.class);
        intent.putExtra("image_Uri", saveImage(this, eraseView.getBitmap()));
        // Request code 3 is the value onActivityResult checks.
        startActivityForResult(intent, 3);
    }

    public static void exitEditor(EraseImage eraseImage) {
        eraseImage.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 3: StartupTask 14 sets result 3, while backing out of the crop leaves
        // the cancelled code, so the canvas stays as it was.
        if (requestCode == 3 && resultCode == 3) {
            // The new bitmap is set before the view's updates and invalidate comes last, so the
            // redraw uses the cut-out.
            eraseView.currentBitmap = loadImage(data);
            eraseView.updateBitmap();
            eraseView.pushState();
            eraseView.invalidate();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the screen; it shows or hides the exit panel, so a second back hides
        // it again, and the panel's yes button handles leaving.
        exitLayout.setVisibility(exitLayout.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }
}
