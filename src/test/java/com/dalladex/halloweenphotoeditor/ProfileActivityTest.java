/*
 * Robolectric tests drive ProfileActivity through real clicks and synthetic MotionEvents, then
 * read back its public fields, the bitmap inside each ImageView and the image matrix. Before each
 * test, setUp clears the static ad state, which resetAdState clears again afterwards. It then
 * writes a small photo file and launches the screen on it. The touch and twoFingers helpers build
 * multi-pointer events on a shared clock that only moves forward, and they are package-visible so
 * another test class can reuse them. Several expected coordinates assume a 320-px screen width,
 * giving a 320x160 fitted photo.
 */
package com.dalladex.halloweenphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import T1.c_2;
import adload.AdPreloader;
import app.listeners.AdRewardCallback;
import consent.ConsentManager;
import state.AppState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The frame screen ("frames1") on a 40x20 photo whose red rises from left to right. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    private ProfileActivity profile;
    /**
     * Event time for touch. It is static, so it keeps growing across calls and test classes, 20 ms
     * per event, and gesture code always sees time move forward.
     */
    private static long time;

    private ProfileActivity open() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "in");
        dir.mkdirs();
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                // Red rises by 6 per column, from 0 at x=0 to 234 at x=39, so a mirror or colour
                // change shows at a fixed pixel. Green and blue stay at 100 and 50.
                photo.setPixel(x, y, Color.rgb(x * 6, 100, 50));
            }
        }
        // The activity is given the directory, not the file, and reads temp_img.png inside it;
        // aMissingPhotoClosesTheScreen shows that a directory without it finishes the screen.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "temp_img.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("image_Uri", dir.getAbsolutePath());
        // setup() takes the activity through create, start and resume, and makes it visible.
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        // the layout pass runs the container-size work (ProfileLayoutListener)
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Runs both before and after every test because these statics outlive an activity: a loaded ad
     * or consent preferences left by one test would change what the next activity's ad code does.
     */
    @Before
    @After
    public void resetAdState() {
        AdPreloader.loadedAd = null;
        ConsentManager.preferences = null;
        AppState.canShowAd = false;
    }

    @Before
    public void setUp() throws Exception {
        // Called again by hand because JUnit does not fix the order of several @Before methods,
        // and open() must see cleared ad state.
        resetAdState();
        profile = open();
    }

    /**
     * Assumes the view holds a BitmapDrawable; any other drawable fails with ClassCastException.
     */
    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Sends one touch event with a pointer at each (x, y) pair; also used by ImageEditorTest. */
    static void touch(View target, int action, float... xy) {
        // Integer division, so a trailing odd value is ignored. Pointer i gets id i and
        // coordinates xy[2i], xy[2i+1].
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        // downTime stays 0 for every event; metaState, buttonState, deviceId, edgeFlags, source
        // and flags are 0, and both precisions are 1. For POINTER_DOWN and POINTER_UP the caller
        // must put the pointer index into action.
        target.dispatchTouchEvent(MotionEvent.obtain(0, time += 20, action, n, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Puts a second finger down at (x2, y2), moves both to the next positions, lifts both. */
    static void twoFingers(View target, float x1, float y1, float x2, float y2, float... moves) {
        touch(target, MotionEvent.ACTION_DOWN, x1, y1);
        // Pointer index 1 is shifted into the action so the event marks the second finger as the
        // one going down.
        touch(target, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x1, y1, x2, y2);
        // moves is read four values at a time (x1, y1, x2, y2), so its length must be a multiple
        // of four.
        for (int i = 0; i < moves.length; i += 4) {
            touch(target, MotionEvent.ACTION_MOVE, moves[i], moves[i + 1], moves[i + 2], moves[i + 3]);
            // Keeps the last positions so both up events are sent where the fingers ended, not
            // where they started.
            x1 = moves[i]; y1 = moves[i + 1]; x2 = moves[i + 2]; y2 = moves[i + 3];
        }
        touch(target, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x1, y1, x2, y2);
        touch(target, MotionEvent.ACTION_UP, x1, y1);
    }

    @Test
    public void thePhotoSitsInTheSquareContainerUnderTheFrameEachButtonShows() {
        // screenWidth is the activity's own measure; the container, both frame sides and the
        // fitted photo width must all equal it.
        int side = profile.screenWidth;
        assertEquals(side, profile.imageContainer.getWidth());
        assertEquals(side, profile.frameWidth);
        assertEquals(side, profile.frameHeight);
        // the 40x20 photo is fitted to the container's width and centred
        assertEquals(side, shown(profile.imageView).getWidth());
        assertEquals(side / 2, shown(profile.imageView).getHeight());
        float[] values = new float[9];
        profile.imageView.getImageMatrix().getValues(values);
        // The photo is side/2 tall inside a side-tall container, so centring puts it (side -
        // side/2) / 2 = side/4 down, which is 80 px on a 320-px screen.
        assertEquals(side / 4f, values[Matrix.MTRANS_Y], 0.01);

        int[] buttons = {R.id.framesButton, R.id.frame_button_1, R.id.frame_button_2, R.id.frame_button_3,
                R.id.frame_button_4, R.id.frame_button_5, R.id.frame_button_6, R.id.frame_button_7,
                R.id.frame_button_8, R.id.frame_button_9};
        int[] frames = {R.drawable.frame0, R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4,
                R.drawable.frame5, R.drawable.frame6, R.drawable.frame7, R.drawable.frame8, R.drawable.frame9};
        // Walks from frame9 back to frame0, so every click switches to a frame different from the
        // one before it.
        for (int i = buttons.length - 1; i >= 0; i--) {
            profile.findViewById(buttons[i]).performClick();
            Bitmap frame = shown(profile.resultView);
            assertEquals(side, frame.getWidth());
            // Frames are scaled to the container, so the test compares a single colour: the
            // resource's top-left pixel against the result's pixel (2, 2).
            assertEquals(BitmapFactory.decodeResource(profile.getResources(), frames[i]).getPixel(0, 0), frame.getPixel(2, 2));
            // frameButton holds the button clicked last.
            assertSame(profile.findViewById(buttons[i]), profile.frameButton);
        }
    }

    @Test
    public void gesturesMoveTurnScaleAndFadeThePhotoAndOtherPinchesZoomIt() {
        // drag: the first move starts the pan, the second reports (30, 50); the photo's centre was (160, 160)
        touch(profile.imageView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(profile.imageView, MotionEvent.ACTION_MOVE, 110, 120);
        touch(profile.imageView, MotionEvent.ACTION_MOVE, 130, 150);
        touch(profile.imageView, MotionEvent.ACTION_UP, 130, 150);
        float[] values = new float[9];
        profile.imageView.getImageMatrix().getValues(values);
        // Centre (160, 160) moved by (30, 50) becomes (190, 210). The matrix translation is that
        // centre less half the 320x160 bitmap: x = 190 - 160 = 30, y = 210 - 80 = 130.
        assertEquals(190 - 160, values[Matrix.MTRANS_X], 0.01);
        assertEquals(210 - 80, values[Matrix.MTRANS_Y], 0.01);

        // two fingers nearly level moved up 40 px lower the opacity by 40
        twoFingers(profile.imageView, 100, 200, 200, 210, 100, 160, 200, 170);
        // Starting from full opacity, 255 - 40 = 215.
        assertEquals(215, profile.imageView.getImageAlpha());
        // the second finger turns from (100, 0) to (100, 50) from the first: atan(0.5) = 26.57 degrees
        twoFingers(profile.imageView, 100, 200, 200, 200, 100, 200, 200, 250);
        assertEquals(26.57, profile.rotation, 0.01);
        // a vertical pinch: the first move (200 to 300 px apart) starts it, the second (to 400) scales by 4/3
        twoFingers(profile.imageView, 160, 35, 160, 235, 160, 0, 160, 300, 160, -50, 160, 350);
        // 400 / 300 = 4/3; the jump from 200 to 300 on the first move does not count toward the
        // scale.
        assertEquals(4 / 3f, profile.scale, 0.01);
        profile.imageView.getImageMatrix().getValues(values);
        // The matrix combines the scale with the earlier 26.57-degree turn, so MSCALE_X is scale
        // times cos(rotation), about 1.333 x 0.894 = 1.193.
        assertEquals(4 / 3f * Math.cos(Math.toRadians(26.57)), values[Matrix.MSCALE_X], 0.01);

        // a pinch that starts beside the toolbar buttons reaches the activity: its factor, 300 to 400 px apart
        float y = profile.getWindow().getDecorView().getHeight() - 30;
        // Both fingers sit at x = 2 near the bottom of the decor view, not on the image view. The
        // moves keep the first finger still and pull the second upward.
        twoFingers(profile.getWindow().getDecorView(), 2, y, 2, y - 200, 2, y, 2, y - 300, 2, y, 2, y - 400);
        profile.imageView.getImageMatrix().getValues(values);
        // An MSCALE_X of exactly 4/3 with no x offset means the matrix now carries no turn (cos 0
        // = 1) and none of the earlier drag.
        assertEquals(4 / 3f, values[Matrix.MSCALE_X], 0.01);
        assertEquals(0, values[Matrix.MTRANS_X], 0.01);
    }

    @Test
    public void eachFilterChangesThePhotoAndTheOriginalButtonRestoresIt() {
        // (160, 80) is the centre of the 320x160 fitted photo; cachedBitmap keeps the unfiltered
        // pixels.
        int original = profile.cachedBitmap.getPixel(160, 80);
        // Relies on the nineteen filter ids being consecutive integers in R.
        for (int id = R.id.profile_filter_1; id <= R.id.profile_filter_19; id++) {
            profile.findViewById(id).performClick();
            assertNotEquals(original, shown(profile.imageView).getPixel(160, 80));
            assertSame(profile.findViewById(id), profile.filterButton);
        }
        profile.findViewById(R.id.profile_filter_15).performClick();
        // Filter 15 inverts each channel: green 100 becomes 155, blue 50 becomes 205, and red
        // becomes 255 minus the original red.
        assertEquals(Color.rgb(255 - Color.red(original), 155, 205), shown(profile.imageView).getPixel(160, 80));
        profile.findViewById(R.id.profile_filter_6).performClick();
        int grey = shown(profile.imageView).getPixel(160, 80);
        // Filter 6 makes red, green and blue equal.
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));

        profile.findViewById(R.id.watercolourFilterButton).performClick();
        // watercolourFilterButton acts as the original button: it clears activeFilter and shows
        // the unfiltered photo.
        assertNull(profile.activeFilter);
        assertEquals(original, shown(profile.imageView).getPixel(160, 80));
    }

    @Test
    public void filtersAndFramesButtonsShowOneStripAtATime() {
        // Filters show first. tabButton switches to frames, colours tabLabel as selected and
        // statusView white; each toggleButton click then swaps the two strips.
        assertEquals(View.VISIBLE, profile.filterScroll.getVisibility());
        assertEquals(View.INVISIBLE, profile.frameScroll.getVisibility());
        profile.tabButton.performClick();
        assertEquals(View.INVISIBLE, profile.filterScroll.getVisibility());
        assertEquals(View.VISIBLE, profile.frameScroll.getVisibility());
        assertEquals(profile.getColor(R.color.tool_selected), profile.tabLabel.getCurrentTextColor());
        assertEquals(profile.getColor(R.color.white), profile.statusView.getCurrentTextColor());
        profile.toggleButton.performClick();
        assertEquals(View.VISIBLE, profile.filterScroll.getVisibility());
        assertEquals(View.INVISIBLE, profile.frameScroll.getVisibility());
        profile.toggleButton.performClick();
        assertEquals(View.INVISIBLE, profile.filterScroll.getVisibility());
    }

    @Test
    public void flipMirrorsThePhotoAndTheFilterSourceAndASecondTapRestoresThem() {
        profile.flipButton.performClick();
        Bitmap mirrored = shown(profile.imageView);
        // Mirroring makes a new bitmap from resultBitmap with an x scale of -1 instead of changing
        // resultBitmap.
        assertSame(profile.resultBitmap, shadowOf(mirrored).getCreatedFromBitmap());
        assertEquals(-1, scaleX(shadowOf(mirrored).getCreatedFromMatrix()), 0);
        // baseBitmap, the source later filters read, is mirrored too, so a filter applied after a
        // flip keeps the flip.
        assertSame(profile.cachedBitmap, shadowOf(profile.baseBitmap).getCreatedFromBitmap());
        assertEquals(-1, scaleX(shadowOf(profile.baseBitmap).getCreatedFromMatrix()), 0);
        assertEquals(R.drawable.flip_vertical, shadowOf(profile.flipButton.getDrawable()).getCreatedFromResId());

        profile.flipButton.performClick();
        // The second tap drops the mirrored copies: baseBitmap is cachedBitmap again, the view
        // shows resultBitmap, and its left-edge pixel matches the unflipped photo.
        assertSame(profile.cachedBitmap, profile.baseBitmap);
        assertSame(profile.resultBitmap, shown(profile.imageView));
        assertEquals(profile.cachedBitmap.getPixel(0, 80), shown(profile.imageView).getPixel(0, 80));
        // flipLabel's colour is reset by delayed work, which 300 ms of main-looper time runs.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(profile.getColor(R.color.colorAccent), profile.flipLabel.getCurrentTextColor());
    }

    private static float scaleX(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void saveCapturesTheFramedPhotoAndOpensTheStickerScreen() throws Exception {
        // Save shows the progress dialog at once and completes on the looper; one second of
        // main-looper time covers the capture and the activity start.
        profile.findViewById(R.id.saverButton).performClick();
        assertTrue(profile.progressDialog.isShowing());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(StickerAndTextViewActivity.class.getName(), next.getComponent().getClassName());
        // The next screen receives a directory, and the capture is written as temp_img.png inside
        // it, the same layout open() uses for this screen.
        File saved = new File(next.getStringExtra("imageToShare-uri"), "temp_img.png");
        Bitmap capture = BitmapFactory.decodeStream(new FileInputStream(saved));
        // The capture is taken of captureLayout, so its width equals that view's width.
        assertEquals(profile.findViewById(R.id.captureLayout).getWidth(), capture.getWidth());
        assertFalse(profile.progressDialog.isShowing());

        // with another app in front the capture is saved, but no screen opens over it
        ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
        other.topActivity = new ComponentName("com.example.other", "com.example.other.Main");
        shadowOf((ActivityManager) profile.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(other));
        profile.findViewById(R.id.saverButton).performClick();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(profile).getNextStartedActivity());
        assertFalse(profile.progressDialog.isShowing());
    }

    @Test
    public void aMissingPhotoClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("image_Uri", new File(RuntimeEnvironment.getApplication().getFilesDir(), "none").getPath());
        // create() alone is enough: the missing file is noticed during creation and the activity
        // is already finishing.
        assertTrue(Robolectric.buildActivity(ProfileActivity.class, intent).create().get().isFinishing());
    }

    @Test
    public void backShowsTheExitPanelNoStaysYesLeaves() {
        // Back shows the exit overlay instead of leaving. hideProfileButton hides it and keeps the
        // screen; closeButton finishes it.
        profile.onBackPressed();
        assertEquals(View.VISIBLE, profile.overlayLayout.getVisibility());
        profile.hideProfileButton.performClick();
        assertEquals(View.INVISIBLE, profile.overlayLayout.getVisibility());
        assertFalse(profile.isFinishing());
        profile.onBackPressed();
        profile.closeButton.performClick();
        assertTrue(profile.isFinishing());
    }

    @Test
    public void withConsentBannersLoadAndTheLoadedInterstitialShowsAfterTheOverlay() throws Exception {
        // The flag is written to the 'consent' preferences, and those preferences are put into the
        // static ConsentManager.preferences before a new activity opens.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("consent", 0);
        prefs.edit().putBoolean("consent", true).commit();
        ConsentManager.preferences = prefs;
        profile = open();
        // Each banner container gets one ad view added.
        assertEquals(1, profile.AD_VIEW_1.getChildCount());
        assertEquals(1, profile.AD_VIEW_2.getChildCount());
        // no interstitial was loaded yet: this screen loads one, the next one shows it
        c_2 ad = AdPreloader.loadedAd;
        profile = open();
        // The interstitial shows behind adContainer. After the 2.5 s run below, the overlay hides,
        // canShowAd is set and a new ad replaces the one shown.
        assertEquals(View.VISIBLE, profile.adContainer.getVisibility());
        assertTrue(ad.p instanceof AdRewardCallback);
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, profile.adContainer.getVisibility());
        assertTrue(AppState.canShowAd);
        assertNotSame(ad, AdPreloader.loadedAd);

        // without consent no banner loads
        prefs.edit().putBoolean("consent", false).commit();
        // Without consent, AD_VIEW_1 is never assigned.
        assertNull(open().AD_VIEW_1);
    }
}
