/*
 * Runnable posted from the profile screen with two actions. Action 0 captures the capture layout
 * into a bitmap and writes it as a PNG into the app's private HalloweenPhotoEditor directory. If
 * this app is still in front, it opens the sticker and text screen with that directory's path. It
 * then dismisses the progress dialog and restores the save button and title colors. Any other
 * action hides the ad container, calls the preloaded ad's c with the activity and sets canShowAd.
 */
package app.listeners;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import adload.AdPreloader;
import state.AppState;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.ProfileActivity;
import com.dalladex.halloweenphotoeditor.StickerAndTextViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public final class SaveProfileImageRunnable implements Runnable {
    public final int action;
    public final ProfileActivity activity;

    public SaveProfileImageRunnable(ProfileActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ProfileActivity profile = activity;
        switch (action) {
            case 0: {
                View rootView = profile.findViewById(R.id.captureLayout);
                // The drawing cache is enabled only long enough to copy it, and the copy supplies
                // the width and height of the final bitmap.
                rootView.setDrawingCacheEnabled(true);
                Bitmap viewCache = Bitmap.createBitmap(rootView.getDrawingCache());
                rootView.setDrawingCacheEnabled(false);
                Bitmap result = Bitmap.createBitmap(viewCache.getWidth(), viewCache.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                // The view is drawn again onto a fresh ARGB_8888 bitmap, and that bitmap, not the
                // cache copy, is the one saved.
                rootView.draw(canvas);
                Context appContext = profile.getApplicationContext();
                File directory = new ContextWrapper(appContext).getDir("HalloweenPhotoEditor", 0);
                // The file name is fixed, so each capture overwrites the previous temp_img.png.
                File file = new File(directory, "temp_img.png");
                FileOutputStream stream = null;
                try {
                    stream = new FileOutputStream(file);
                    // The quality value 100 has no effect for PNG, which is lossless.
                    result.compress(Bitmap.CompressFormat.PNG, 100, stream);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        stream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                // The intent carries the directory's path rather than the file's.
                String imgUriPath = directory.getAbsolutePath();
                Context appCtx = profile.getApplicationContext();
                boolean otherAppInForeground = false;
                try {
                    // getRunningTasks(1) returns at most the top task; if its package differs from
                    // this app's, the next screen is not opened.
                    List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) appCtx.getSystemService(Context.ACTIVITY_SERVICE))
                            .getRunningTasks(1);
                    if (!runningTasks.isEmpty()
                            && !runningTasks.get(0).topActivity.getPackageName().equals(appCtx.getPackageName())) {
                        otherAppInForeground = true;
                    }
                } catch (Exception ignored) {
                }
                // If the task query throws, the flag stays false and the next screen still opens.
                if (!otherAppInForeground) {
                    Intent intent = new Intent(profile, StickerAndTextViewActivity.class);
                    intent.putExtra("imageToShare-uri", imgUriPath);
                    profile.startActivity(intent);
                }
                // The dialog is dismissed only after the next activity, if any, has been started.
                profile.progressDialog.dismiss();
                profile.saveButton.setColorFilter(profile.getResources().getColor(R.color.colorAccent));
                profile.titleView.setTextColor(profile.getResources().getColor(R.color.colorAccent));
                return;
            }
            default:
                profile.adContainer.setVisibility(View.INVISIBLE);
                AdPreloader.loadedAd.c(profile);
                // This sets canShowAd to true, unlike the click handlers here, which all clear it.
                AppState.canShowAd = true;
                return;
        }
    }
}
