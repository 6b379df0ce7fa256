/*
 * Drives ChooseActivity through gallery and camera photos, the crop options, Done, Back and its
 * ads. start passes the category extra: "frames" leads to ImageEditor and "frames1" to
 * ProfileActivity. Every activity started goes into controllers, so tearDown can destroy each one
 * and stop its timer. Photos are generated PNG bytes with a red top-left quarter, so the tests can
 * check where the image ends up and which way it faces after fitting, cropping and turning. setUp
 * goes online and builds a ConsentManager before every test.
 */
package com.dalladex.halloweenphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import adload.AdPreloader;
import com.google.android.gms.ads.nativead.NativeAdView;
import consent.ConsentManager;
import state.AppState;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import android.graphics.BitmapFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChooseActivityTest {
    /**
     * Holds every activity a test starts, in order; several tests start more than one, and the
     * Back test reads index 1 as its second start.
     */
    private final List<ActivityController<ChooseActivity>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        // Every test starts online; the ad test goes offline at its end, and the next setUp turns
        // this back on.
        MainActivityTest.online(true);
        new ConsentManager(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Each controller is taken down in lifecycle order; any activity left running would keep
        // its timer going into later tests.
        for (ActivityController<ChooseActivity> controller : controllers) {
            controller.pause().stop().destroy();   // stops their polling timers
        }
    }

    private ChooseActivity start(String category) {
        // setup() runs create, start, resume and makes the activity visible, so the buttons can be
        // clicked at once.
        ActivityController<ChooseActivity> controller = Robolectric.buildActivity(ChooseActivity.class,
                new Intent().putExtra("category", category)).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** A w x h PNG photo: red top-left quarter, blue elsewhere. */
    private static byte[] photo(int w, int h) {
        // For photo(600, 400) the red pixels are those with x < 300 and y < 200.
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                photo.setPixel(x, y, x < w / 2 && y < h / 2 ? Color.RED : Color.BLUE);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument, so the decoded pixels match the ones
        // set here.
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** Picks bytes from the gallery (null: a Uri that cannot be read). */
    private static void pick(ChooseActivity activity, byte[] bytes) {
        // The gallery button must start an ACTION_PICK for a result; the picked Uri is then fed
        // back as that result's data.
        activity.findViewById(R.id.gallerybutton).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // The ids only keep the two Uris apart; id 404 gets no registered stream, so reading it
        // fails just as an unreadable picked file would.
        Uri uri = Uri.parse("content://media/external/images/media/" + (bytes == null ? 404 : 7));
        if (bytes != null) {
            shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        // Idling runs the work the result posted, so the loaded bitmap and the dialog state are
        // final before the asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void galleryPhotoIsFittedBelowTheTopBarIntoTheCropView() {
        ChooseActivity activity = start("frames");
        pick(activity, photo(600, 400));
        // 320 x 470 px screen, 50 px top bar: 600 x 400 fits as 320 x 213.
        assertEquals(View.VISIBLE, activity.cropLayout.getVisibility());
        // 400 * 320 / 600 is 213.3, which is cut down to 213.
        assertEquals(320, activity.bitmap.getWidth());
        assertEquals(213, activity.bitmap.getHeight());
        // The progress dialog is closed again whether the photo loads or fails to load.
        assertFalse(activity.progressDialog.isShowing());

        ChooseActivity unreadable = start("frames");
        pick(unreadable, null);
        assertFalse(unreadable.progressDialog.isShowing());
        // A photo that could not be read leaves the crop view hidden.
        assertEquals(View.INVISIBLE, unreadable.cropLayout.getVisibility());
    }

    /** Takes a photo whose file the camera fills with bytes (null: leaves no file). */
    private static void shoot(ChooseActivity activity, byte[] bytes) throws IOException {
        // A ResolveInfo for ACTION_IMAGE_CAPTURE is registered in the shadow package manager, so
        // the capture intent resolves to an activity.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        activity.findViewById(R.id.camerabutton).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The camera writes to the EXTRA_OUTPUT Uri from the app's FileProvider; the part of its
        // path after /external_files/ is the file's name inside getExternalFilesDir(null), which
        // lets the test write that file itself.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.dalladex.halloweenphotoeditor.fileprovider", output.getAuthority());
        File file = new File(activity.getExternalFilesDir(null), output.getPath().substring("/external_files/".length()));
        if (bytes == null) {
            // Deleting the file makes it look as if the camera wrote nothing.
            file.delete();
        } else {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
        }
        // The data is null, as cameras given EXTRA_OUTPUT return, so the activity has to read the
        // image back from the file.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
    }

    @Test
    public void cameraPhotoIsReadBackThroughTheFileProvider() throws IOException {
        ChooseActivity activity = start("frames1");
        shoot(activity, photo(900, 1200));
        assertEquals(View.VISIBLE, activity.cropLayout.getVisibility());
        // The area is 320 x 420 (470 less the 50 px bar); 900 x 1200 is bound by its height, 420 /
        // 1200 = 0.35, and 900 * 0.35 = 315.
        assertEquals(315, activity.bitmap.getWidth());
        assertEquals(420, activity.bitmap.getHeight());

        ChooseActivity narrow = start("frames1");
        // A 4 x 900 photo is rejected with the Bitmap toast and leaves the crop view hidden.
        shoot(narrow, photo(4, 900));
        assertEquals("Incompatible image Bitmap", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, narrow.cropLayout.getVisibility());

        ChooseActivity broken = start("frames1");
        shoot(broken, null);
        // A capture that left no file ends in the try-and-catch toast.
        assertEquals("Incompatible image try and catch", ShadowToast.getTextOfLatestToast());

        // canShowAd is set just before a cancelled capture; after 1500 ms of looper time it is
        // false again.
        AppState.canShowAd = true;
        shadowOf(broken).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertFalse(AppState.canShowAd);
    }

    @Test
    public void cropOptionsFixTheRatioFreeItAndRotate() {
        ChooseActivity activity = start("frames");
        pick(activity, photo(600, 400));
        // Before any option is chosen the crop spans the whole fitted photo.
        assertEquals(320, activity.cropImageView.getCroppedImage().getWidth());   // the whole 320 x 213 photo
        activity.findViewById(R.id.second_option).performClick();
        activity.findViewById(R.id.third_option).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Bitmap square = activity.cropImageView.getCroppedImage();
        assertEquals(square.getWidth(), square.getHeight());

        activity.findViewById(R.id.first_option).performClick();
        // One quarter turn makes the 320 x 213 photo 213 x 320, and its height of 320 shows the
        // crop still covers all of it.
        assertEquals(320, activity.cropImageView.getCroppedImage().getHeight());   // turned once: 213 x 320
        activity.findViewById(R.id.third_option).performClick();
        Bitmap free = activity.cropImageView.getCroppedImage();
        // Two quarter turns later the whole photo is upside down: red now bottom-right.
        assertEquals(320, free.getWidth());
        assertEquals(213, free.getHeight());
        // The fitted red quarter is x < 160 and y < 107; after a half turn it lies at x >= 160 and
        // y >= 107, so (240, 160) is red and (80, 50) is blue.
        assertEquals(Color.RED, free.getPixel(240, 160));
        assertEquals(Color.BLUE, free.getPixel(80, 50));
    }

    @Test
    public void doneSavesTheCropAndOpensTheEditorOfTheCategory() throws IOException {
        ChooseActivity activity = start("frames");
        pick(activity, photo(600, 400));
        activity.findViewById(R.id.doneButton).performClick();
        // The save is given a second of looper time to finish before the next started activity is
        // read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEditor.class.getName(), editor.getComponent().getClassName());
        // The editor receives a directory in image_Uri, with the crop saved inside it as
        // temp_img.png.
        File saved = new File(editor.getStringExtra("image_Uri"), "temp_img.png");
        try (FileInputStream in = new FileInputStream(saved)) {
            Bitmap crop = BitmapFactory.decodeStream(in);
            assertEquals(activity.cropImageView.getCroppedImage().getWidth(), crop.getWidth());
            // The crop covers the whole photo, so its top-left pixel is still in the red quarter.
            assertEquals(Color.RED, crop.getPixel(0, 0));
        }
        // After Done the crop view is hidden again.
        assertEquals(View.INVISIBLE, activity.cropLayout.getVisibility());

        ChooseActivity profile = start("frames1");
        pick(profile, photo(600, 400));
        profile.findViewById(R.id.doneButton).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The same steps in category frames1 open ProfileActivity instead.
        assertEquals(ProfileActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backHidesTheCropViewThenLeavesAndPicUriSurvivesRecreation() {
        ChooseActivity activity = start("frames");
        pick(activity, photo(600, 400));
        // The first Back only hides the crop view; the second one finishes the activity.
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, activity.cropLayout.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        start("frames").picUri = Uri.parse("content://com.dalladex.halloweenphotoeditor.fileprovider/external_files/shot.jpg");
        // Index 1 is the activity started just above, since index 0 is this test's first start.
        ActivityController<ChooseActivity> controller = controllers.get(1);
        Uri photo = controller.get().picUri;
        // recreate builds a new activity from the saved instance state, so the equal Uri shows
        // that picUri is saved and restored.
        controller.recreate();
        assertEquals(photo, controller.get().picUri);
    }

    @Test
    public void adsLoadOnlineAndTheTimerPollsTheDoneButton() throws InterruptedException {
        // Cleared so the assertion below shows that this start loaded an ad.
        AdPreloader.loadedAd = null;
        ChooseActivity activity = start("frames");
        assertTrue(((ViewGroup) activity.findViewById(R.id.ad_container)).getChildAt(0) instanceof NativeAdView);
        assertEquals(1, activity.bannerAdView.getChildCount());
        assertTrue(AdPreloader.loadedAd != null);

        activity.progressDialog = ProgressDialog.show(activity, "Please wait", "Loading");
        // Real sleeps are used because the polling timer runs on wall-clock time, not the paused
        // looper; idling afterwards runs what it posted to the main thread.
        Thread.sleep(400);
        ShadowLooper.idleMainLooper();
        // While the dialog shows, the save button is disabled; once it is dismissed, the next poll
        // enables it.
        assertFalse(activity.saveButton.isEnabled());
        activity.progressDialog.dismiss();
        Thread.sleep(400);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.saveButton.isEnabled());

        MainActivityTest.online(false);
        // Offline, the banner view stays null.
        assertNull(start("frames").bannerAdView);
    }
}
