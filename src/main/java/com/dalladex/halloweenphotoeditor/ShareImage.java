/*
 * Shows the share screen for an image whose URI arrives in the "imageToShare-uri" intent extra,
 * and wires buttons that hand that URI to other apps. onCreate gates ad loading on stored consent
 * and connectivity: with both, it loads a native ad and a banner and then either waits on an
 * interstitial already held by AdPreloader or starts a new preloader and the first-time dialog.
 * Without consent preferences it only creates a ConsentManager. Each share method returns early
 * when isOtherAppOnTop sees another package's activity on top, and re-reads the URI extra itself.
 * AppState.appOpenEnabled is cleared while ads load here and recomputed in onRestart, and
 * onDestroy empties the cache directory.
 */
package com.dalladex.halloweenphotoeditor;

import E1.d_2;
import E1.e_2;
import E1.f_2;
import E1.g_2;

import T1.c_2;

import adload.AdPreloader;
import app.ads.NativeAdListener;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.tasks.TaskRunner;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.Re;
import com.google.android.gms.internal.ads.f9;

import consent.ConsentManager;

import app.listeners.LottieProgressUpdateListener;
import app.listeners.CancelDispatchListener;
import app.listeners.DialogCancelClickListener;
import app.listeners.FacebookShareClickListener;
import app.listeners.InstagramClickListener;
import app.listeners.AdRewardCallback;
import app.listeners.RateDialogClickListener;
import listeners.MoreAppsClickListener;
import app.listeners.ShareImageClickListener;
import app.listeners.FeedbackMailClickListener;

import h.m_2;
import app.ads.NativeAdLoadedListener;

import state.AppState;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ShareImage extends m_2 {
    /**
     * showFirstTimeDialog returns without showing anything when the string stored under
     * "isFirstTime" in the "FirstTime" preferences equals this value.
     */
    public final String firstTimeKey;
    /**
     * Holds this activity, used as the Context for the Dialog and the Toast.
     */
    public final ShareImage activity;
    public ImageButton moreButton;
    public ImageButton instagramButton;
    public ImageButton facebookButton;
    public ImageButton shareButton;
    public c_2 interstitialAd;
    public RelativeLayout loadingLayout;
    public AdView bannerAdView;
    public e_2 nativeAd;

    public ShareImage() {
        firstTimeKey = "IsFirstTimeclicked";
        this.activity = this;
        new Handler();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because the window rejects
        // feature requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.share_view_g);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        loadingLayout = findViewById(R.id.loadinglayout1);
        // When the static consent preferences are null, the only work done here is creating a
        // ConsentManager: no ad loads and no dialog shows.
        SharedPreferences sharedPreferences = ConsentManager.preferences;
        if (sharedPreferences != null) {
            if (sharedPreferences.getBoolean("consent", false)) {
                if (isNetworkConnected()) {

                    // Turns off app-open ads while this screen loads its own ads; onRestart
                    // recomputes the flag.
                    AppState.appOpenEnabled = false;
                    d_2 builder3 = new d_2(this, getResources().getString(R.string.admobid_native));
                    builder3.b(new NativeAdLoadedListener(11, this));
                    builder3.c(new NativeAdListener(this, 4));
                    try {
                        // A RemoteException here is only logged; building and loading the native
                        // ad still go ahead.
                        builder3.b.f1(new f9(4, false, -1, false, 1, null, false, 0, 0, false, 0));
                    } catch (RemoteException e5) {
                        Re.h("Failed to specify native ad options", e5);
                    }
                    // The loader built here is kept in nativeAd, and the next step starts a load
                    // with a fresh request.
                    nativeAd = builder3.a();


                    this.nativeAd.b(new g_2(new f_2(4)));
//Banner Ad
                    bannerAdView = findViewById(R.id.adView2);
                    // The banner gets its own request object rather than sharing the native ad's.
                    g_2 adRequest = new g_2(new f_2(4));
                    bannerAdView.a(adRequest);
                    loadingLayout = findViewById(R.id.loadinglayout1);
                    // With an interstitial already held, the loading overlay shows and a task is
                    // posted for 2500 ms while its callback is attached. Otherwise a new
                    // AdPreloader is created and the first-time dialog may show instead.
                    if (AdPreloader.pendingAd != null) {
                        Handler handler = new Handler();
                        loadingLayout.setVisibility(View.VISIBLE);
                        handler.postDelayed(new TaskRunner(22, this), 2500);
                        AdPreloader.pendingAd.b(new AdRewardCallback(2, this));
                    } else {
                        new AdPreloader(this, 0);
                        showFirstTimeDialog();
                    }
                } else {
                    // With consent but no network, this call returns at once because
                    // showFirstTimeDialog checks connectivity first. The dialog can therefore only
                    // appear through the no-consent branch or the branch with no held
                    // interstitial.
                    showFirstTimeDialog();
                }
            } else {
                showFirstTimeDialog();
            }
        } else {
            new ConsentManager(this);
        }
        facebookButton = findViewById(R.id.facebook1);
        instagramButton = findViewById(R.id.instagram1);
        shareButton = findViewById(R.id.share);
        moreButton = findViewById(R.id.moreapp123);
        final RelativeLayout moreButton1 = findViewById(R.id.moreapp);
        // The launching intent must carry "imageToShare-uri", because Uri.parse needs a non-null
        // string.
        final Uri uri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
        Uri.parse("file://" + uri);
        InputStream inputStream = null;
        try {
            // If the URI cannot be opened, inputStream stays null: decodeStream then gets null,
            // close is skipped, and the share button gets no listener below.
            inputStream = getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        BitmapFactory.decodeStream(inputStream);
        try {
            if (inputStream != null) inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        moreButton.setOnClickListener(new MoreAppsClickListener(this));
        instagramButton.setOnClickListener(new InstagramClickListener(this));
        facebookButton.setOnClickListener(new FacebookShareClickListener(this));
        // Only a URI that opened successfully wires the share button. The more-apps, Instagram and
        // Facebook buttons are wired either way.
        if (inputStream != null) {
            shareButton.setOnClickListener(new ShareImageClickListener(this));
        }
    }

    @Override
    public final void onDestroy() {
        // Collects garbage, deletes the cache directory, runs finalization and collects again. The
        // cleanup's exceptions and its false result are both ignored, so super.onDestroy always
        // runs.
        Runtime.getRuntime().gc();

        try {
            this.deleteRecursive(this.getCacheDir());
        } catch (Exception ignored) {
        }

        Runtime.getRuntime().runFinalization();

        Runtime.getRuntime().gc();

        super.onDestroy();
    }

    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory. The first failed
     * child returns false and leaves the remaining entries in place. A null or missing path
     * returns false, and if listing fails the null array throws, which onDestroy's catch absorbs.
     */
    public final boolean deleteRecursive(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();

            for (int i = 0; i < children.length; ++i) {
                if (!this.deleteRecursive(new File(file, children[i]))) {
                    return false;
                }
            }

            return file.delete();
        } else if (file != null && file.isFile()) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * Looks only at the single most recent task and returns true only when its top activity's
     * package differs from this app's. An empty list, or any exception such as a null topActivity,
     * yields false, so sharing goes ahead.
     */
    public final boolean isOtherAppOnTop(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> task = am.getRunningTasks(1);
            if (!task.isEmpty()) {
                ComponentName topActivity = task.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Sends the image to each resolved activity whose class name contains "facebook". With two
     * matches, the same intent is retargeted and started twice; with none, the tap does nothing.
     */
    public void Facebook(View v) {

        if (isOtherAppOnTop(this))
            return;

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TITLE, "HalloweenPhotoEditor App");

        shareIntent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=com.dalladex.halloweenphotoeditor"
        );

        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "HalloweenPhotoEditor App");
        Uri imageUri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
        // This call replaces "text/plain", so queryIntentActivities matches handlers for
        // image/png.
        shareIntent.setType("image/png");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        List<ResolveInfo> activityList = getApplicationContext().getPackageManager().queryIntentActivities(shareIntent, 0);
        for (final ResolveInfo app : activityList) {
            if (app.activityInfo.name.contains("facebook")) {
                final ActivityInfo activity = app.activityInfo;
                final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // setFlags replaces any earlier flags on the intent with exactly these two.
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                shareIntent.setComponent(name);
                startActivity(shareIntent);
            }
        }
    }

    /**
     * The launch intent serves only as an installed check: null shows a toast and stops. The share
     * itself is a separate ACTION_SEND pinned to the same package.
     */
    public void Instagram(View v) {

        if (isOtherAppOnTop(this))
            return;

        PackageManager packageManager = getPackageManager();
        Intent i = packageManager.getLaunchIntentForPackage("com.instagram.android");
        if (i == null) {
            Toast.makeText(this.activity, "Instagram not installed please try later!!!", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        Uri imageUri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
        share.setPackage("com.instagram.android");
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        share.setType("image/jpeg");
        startActivity(share);
    }

    public void ShareImage(View v) {


        if (isOtherAppOnTop(this))
            return;

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        Uri imageUri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
        // The stream and the subject are sent together with the text below.
        shareIntent.setType("image/png");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "HalloweenPhotoEditor");
        // Extras with the same key overwrite each other, so this store link replaces the
        // "HalloweenPhotoEditor" text put just above.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalladex.halloweenphotoeditor");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Created by HalloweenPhotoEditor App");
        // setFlags followed by addFlags leaves both the read and the write URI grants set.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent chooserIntent = Intent.createChooser(shareIntent, "HalloweenPhotoEditor");
        startActivity(chooserIntent);
    }

    /**
     * Re-enables app-open ads when the user comes back, if consent is stored and the device is
     * online. It also creates a ConsentManager if the device is online and the consent preferences
     * are still missing.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        AppState.appOpenEnabled = ConsentManager.preferences != null
                && ConsentManager.preferences.getBoolean("consent", false) && isNetworkConnected();
        if (isNetworkConnected() && ConsentManager.preferences == null) {
            new ConsentManager(this);
        }
    }

    /**
     * Returns true as soon as any network reports CONNECTED. A null manager, a null array or no
     * connected entry all return false.
     */
    public final boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netInfo[] = cm.getAllNetworkInfo();
            if (netInfo != null) {
                for (int i = 0; i < netInfo.length; i++)
                    if (netInfo[i].getState() == android.net.NetworkInfo.State.CONNECTED)
                        return true;
            }
        }
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Returns without a dialog when offline or when the stored flag already equals firstTimeKey.
     * Otherwise it builds the custom dialog, starts its animation and attaches the cancel and
     * button listeners.
     */
    public final void showFirstTimeDialog() {

        if (!isNetworkConnected()) {
            return;
        }

        final SharedPreferences prefs = getSharedPreferences("FirstTime", MODE_PRIVATE);
        String isFirstTime = prefs.getString("isFirstTime", null);
        if (firstTimeKey.equals(isFirstTime)) {
            return;
        }


        System.out.println("==========================");

        final Dialog dialog = new Dialog(this.activity, R.style.custom_splash);
        dialog.setContentView(R.layout.customdialog);


        final Button feedbackButton = (Button) dialog.findViewById(R.id.sugestion);
        final Button dislikeButton2 = (Button) dialog.findViewById(R.id.like2);

        final ImageButton closeButton = (ImageButton) dialog.findViewById(R.id.close);

        final LottieAnimationView animation = (LottieAnimationView) dialog.findViewById(R.id.animation);
        // Produces values from 0 to 1 over 10000 ms; LottieProgressUpdateListener receives each
        // frame's value for the animation view.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(10 * 1000);
        animator.addUpdateListener(new LottieProgressUpdateListener(this, animation));
        animator.start();
        dialog.setOnCancelListener(new CancelDispatchListener(0, this));
        closeButton.setOnClickListener(new DialogCancelClickListener(dialog));
        feedbackButton.setOnClickListener(new FeedbackMailClickListener(this, dialog));
        dislikeButton2.setOnClickListener(new RateDialogClickListener(this, dialog));
        // Showing a dialog on a finishing activity can fail with a window token error, so the
        // dialog is skipped in that case.
        if (!isFinishing()) dialog.show();
    }

}
