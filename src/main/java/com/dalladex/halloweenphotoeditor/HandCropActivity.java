/*
 * The freehand crop screen loads the photo through EraseImage.loadImage and fits it into a
 * screen-sized bitmap that HandCropView draws and traces on. The traced points live in
 * HandCropView's static touchPoints, which clearPoints empties and resetCropState reuses. The
 * buttons' listeners take this activity and read its public fields, and StartupTask 14 later cuts
 * fittedPhoto's area from the result and scales it back to photo's size.
 */
package com.dalladex.halloweenphotoeditor;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.listeners.CropConfirmClickListener;
import app.listeners.DrawOnImageClickListener;
import app.listeners.HandCropView;
import app.listeners.HideColorButtonClickListener;
import app.listeners.HideCropButtonClickListener;
import app.listeners.HideViewClickListener;
import app.listeners.ResetColorClickListener;
import app.listeners.ResetCropClickListener;
import app.listeners.ShowColorButtonClickListener;

import h.m_2;

/**
 * Freehand crop. Shows the photo named by "image_Uri" with HandCropView over it to trace an
 * outline; confirm cuts the outline out (TaskRunner 18) and returns it with result code 3.
 */
public class HandCropActivity extends m_2 {
    public Bitmap photo, fittedPhoto;
    public Bitmap originalBitmap;
    public Bitmap croppedBitmap;
    public HandCropView cropView;
    public ImageView confirmIcon, colorIcon;
    public TextView confirmLabel, colorLabel;
    public View colorPanel;
    public View cropButtonPanel;
    public View hintView;
    public View delayedView;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_crop);
        photo = EraseImage.loadImage(getIntent());
        // HandCropView takes its bitmap 1:1 and sizes its magnifier from the screen: the photo is
        // fitted into a screen-sized bitmap, and StartupTask 14 returns its part at the photo's size.
        DisplayMetrics screen = getResources().getDisplayMetrics();
        // The smaller ratio keeps the whole photo on screen. For example, a 2000x1000 photo on a
        // 1080x1920 screen gives min(0.54, 1.92) = 0.54, so the fitted photo is 1080x540.
        float scale = Math.min((float) screen.widthPixels / photo.getWidth(), (float) screen.heightPixels / photo.getHeight());
        fittedPhoto = Bitmap.createScaledBitmap(photo, Math.round(photo.getWidth() * scale), Math.round(photo.getHeight() * scale), true);
        // Holds one int per fitted pixel, so memory grows with the screen-sized area.
        int[] pixels = new int[fittedPhoto.getWidth() * fittedPhoto.getHeight()];
        fittedPhoto.getPixels(pixels, 0, fittedPhoto.getWidth(), 0, 0, fittedPhoto.getWidth(), fittedPhoto.getHeight());
        // A new ARGB_8888 bitmap starts fully transparent, so the area outside the fitted photo
        // stays see-through.
        originalBitmap = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
        // The stride is the fitted width, which copies the rows into the top-left corner without
        // stretching.
        originalBitmap.setPixels(pixels, 0, fittedPhoto.getWidth(), 0, 0, fittedPhoto.getWidth(), fittedPhoto.getHeight());
        ((ImageView) findViewById(R.id.mainImage)).setImageBitmap(originalBitmap);
        cropView = new HandCropView(this, originalBitmap, findViewById(R.id.previewImage), findViewById(R.id.previewLayout));
        ((FrameLayout) findViewById(R.id.cropContainer)).addView(cropView);
        confirmIcon = findViewById(R.id.confirmIcon);
        confirmLabel = findViewById(R.id.confirmLabel);
        colorIcon = findViewById(R.id.colorIcon);
        colorLabel = findViewById(R.id.colorLabel);
        colorPanel = findViewById(R.id.colorPanel);
        cropButtonPanel = findViewById(R.id.cropButtonPanel);
        hintView = findViewById(R.id.hintView);
        delayedView = findViewById(R.id.confirmButton);
        delayedView.setOnClickListener(new CropConfirmClickListener(this));
        findViewById(R.id.colorButton).setOnClickListener(new ShowColorButtonClickListener(this));
        findViewById(R.id.colorReset).setOnClickListener(new ResetColorClickListener(this));
        findViewById(R.id.colorCancel).setOnClickListener(new HideColorButtonClickListener(this));
        findViewById(R.id.cropReset).setOnClickListener(new ResetCropClickListener(this));
        findViewById(R.id.cropClose).setOnClickListener(new HideCropButtonClickListener(this));
        findViewById(R.id.drawButton).setOnClickListener(new DrawOnImageClickListener(this));
        hintView.setOnClickListener(new HideViewClickListener(this));
    }

    /** Drops the traced outline so a new one can be drawn. */
    public void clearPoints() {
        // touchPoints is static and shared by every HandCropView, so this clears the outline for
        // all of them.
        HandCropView.touchPoints.clear();
        cropView.isDrawing = true;
        cropView.hasFirstPoint = false;
        cropView.invalidate();
    }

    /** Starts the crop over: clears the outline and shows the photo as loaded. */
    public static void resetCropState(HandCropActivity activity) {
        // Any bitmap the view was given since onCreate is dropped in favour of the screen-sized
        // original.
        activity.cropView.bitmap = activity.originalBitmap;
        activity.clearPoints();
    }
}
