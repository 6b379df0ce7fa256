package app.work;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.data.DataCache;
import app.tasks.TaskRunner;

import com.dalladex.halloweenphotoeditor.EraseImage;
import com.dalladex.halloweenphotoeditor.HandCropActivity;
import com.google.common.util.concurrent.ListenableFuture;

import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;

/**
 * Runs one of several jobs chosen by id, like TaskRunner: 13 hands a delegated worker's result
 * back to WorkManager, 14 finishes the freehand crop, 15 and 16 are MainActivity's background
 * fetch into DataCache.
 */
public final class StartupTask implements Runnable {
    public final Object target;
    public final int id;
    public final Object extra;

    public StartupTask(Object target, int id, Object extra) {
        this.target = target;
        this.id = id;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 13: {
                // The delegate's future has completed: unless the constraints became unmet
                // meanwhile (then a retry), the worker's result takes the delegate's outcome.
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
                synchronized (worker.v) {
                    if (worker.w) {
                        worker.x.j(new B0.k_2());
                    } else {
                        worker.x.l((ListenableFuture) this.extra);
                    }
                }
                return;
            }
            case 14: {
                HandCropActivity activity = (HandCropActivity) this.target;
                Intent intent = new Intent();
                Bitmap cutOut = Bitmap.createBitmap((Bitmap) this.extra, 0, 0, activity.fittedPhoto.getWidth(), activity.fittedPhoto.getHeight());
                intent.putExtra("image_Uri", EraseImage.saveImage(activity, Bitmap.createScaledBitmap(cutOut, activity.photo.getWidth(), activity.photo.getHeight(), true)));
                activity.setResult(3, intent);
                activity.progressDialog.dismiss();
                activity.finish();
                return;
            }
            case 15:
            case 16: {
                // 15 comes from TaskRunner 20, whose target is MainActivity; 16 from MainActivity.
                Context context = (Context) (id == 15 ? ((TaskRunner) target).target : target);
                // The page's address is a setting (manifest meta-data "policy_url"). A failed load
                // leaves the cache empty, so TaskRunner 20 tries again.
                try {
                    Bundle settings = context.getPackageManager().getApplicationInfo(
                            context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                    URLConnection connection = new URL(settings.getString("policy_url")).openConnection();
                    connection.setConnectTimeout(10000);
                    try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                        DataCache.cached = scanner.next();
                    }
                } catch (Exception ignored) {
                }
                return;
            }
            default: {
                return;
            }
        }
    }
}
