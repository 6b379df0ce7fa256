/*
 * Runs the app's start screen. onCreate lays out the views, checks stored consent and the network
 * before any ad loading starts, runs a startup task on its own thread, asks for storage
 * permissions on platform levels 23 through 32, and wires the click listeners. onClick, onClickApp
 * and onMoreApps open other screens or store pages, mostly gated by storage permission, a
 * foreground check and network state. onRequestPermissionsResult handles the two request codes, 2
 * and 51, that onCreate and onClick send, and shows the shared snackbar on a denial. focusHandler
 * is shared: onWindowFocusChanged queues delayed tasks on it and onDestroy clears them before
 * deleting the cache directory.
 */
package com.dalladex.halloweenphotoeditor;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import E1.d_2;
import E1.e_2;
import E1.f_2;
import E1.g_2;

import P2.j_2;

import T1.c_2;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import appopen.OpenAdManager;
import adload.AdPreloader;
import app.ads.NativeAdListener;
import consent.ConsentManager;
import listeners.AdInitListener;
import app.listeners.PrimaryButtonClickListener;
import app.listeners.SecondaryButtonClickListener;
import app.listeners.ConsentClickListener;
import app.listeners.PrivacyPolicyClickListener;
import app.listeners.StoragePermissionActionListener;
import app.listeners.PermissionDeniedActionListener;
import state.AppState;
import app.work.StartupTask;

import app.tasks.TaskRunner;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.Re;
import com.google.android.gms.internal.ads.f9;
import com.google.android.material.snackbar.SnackbarContentLayout;

import h.m_2;
import app.ads.NativeAdLoadedListener;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Most state lives in the public fields at the end of the class. onCreate, the permission results
 * and the click handlers set them, and the other handlers read them.
 */
public class MainActivity extends m_2 {
    /**
     * Within this class it is set only by loadNativeAd, so it stays null unless consent and a
     * network were both present in onCreate.
     */
    public e_2 adLoader;

    public MainActivity() {
        Boolean.parseBoolean(null);
    }

    @SuppressWarnings("all")
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        int SDK_INT = android.os.Build.VERSION.SDK_INT;
        setContentView(R.layout.activity_main);
        getWindow().addFlags(1024);
        topImage = findViewById(R.id.moreApps);
        bottomImage = findViewById(R.id.share);
        MobileAds.a(this, new AdInitListener(1, MainActivity.this));
        new ConsentManager((Context) MainActivity.this);
        // The static preferences are read only after a ConsentManager has been built with this
        // activity. When they are null, another one is built and no ad loading starts for this
        // launch.
        SharedPreferences settings = ConsentManager.preferences;

        if (settings != null) {
            boolean consentStatus = settings.getBoolean("consent", false);
            // Ad loading needs both stored consent (false when the key is missing) and at least
            // one connected network. Only then are app-open ads enabled, the native ad requested
            // and the two preloaders (arguments 1 and 0) and the open-ad manager created.
            if (consentStatus && hasNetworkConnection()) {
                AppState.appOpenEnabled = true;
                loadNativeAd();
                new AdPreloader(MainActivity.this, 1);
                new AdPreloader(MainActivity.this, 0);
                new OpenAdManager(MainActivity.this);
                new ConsentManager((Context) MainActivity.this);
            }
        } else {
            new ConsentManager((Context) MainActivity.this);
        }

        // The task runs off the main thread; shutdown lets it finish and then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        executor.execute(
                new StartupTask(this, 16, executor)
        );
        executor.shutdown();

        ShimmerLayout shimmerLayout = findViewById(R.id.shimmerLayout);
        shimmerLayout.c();

        CardView cardView = findViewById(R.id.adView);
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        float density = getResources().getDisplayMetrics().density;
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        getSharedPreferences("com.dalladex.halloweenphotoeditor", Context.MODE_PRIVATE);

        // Storage permissions are requested only below TIRAMISU and from level 23, where runtime
        // checks exist. Write uses code 2 and read uses code 51, the same codes
        // onRequestPermissionsResult branches on. When neither is granted, both requests go out
        // back to back.
        if (SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (SDK_INT >= 23) {
                if (checkSelfPermission(WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, 2);
                }
            }
            if (SDK_INT >= 23) {
                if (checkSelfPermission(READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{READ_EXTERNAL_STORAGE}, 51);
                }
            }
        }

        AnimationUtils.loadAnimation(MainActivity.this, R.anim.bounce);
        rootLayout = findViewById(R.id.rootLayout);
        primaryButton = findViewById(R.id.buttonPrimary);
        secondaryButton = findViewById(R.id.buttonSecondary);

        // Each listener gets this activity, so its handling can reach the fields and methods here.
        primaryButton.setOnClickListener(new PrimaryButtonClickListener(this));
        secondaryButton.setOnClickListener(new SecondaryButtonClickListener(this));

        bottomImage.setOnClickListener(new ConsentClickListener(this));
        topImage.setOnClickListener(new PrivacyPolicyClickListener(this));
    }

    /**
     * Deletes depth first: each child, in the order file.list returns them, is removed before its
     * parent directory. The first child that fails stops the walk with false and leaves the
     * remaining entries. A null argument, or a path that is neither a directory nor a file,
     * returns false. Example: a directory holding a.tmp and an empty folder x deletes a.tmp, then
     * x, then the directory itself, and returns true only if all three deletes succeed.
     */
    public static boolean deleteRecursively(File file) {

        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(file, children[i]));
                if (!success) {
                    return false;
                }
            }
            return file.delete();
        } else
            return file != null && file.isFile() && file.delete();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removing every queued callback keeps the delayed TaskRunner posts from
        // onWindowFocusChanged from running after the activity is gone.
        focusHandler.removeCallbacksAndMessages(null);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        // Clear the cache directory
        try {
            // The boolean result is ignored and any exception is swallowed, so a cache directory
            // that is only partly deleted does not interrupt destruction.
            deleteRecursively(getCacheDir());
        } catch (Exception localException) {
        }
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

    }

    @Override
    public final void onPause() {
        if (snackbar != null) {
            snackbar.a(3);
        }
        super.onPause();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // As in onCreate, app-open ads need stored consent and a connected network.
        AppState.appOpenEnabled = ConsentManager.preferences != null
                && ConsentManager.preferences.getBoolean("consent", false) && hasNetworkConnection();
        // A new ConsentManager is built only when a network is up and no preferences were loaded
        // yet, so a launch that had none gets another ConsentManager once online.
        if (hasNetworkConnection() && ConsentManager.preferences == null) {
            new ConsentManager((Context) MainActivity.this);
        }
    }

    @Override
    @SuppressWarnings("all")
    public final void onBackPressed() {
        // super.onBackPressed is never called, so back does not finish the activity. It only calls
        // a(3) on any stored snackbar and makes the root layout visible.
        if (snackbar != null) {
            snackbar.a(3);
        }
        rootLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        final Handler handler = focusHandler;
        // Runs on both focus gain and focus loss. Each call queues another run 5000 ms later;
        // earlier queued runs stay until onDestroy removes them.
        handler.postDelayed(new TaskRunner(20, this), 5000);

    }

    /**
     * Below TIRAMISU a click first needs write and then read storage permission. A missing one is
     * requested and the click ends, so the user has to click again after granting. From TIRAMISU
     * on, only the foreground check runs. Both branches then open ChooseActivity with the category
     * extra. REORDER_TO_FRONT brings an existing ChooseActivity forward instead of stacking a new
     * one.
     */
    public void onClick(View paramView) {
        int SDK_INT = Build.VERSION.SDK_INT;
        Intent nextActivity;
        if (SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Without storage access the click only asks for it
            if (SDK_INT >= 23)
                if (checkSelfPermission(WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, 2);
                    return;
                }
            if (SDK_INT >= 23)
                if (checkSelfPermission(READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{READ_EXTERNAL_STORAGE}, 51);
                    return;
                }
            // The click is dropped while the top task belongs to another package.
            if (isOtherAppInForeground(this)) {
                return;
            }
            // table selects frames and polka selects frames1. Any other view keeps the value an
            // earlier click left in the field, which is null before any such click.
            switch (paramView.getId()) {
                default:
                    break;
                case R.id.table:
                    category = "frames";
                    break;
                case R.id.polka:
                    category = "frames1";
                    break;
            }
            nextActivity = new Intent(MainActivity.this, ChooseActivity.class);
            nextActivity.putExtra("category", category);
            nextActivity.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(nextActivity);

        } else {
            if (isOtherAppInForeground(this)) {
                return;
            }

            switch (paramView.getId()) {
                default:
                    break;
                case R.id.table:
                    category = "frames";
                    break;
                case R.id.polka:
                    category = "frames1";
                    break;
            }

            nextActivity = new Intent(MainActivity.this, ChooseActivity.class);
            nextActivity.putExtra("category", category);
            nextActivity.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(nextActivity);
        }
    }

    /**
     * Each listing has two clickable views, its icon and its name, which open the same page
     * through ACTION_VIEW. Any other id returns before startActivity, so intent is always assigned
     * when it is used.
     */
    public void onClickApp(View paramView) {
        int id = paramView.getId();
        Intent intent;

        switch (id) {
            default:
                return;

            case R.id.img_kid_icon:
            case R.id.t_kid_name:
                intent = new Intent("android.intent.action.VIEW", Uri.parse(
                        "https://play.google.com/store/apps/details?id=com.example.kidsphotoeditor&hl=en_IN&gl=US"));
                break;

            case R.id.img_fight_icon:
            case R.id.t_fight_name:
                intent = new Intent("android.intent.action.VIEW", Uri.parse(
                        "https://play.google.com/store/apps/details?id=com.example.fightphotoeditor&hl=en_IN&gl=US"));
                break;

            case R.id.img_army_icon:
            case R.id.t_army_name:
                intent = new Intent("android.intent.action.VIEW", Uri.parse(
                        "https://play.google.com/store/apps/details?id=com.example.armyphotosuit.policesuit.suit&hl=en_IN&gl=US"));
                break;
        }

        startActivity(intent);
    }

    /**
     * Checks the foreground first and the network second. Without a connection the user gets a
     * short toast instead of the developer page.
     */
    public void onMoreApps(View paramView) {
        if (isOtherAppInForeground(this)) {
            return;
        }
        if (this.hasNetworkConnection()) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(
                    "https://play.google.com/store/apps/developer?id=Example+Studio"));
            startActivity(intent);
        } else {
            Toast.makeText(this, "Please Connect To Internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks at the single most recent running task and returns true only when its top activity
     * belongs to a package other than the given context's. An empty list, or any exception from
     * the service lookup or the task query, gives false, so callers go ahead with the click.
     */
    public final boolean isOtherAppInForeground(Context c) {
        try {
            ActivityManager activityManager = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
            if (!taskInfo.isEmpty()) {
                ComponentName topActivity = taskInfo.get(0).topActivity;
                if (!topActivity.getPackageName().equals(c.getPackageName())) {
                    // returns true if another application is running
                    return true;
                }
            }
        } catch (Exception ignored) {

        }
        return false;
    }

    @Override
    @SuppressWarnings("all")
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Code 2 is the write request. Only the first result is read; an empty result array throws
        // inside the try and is swallowed, so a cancelled request shows nothing. On a denial, the
        // object from P2.m_2.f replaces snackbar, gets PermissionDeniedActionListener and a red
        // action view, and h is called on it.
        if (requestCode == 2) {
            try {

                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                    snackbar = P2.m_2.f(findViewById(android.R.id.content));
                    snackbar.g(new PermissionDeniedActionListener(MainActivity.this));
                    ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getActionView()
                            .setTextColor(Color.RED);
                    snackbar.h();
                }
            } catch (Exception localException) {
            }
        } else if (requestCode == 51 && grantResults.length > 0) {
            // Only the first result is examined; a cancelled request (no results) is ignored. On a
            // grant, any snackbar still showing is dismissed.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean checkCardState = Environment.getExternalStorageDirectory().canWrite();
                if (snackbar != null) {
                    snackbar.a(3);
                }
            } else {
                // The read denial differs from the write denial only in its listener,
                // StoragePermissionActionListener, and in also turning the message text white.
                snackbar = P2.m_2.f(findViewById(android.R.id.content));
                snackbar.g(new StoragePermissionActionListener(MainActivity.this));
                // Changing message text color
                ((TextView) snackbar.i.findViewById(R.id.snackbar_text))
                        .setTextColor(Color.WHITE);
                ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getActionView()
                        .setTextColor(Color.RED);
                snackbar.h();
            }
        }
    }

    /**
     * Returns true as soon as any network from getAllNetworkInfo is CONNECTED, whatever its type.
     * A missing service or a null array gives false. The boxed Boolean is unboxed where callers
     * combine it with &&.
     */
    public final Boolean hasNetworkConnection() {
        ConnectivityManager connManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connManager != null) {
            NetworkInfo[] netInfo = connManager.getAllNetworkInfo();
            if (netInfo != null) {
                for (int i = 0; i < netInfo.length; i++) {
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Called from onCreate only when consent and a network are present. The builder gets the
     * native ad unit string, NativeAdLoadedListener and NativeAdListener, and an options object
     * passed to builder.b.f1. The built result is stored in adLoader, and b is then called on it
     * with a g_2 made from f_2(4).
     */
    public final void loadNativeAd() {
        d_2 builder = new d_2(MainActivity.this,
                getResources().getString(R.string.a_native_admob));
        builder.b(new NativeAdLoadedListener(11, this));

        builder.c(new NativeAdListener(this, 3));
        try {
            // A RemoteException here goes to Re.h, and the method still builds adLoader and calls
            // b on it.
            builder.b.f1(new f9(4, false, -1, false, 1, null, false, 0, 0, false, 1 - 1));
        } catch (RemoteException Remote) {
            Re.h("Failed to specify native ad options", Remote);
        }
        adLoader = builder.a();
        f_2 requestBuilder = new f_2(4);

        adLoader.b(new g_2(requestBuilder));

    }

    /**
     * Carries the category chosen by the last matching click in onClick into the extra of every
     * later ChooseActivity launch.
     */
    public String category;
    public ImageView topImage, bottomImage;
    public static final int DEFAULT_FLAG = 0;
    public RelativeLayout rootLayout;
    public Button primaryButton, secondaryButton;
    public c_2 consentHelper;
    /**
     * Shared by both permission-denial branches. onPause, onBackPressed and a read grant call a(3)
     * on whichever one was stored last. It stays null until the first denial.
     */
    public P2.m_2 snackbar;
    /**
     * new Handler() binds to the looper of the thread that constructs the activity, so queued
     * TaskRunner posts run on that thread.
     */
    public final Handler focusHandler = new Handler();

}
