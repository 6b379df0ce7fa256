/*
 * Lets the user take a photo with the camera or pick one from the gallery, then shows it scaled to
 * the screen in a crop view. onCreate wires the buttons to listeners and sets up ads only when
 * consent is stored and a network is up. openCamera creates a temp JPEG file, builds a content URI
 * for it in picUri and starts capture with request code 1888; openGallery starts a pick with code
 * 20. onActivityResult decodes and scales the camera photo itself, but hands the gallery URI to an
 * image load that reports to CropImageLoadCallback. picUri is saved and restored with the instance
 * state so a camera result can still find its file after the activity is recreated, and
 * AppStatus.active is cleared on most failure and back paths and set again in onRestart.
 */
package com.dalladex.halloweenphotoeditor;

import E1.d_2;
import E1.e_2;
import E1.f_2;
import E1.g_2;

import app.listeners.EraseView;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.bumptech.glide.b_2;
import com.bumptech.glide.o_2;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.Re;
import com.google.android.gms.internal.ads.f9;
import com.theartofdev.edmodo.cropper.CropImageView;

import appopen.OpenAdManager;
import adload.AdPreloader;
import app.ads.NativeAdListener;
import consent.ConsentManager;
import app.listeners.AspectRatioClickListener;
import app.listeners.CropImageLoadCallback;
import app.listeners.DelayedPreviewClickListener;
import listeners.FirstOptionClickListener;
import app.listeners.FlagResetRunnable;
import app.listeners.HalloweenApplication;
import listeners.OptionClickListener;
import listeners.PollingTask;
import app.listeners.ProgressClickListener;
import status.AppStatus;

import h.m_2;
import app.ads.NativeAdLoadedListener;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

public class ChooseActivity extends m_2 {
    public static final int DEFAULT_FLAGS = 0;

    public CropImageView cropImageView;
    public RelativeLayout cropLayout;
    public Button firstOptionButton;
    public Button secondOptionButton;
    public Button thirdOptionButton;
    public ImageButton cameraButton;
    public ImageButton galleryButton;
    public Bitmap bitmap;
    public String filePath;
    public Button saveButton;
    public ProgressDialog progressDialog;
    public EraseView adHelper;
    public final int sdkVersion = Build.VERSION.SDK_INT;
    public String category;
    /**
     * Output target handed to the camera; read back in onActivityResult for request 1888, because
     * the camera writes to this file instead of returning the image in the result data.
     */
    public Uri picUri = null;
    /**
     * Replaced with a fresh Handler in both cancel branches of onActivityResult before a delayed
     * task is posted.
     */
    public Handler handler = new Handler();
    /**
     * Refers to this activity and serves as the context for the gallery image load.
     */
    public final ChooseActivity activity = this;

    public e_2 nativeAd;
    public AdView bannerAdView;

    /**
     * Deletes a file, or a directory after all its children depth-first; returns false on null or
     * on a path that is neither, and stops at the first child that fails, leaving the rest in
     * place.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list())
                if (!deleteRecursive(new File(fileOrDirectory, child)))
                    return false;

            // Reached only after every child is gone, since a non-empty directory can't be
            // deleted.
            return fileOrDirectory.delete();

        } else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        }
        return false;
    }

    /**
     * Dispatches on request code and result: 1888 is the capture started by openCamera, 20 the
     * pick started by openGallery; any other code or result does nothing.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1888 && resultCode == RESULT_OK) {
            final Uri selectedImageUri = picUri;
            System.out.println("#### selectedImageUri " + picUri);
            if (selectedImageUri != null) {

                try {

                    InputStream imageStream;
                    try {
                        imageStream = getContentResolver().openInputStream(
                                selectedImageUri);

                    } catch (FileNotFoundException e) {
                        // With a null stream no bitmap is decoded, so the code ends in the outer
                        // catch that hides the crop area and shows an error toast.
                        AppStatus.active = false;
                        e.printStackTrace();
                        imageStream = null;
                    }
                    final Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                    if (imageStream != null) {
                        imageStream.close();
                    }

                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    int dwidth = displayMetrics.widthPixels;
                    int dheight = displayMetrics.heightPixels;
                    final float density = displayMetrics.density;

                    // Height kept for the top bar, 50 dp in pixels; e.g. 150 px at density 3.0.
                    int topHeight = (int) (50 * density);


                    int sizeRatio;
                    bitmap = selectedImage;
                    // Available height is the screen height minus the top bar.
                    sizeRatio = dheight - topHeight;


                    int bwidth, bheight;
                    bwidth = bitmap.getWidth();
                    bheight = bitmap.getHeight();
                    int width, height;
                    width = dwidth;

                    height = sizeRatio;
                    // Scales the bitmap to fit inside the area below the top bar, keeping its aspect ratio
                    if (bheight != height || bwidth != width) {
                        float nwidth = width;
                        float nheight = height;

                        float rw, rh;

                        // The smaller ratio is used so both sides fit; e.g. a 4000x3000 photo on a
                        // 1080x2190 area gives rw 0.27 and rh 0.73, so r is 0.27 and the result is
                        // 1080x810, while a smaller image gets r above 1 and is scaled up.
                        rw = nwidth / bwidth;
                        rh = nheight / bheight;

                        float r = rw;
                        if (rh < rw)
                            r = rh;

                        bwidth = (int) (bwidth * r);
                        bheight = (int) (bheight * r);

                    }
                    // Also runs when no scaling was needed, in which case the size stays the same.
                    bitmap = Bitmap.createScaledBitmap(bitmap, bwidth, bheight, true);

                    // Images that end up 10 px or less on either side are rejected.
                    if (bitmap == null || bitmap.getHeight() <= 10 || bitmap.getWidth() <= 10) {
                        AppStatus.active = false;
                        cropLayout.setVisibility(View.INVISIBLE);
                        String text = "Incompatible image Bitmap";
                        int duration = Toast.LENGTH_SHORT;

                        Toast toast = Toast.makeText(this, text, duration);
                        toast.show();
                    } else {

                        cropLayout.setVisibility(View.VISIBLE);
                        // Sizes the crop view to the scaled bitmap so the crop area matches the
                        // image exactly.
                        cropImageView.getLayoutParams().width = bitmap.getWidth();
                        cropImageView.getLayoutParams().height = bitmap.getHeight();
                        System.out.println("###################" + bitmap.getWidth() + " ### " + bitmap.getHeight());
                        cropImageView.setImageBitmap(bitmap);
                        cropImageView.q.setAspectRatioX(5);
                        cropImageView.q.setAspectRatioY(5);

                        cropImageView.setFixedAspectRatio(true);
                        cropImageView.setFixedAspectRatio(false);
                        // The second option button is highlighted and the first reset to the
                        // normal color after each successful load.
                        secondOptionButton.setTextColor(getResources().getColor(R.color.buttoncolorhighlight));
                        firstOptionButton.setTextColor(getResources().getColor(R.color.buttoncolor));
                    }
                } catch (Exception e) {
                    AppStatus.active = false;
                    cropLayout.setVisibility(View.INVISIBLE);
                    String text = "Incompatible image try and catch";
                    int duration = Toast.LENGTH_SHORT;

                    Toast toast = Toast.makeText(this, text, duration);
                    toast.show();
                }
            } else {
                AppStatus.active = false;
                String text = "No camera uri";
                int duration = Toast.LENGTH_SHORT;

                Toast toast = Toast.makeText(this, text, duration);
                toast.show();
            }
        } else if (requestCode == 1888 && resultCode == RESULT_CANCELED) {

            // Cancelling the camera posts a FlagResetRunnable with 1 after 1500 ms; the gallery
            // cancel branch below passes 2.
            handler = new Handler();
            handler.postDelayed(new FlagResetRunnable(1), 1500);
        } else if (requestCode == 20 && resultCode == RESULT_OK) {

            // The dialog opens before the load starts, and the load finishes asynchronously in
            // CropImageLoadCallback.
            progressDialog = ProgressDialog.show(this, "Please wait",
                    "Loading");
            // Unlike the camera path, the picked image's URI comes back in the result data.
            final Uri selectedImageUri = data.getData();
            System.out.println("%%%%%%%%%%%%sdddfsdfsfds 1: " + selectedImageUri.toString());

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int dwidth = displayMetrics.widthPixels;
            int dheight = displayMetrics.heightPixels;
            float density = displayMetrics.density;

            // Loads the picked image as a bitmap, sized to the area below the top bar
            com.bumptech.glide.c_2.c(this.activity,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            o_2 requestManager = b_2.a(this.activity).t.b(this.activity);
            com.bumptech.glide.m_2 bitmapRequest = new com.bumptech.glide.m_2(requestManager.p, requestManager, Bitmap.class,
                    requestManager.q).a(o_2.z);
            com.bumptech.glide.m_2 loadRequest = bitmapRequest.z(selectedImageUri);
            if ("android.resource".equals(selectedImageUri.getScheme())) {
                loadRequest = bitmapRequest.u(loadRequest);
            }
            com.bumptech.glide.m_2 sizedRequest = loadRequest
                    .a(new y1.e_2().h(dwidth, (int) (dheight - (50 * density))));
            sizedRequest.y(new CropImageLoadCallback(this, selectedImageUri), sizedRequest);

        } else if (requestCode == 20 && resultCode == RESULT_CANCELED) {
            handler = new Handler();
            handler.postDelayed(new FlagResetRunnable(2), 1500);
        }


    }

    /**
     * Ads are set up only when ConsentManager already holds preferences with consent true and a
     * network is connected; with no preferences yet a ConsentManager is created instead, and the
     * view and button wiring below runs in every case.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.bggallery);

        SharedPreferences sharedPreferences = ConsentManager.preferences;
        if (sharedPreferences != null) {
            if (sharedPreferences.getBoolean("consent", false)) {
                if (isNetworkConnected()) {
                    AppStatus.active = false;

                    d_2 builder
                            = new d_2(
                            this,
                            getResources().getString(R.string.native_id));
                    builder.b(new NativeAdLoadedListener(10, this));
                    builder.c(new NativeAdListener(this, 1));
                    try {
                        builder.b.f1(new f9(4, false, -1, false, 1, null, false, 0, 0, false, 0));
                    } catch (RemoteException e) {
                        Re.h("Failed to specify native ad options", e);
                    }
                    nativeAd = builder.a();

                    f_2 adListenerHolder = new f_2(4);

                    nativeAd.b(new g_2(adListenerHolder));

                    bannerAdView = findViewById(R.id.bAdView);
                    f_2 adListenerHolder2 = new f_2(4);
                    g_2 adListener2 = new g_2(adListenerHolder2);
                    bannerAdView.a(adListener2);
                    // OpenAdManager is created only when HalloweenApplication.appCache is null;
                    // AdPreloader gets 1 when AdPreloader.loadedAd is null, or 0 when a loaded ad
                    // exists but AdPreloader.pendingAd is null.
                    if (HalloweenApplication.appCache == null) {
                        new OpenAdManager(this);
                    }
                    if (AdPreloader.loadedAd == null) {
                        new AdPreloader(this, 1);
                    } else if (AdPreloader.pendingAd == null) new AdPreloader(this, 0);


                }
            }
        } else {
            new ConsentManager(this);
        }
        final ShimmerLayout shimmerFrameLayout = this.findViewById(R.id.shimmer_view_container2);
        shimmerFrameLayout.c();
        PreferenceManager.getDefaultSharedPreferences(this);

        // Installs a VmPolicy built with no detections; StrictMode exists from SDK 9 on.
        if (Build.VERSION.SDK_INT >= 9) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .build());
        }


        galleryButton = this.findViewById(R.id.gallerybutton);
        cameraButton = this.findViewById(R.id.camerabutton);
        cropImageView = this.findViewById(R.id.cropImageView);
        cropLayout = this.findViewById(R.id.cropLayout);
        firstOptionButton = this.findViewById(R.id.first_option);
        secondOptionButton = this.findViewById(R.id.second_option);
        thirdOptionButton = this.findViewById(R.id.third_option);
        saveButton = this.findViewById(R.id.doneButton);
        // The crop area starts hidden and is shown only after an image loads.
        cropLayout.setVisibility(View.INVISIBLE);


        CardView b = this.findViewById(R.id.topLayout);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int dwidth = displayMetrics.widthPixels;
        float density = getResources().getDisplayMetrics().density;
        category = this.getIntent().getStringExtra("category");
        System.out.println("######################### cat name " + category);

        // Both image sources share OptionClickListener: 0 for the camera button, 1 for the gallery
        // button.
        cameraButton.setOnClickListener(new OptionClickListener(this,0));

        galleryButton.setOnClickListener(new OptionClickListener(this,1));


        firstOptionButton.setTextColor(getResources().getColor(R.color.buttoncolor));
        findViewById(R.id.first_option).setOnClickListener(new FirstOptionClickListener(this));
        findViewById(R.id.second_option).setOnClickListener(new AspectRatioClickListener(this));
        findViewById(R.id.third_option).setOnClickListener(new DelayedPreviewClickListener(this));
        findViewById(R.id.doneButton).setOnClickListener(new ProgressClickListener(this));
    }

    /**
     * Recycles the bitmap, then deletes the cache directory with all its contents; an exception
     * from that deletion is swallowed so the remaining steps still run.
     */
    @Override
    public final void onDestroy() {

        if (bitmap != null)
            bitmap.recycle();

        super.onDestroy();
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        try {
            deleteRecursive(getCacheDir());
        } catch (Exception e) {

        }
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Does nothing when no app handles image capture or the temp file can't be created.
     */
    public void openCamera(View view) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
                System.out.println("#### photoFile " + photoFile);
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            if (photoFile != null) {
                // The root map and authority used below come from this provider object for the
                // app's authority string.
                E.g_2 SD_CARD_ROOT = FileProvider.c(0, this, "com.dalladex.halloweenphotoeditor.fileprovider");
                String path;

                try {
                    path = photoFile.getCanonicalPath();
                } catch (IOException ex) {
                    throw new IllegalArgumentException("Failed to resolve canonical path for " + photoFile);
                }

                // Picks the longest configured root that contains the photo file
                Map.Entry root = null;
                for (Map.Entry current : (Set<Map.Entry>) SD_CARD_ROOT.b.entrySet()) {
                    final String rootPath = ((File) current.getValue()).getPath();
                    // A root is taken only if it contains the path and is longer than the current
                    // match, so a nested root beats its parent.
                    if ((E.g_2.a(path, rootPath)) && (root == null || rootPath.length() > ((File) root.getValue()).getPath().length())) {
                        root = current;
                    }
                }

                if (root == null) {
                    throw new IllegalArgumentException("Failed to find configured root that contains " + path);
                }

                String r = ((File) root.getValue()).getPath();
                // Strips the root and its separator; e.g. root /data/files and path
                // /data/files/Pictures/JPEG_x.jpg give Pictures/JPEG_x.jpg, and a root ending in a
                // slash is not cut one character further.
                String tmpFilePath = path.substring(r.endsWith("/") ? r.length() : r.length() + 1);

                Uri.Builder uriBuilder = new Uri.Builder().scheme("content").authority(SD_CARD_ROOT.a);
                // The root's key becomes the first path segment, and slashes in the remainder stay
                // unencoded so it remains a multi-segment path.
                String encodedPath = Uri.encode((String) root.getKey()) + "/" + Uri.encode(tmpFilePath, "/");
                Uri photoURI = uriBuilder.encodedPath(encodedPath).build();
                // Stored before launch so onActivityResult and onSaveInstanceState can find the
                // file.
                picUri = photoURI;
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(cameraIntent, 1888);
            }
        }
    }

    /**
     * Creates an empty file named from JPEG_ and the current timestamp in the app's external
     * Pictures directory; createTempFile adds random characters before .jpg, so two calls within
     * one second still get different names.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        image.getAbsolutePath();
        return image;
    }

    /**
     * Returns true as soon as any network reports CONNECTED; false when the manager or the list is
     * null or none is connected. getAllNetworkInfo is deprecated, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    public final Boolean isNetworkConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connMgr != null) {
            NetworkInfo[] netInfo = connMgr.getAllNetworkInfo();

            if (netInfo != null) {
                for (NetworkInfo ni : netInfo) {
                    if (ni.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A back press while the crop area is visible only hides it; the activity finishes only when
     * the crop area is already hidden.
     */
    @Override
    public final void onBackPressed() {
        AppStatus.active = false;
        if (cropLayout.getVisibility() == View.VISIBLE) {
            cropLayout.setVisibility(View.INVISIBLE);
        } else {
            finish();
        }
    }

    @Override
    public final void onPause() {

        super.onPause();
    }

    /**
     * Sets AppStatus.active again and, when online with no consent preferences yet, starts
     * consent.
     */
    @Override
    public final void onRestart() {

        super.onRestart();
        AppStatus.active = true;
        if (isNetworkConnected()) {
            if (ConsentManager.preferences == null) {
                new ConsentManager(this);
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
        // Restores the camera URI saved in onSaveInstanceState so a capture result arriving after
        // recreation can still read the photo.
        picUri = savedInstanceState.getParcelable("picUri");
    }

    @Override
    public final void onResume() {

        super.onResume();
        // The save button is enabled again on every resume.
        saveButton.setEnabled(true);

        // On SDK 27 and up, each resume starts a new Timer that runs a PollingTask at once and
        // then every 200 ms.
        if (Build.VERSION.SDK_INT >= 27) {
            Timer pollTimer = new Timer();
            PollingTask pollTask = new PollingTask(this);
            pollTimer.schedule(pollTask, 0, 200);
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        outState.putParcelable("picUri", picUri);
    }


    /**
     * Nothing is stored here since the pick result carries its URI in the returned data.
     */
    public void openGallery(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 20);
    }
}
