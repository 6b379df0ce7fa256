/*
 * Robolectric tests cover the photo editor screen: gestures on its image, the background grid, the
 * colour filters, flipping, the round trip through the eraser, moving on to the text screen, the
 * back-press exit panel and the interstitial shown at start. setUp resets static consent, ad and
 * app-open fields, which otherwise keep their values between tests. It then builds the activity
 * from a directory holding a 40 x 20 photo written by photoDir. Touch helpers come from
 * ProfileActivityTest, and looper idling runs the delayed work the editor posts.
 */
package com.dalladex.halloweenphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import adload.AdPreloader;
import adstate.AdState;
import state.AppState;
import consent.ConsentManager;

import static com.dalladex.halloweenphotoeditor.ProfileActivityTest.touch;
import static com.dalladex.halloweenphotoeditor.ProfileActivityTest.twoFingers;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class ImageEditorTest {
    private ImageEditor editor;

    /** Writes a 40x20 photo whose colour changes from column to column into dir/temp_img.png. */
    private static String photoDir(String name, int blue) throws Exception {
        // mkdirs is harmless when the directory already exists, so the same name can be written
        // again in one run.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        dir.mkdirs();
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                // Red rises by 6 per column, from 0 at x 0 to 234 at x 39, and green stays 100.
                // The blue argument marks which photo a later pixel came from, such as 250 for the
                // eraser's result.
                photo.setPixel(x, y, Color.rgb(x * 6, 100, blue));
            }
        }
        // PNG is lossless and ignores the quality argument, so the exact colours survive the save.
        // Try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "temp_img.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The directory is returned, not the file: the editor is given a directory under
        // "image_Uri" and expects temp_img.png inside it.
        return dir.getAbsolutePath();
    }

    @Before
    public void setUp() throws Exception {
        // A new process starts with no consent read, no ad loaded and app-open ads off.
        ConsentManager.preferences = null;
        AdPreloader.loadedAd = null;
        AppState.appOpenEnabled = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditor.class)
                .putExtra("image_Uri", photoDir("in", 50));
        editor = Robolectric.buildActivity(ImageEditor.class, intent).setup().get();
    }

    @Test
    public void gesturesMoveTurnScaleAndFadeThePhoto() {
        // drag: the first move starts the pan, the second reports (30, 50) from the down point
        touch(editor.touchImage, MotionEvent.ACTION_DOWN, 100, 100);
        touch(editor.touchImage, MotionEvent.ACTION_MOVE, 110, 120);
        touch(editor.touchImage, MotionEvent.ACTION_MOVE, 130, 150);
        touch(editor.touchImage, MotionEvent.ACTION_UP, 130, 150);
        float[] values = new float[9];
        // getValues fills the 3 x 3 matrix row by row. MTRANS_X and MTRANS_Y are its translation.
        editor.touchImage.getImageMatrix().getValues(values);
        assertEquals(30, values[Matrix.MTRANS_X], 0.01);
        assertEquals(50, values[Matrix.MTRANS_Y], 0.01);

        // two fingers nearly level moved up 40 px lower the opacity by 40
        twoFingers(editor.touchImage, 100, 200, 200, 210, 100, 160, 200, 170);
        // 255 - 40 = 215, so the photo starts fully opaque and the finger movement maps one pixel
        // to one alpha step.
        assertEquals(215, editor.alpha);
        assertEquals(215, editor.touchImage.getImageAlpha());

        // the second finger turns from (100, 0) to (100, 50) from the first: atan(0.5) = 26.57 degrees
        twoFingers(editor.touchImage, 100, 200, 200, 200, 100, 200, 200, 250);
        // A downward turn on screen counts as a positive angle, since screen y grows downward.
        assertEquals(26.57, editor.rotation, 0.01);

        // a vertical pinch: the first move (200 to 300 px apart) starts it, the second (to 400) scales by 4/3
        twoFingers(editor.touchImage, 160, 135, 160, 335, 160, 85, 160, 385, 160, 35, 160, 435);
        assertEquals(4 / 3f, editor.scale, 0.01);
        editor.touchImage.getImageMatrix().getValues(values);
        // For a matrix that is both scaled and turned, MSCALE_X is scale times the cosine of the
        // angle. The earlier turn therefore carries into the pinch: 1.333 * 0.894 = 1.19.
        assertEquals(4 / 3f * Math.cos(Math.toRadians(26.57)), values[Matrix.MSCALE_X], 0.01);

        // a pinch beside the photo reaches the activity: its factor, 300 to 400 px apart
        View decor = editor.getWindow().getDecorView();
        // The fingers sit 30 px above the bottom of the window at x 2, away from the photo, so
        // touchImage does not take this gesture.
        float y = decor.getHeight() - 30;
        twoFingers(decor, 2, y, 2, y - 200, 2, y, 2, y - 300, 2, y, 2, y - 400);
        editor.currentImage.getImageMatrix().getValues(values);
        // The activity's pinch scales currentImage rather than touchImage. That matrix holds no
        // turn, so MSCALE_X is the bare 4/3 factor.
        assertEquals(4 / 3f, values[Matrix.MSCALE_X], 0.01);
    }

    @Test
    public void backgroundListShowsTheTappedBackground() {
        // saveButton opens the background list, held in filterPanel.
        editor.saveButton.performClick();
        assertEquals(View.VISIBLE, editor.filterPanel.getVisibility());
        ViewGroup grid = (ViewGroup) editor.filterList.getChildAt(0);
        assertEquals(20, grid.getChildCount());
        // Each grid entry is a group whose first child is the thumbnail image.
        ImageView third = (ImageView) ((ViewGroup) grid.getChildAt(2)).getChildAt(0);
        assertTrue(third.getDrawable() instanceof BitmapDrawable);

        third.performClick();
        Bitmap bg3 = BitmapFactory.decodeResource(editor.getResources(), R.drawable.bg_3);
        Bitmap shown = ((BitmapDrawable) editor.hintImage.getDrawable()).getBitmap();
        // The chosen background is scaled to the screen width, and its top-left pixel must still
        // match the decoded resource.
        assertEquals(editor.screenWidth, shown.getWidth());
        assertEquals(bg3.getPixel(0, 0), shown.getPixel(0, 0));
        assertEquals(View.INVISIBLE, editor.filterPanel.getVisibility());
    }

    @Test
    public void eachFilterKindChangesPixelsAsItSays() {
        Bitmap sample = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        sample.setPixel(0, 0, Color.rgb(100, 50, 200));
        // Each row pairs a button with the colour it must give the sample pixel (100, 50, 200).
        // Invert gives 255 minus each channel (155, 205, 55). Brightness adds 40 per channel (140,
        // 90, 240). Black and white uses the luma weights 0.299 * 100 + 0.587 * 50 + 0.114 * 200 =
        // 82.
        int[][] filters = {
                {R.id.filter_invert, Color.rgb(155, 205, 55)},
                {R.id.filter_brightness, Color.rgb(140, 90, 240)},
                {R.id.filter_black_white, Color.rgb(82, 82, 82)},
                // tone curve through (0,0), (100,159), (255,255)
                {R.id.filter_contrast, Color.rgb(159, 80, 221)},
                // StyleHelper.addColorOverlay colour overlay (0.8, 0, 0) at 30%
                {R.id.filter_red, Color.rgb(131, 35, 140)},
                // green pop (0.5, 1, 0), not red pop's (1, 0.5, 0)
                {R.id.filter_green_pop, Color.rgb(108, 112, 140)}};
        for (int[] filter : filters) {
            View button = editor.findViewById(filter[0]);
            button.performClick();
            // Every filter click marks its own button as selected and shows previewBitmap in
            // currentImage.
            assertSame(button, editor.selectedFilterButton);
            assertSame(editor.previewBitmap, ((BitmapDrawable) editor.currentImage.getDrawable()).getBitmap());
            assertEquals(filter[1], editor.activeFilter.e(sample).getPixel(0, 0));
        }
        // filter_original_2 clears the filter but selects filter_original, so two buttons share
        // one selection.
        editor.findViewById(R.id.filter_original_2).performClick();
        assertNull(editor.activeFilter);
        assertSame(editor.findViewById(R.id.filter_original), editor.selectedFilterButton);
    }

    @Test
    public void flipMirrorsThePhotoAndASecondTapRestoresIt() {
        editor.brushButton.performClick();
        // the default graphics mode copies no pixels through a matrix: check the mirror it was made with
        assertSame(editor.baseBitmap, shadowOf(editor.sourceBitmap).getCreatedFromBitmap());
        float[] values = new float[9];
        shadowOf(editor.sourceBitmap).getCreatedFromMatrix().getValues(values);
        // An x scale of -1 with a y scale of 1 mirrors the photo left to right.
        assertEquals(-1, values[Matrix.MSCALE_X], 0);
        assertEquals(1, values[Matrix.MSCALE_Y], 0);
        // The button's icon swaps to flip_vertical after the first tap and back to flip_horizontal
        // after the second.
        assertEquals(R.drawable.flip_vertical, shadowOf(editor.brushButton.getDrawable()).getCreatedFromResId());
        editor.brushButton.performClick();
        // The second tap puts back the very same baseBitmap object rather than mirroring the
        // mirror again.
        assertSame(editor.baseBitmap, editor.sourceBitmap);
        assertEquals(R.drawable.flip_horizontal, shadowOf(editor.brushButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void adjustTogglesTheFilterStrip() {
        // Each tap toggles the filter strip between VISIBLE and INVISIBLE.
        editor.adjustButton.performClick();
        assertEquals(View.VISIBLE, editor.toolScroll.getVisibility());
        editor.adjustButton.performClick();
        assertEquals(View.INVISIBLE, editor.toolScroll.getVisibility());
    }

    @Test
    public void eraseOpensTheEraserAndItsResultReloadsThePhotoWithTheFilter() throws Exception {
        // A filter is chosen first so that it can be checked to survive the eraser round trip.
        editor.findViewById(R.id.filter_invert).performClick();
        editor.eraseToolButton.performClick();
        // The eraser is opened from posted work, so the looper must run before an activity has
        // been started.
        idleMainLooper(1, TimeUnit.SECONDS);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(EraseImage.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(3, started.requestCode);
        // The started intent carries a directory into which the current image has been written as
        // temp_img.png.
        assertTrue(new File(started.intent.getStringExtra("image_Uri"), "temp_img.png").exists());

        // The reply carries the photo written with blue 250, so pixels from it can be told apart
        // from the first photo.
        shadowOf(editor).receiveResult(started.intent, 3, new Intent().putExtra("image_Uri", photoDir("erased", 250)));
        // fitted to the 320 px screen width
        assertEquals(320, editor.sourceBitmap.getWidth());
        // 40 x 20 scaled to 320 px gives 320 x 160, so (100, 50) lies inside. Blue is 250 rather
        // than the inverted 5, so sourceBitmap holds the erased photo without the filter applied.
        assertEquals(250, Color.blue(editor.sourceBitmap.getPixel(100, 50)));
        // The filter result goes into renderedBitmap, a separate bitmap from drawnBitmap, and that
        // is what currentImage shows.
        assertNotSame(editor.drawnBitmap, editor.renderedBitmap);
        assertSame(editor.renderedBitmap, ((BitmapDrawable) editor.currentImage.getDrawable()).getBitmap());
    }

    @Test
    public void doneOpensTheTextScreenWithTheCapturedImage() {
        // filterTabButton captures the image and starts the text screen from posted work, hence
        // the idle.
        editor.filterTabButton.performClick();
        idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(StickerAndTextViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new File(next.getStringExtra("imageToShare-uri"), "temp_img.png").exists());
    }

    @Test
    public void aMissingPhotoClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditor.class)
                .putExtra("image_Uri", new File(RuntimeEnvironment.getApplication().getFilesDir(), "none").getPath());
        // Only create() runs. A path to a directory that does not exist is enough to make the
        // activity finish during onCreate.
        assertTrue(Robolectric.buildActivity(ImageEditor.class, intent).create().get().isFinishing());
    }

    @Test
    public void backClosesTheListThenAsksBeforeLeaving() {
        editor.saveButton.performClick();
        // The first back press only closes the open list and does not yet show the exit panel.
        editor.onBackPressed();
        assertEquals(View.INVISIBLE, editor.filterPanel.getVisibility());
        assertEquals(View.INVISIBLE, editor.exitLayout.getVisibility());
        editor.onBackPressed();
        assertEquals(View.VISIBLE, editor.exitLayout.getVisibility());
        // eraseButton on the exit panel dismisses it and keeps the editor open. doneButton leaves.
        editor.eraseButton.performClick();
        assertEquals(View.INVISIBLE, editor.exitLayout.getVisibility());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        editor.doneButton.performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void withConsentTheLoadedInterstitialIsShownAndTheNextLoaded() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("consent", 0);
        // commit writes synchronously, so the consent flag is stored before the activity reads it.
        prefs.edit().putBoolean("consent", true).commit();
        ConsentManager.preferences = prefs;
        // Building a preloader with this context fills AdPreloader.loadedAd, which is captured
        // next to be compared later.
        new AdPreloader(RuntimeEnvironment.getApplication(), 1);
        T1.c_2 shown = AdPreloader.loadedAd;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditor.class)
                .putExtra("image_Uri", editor.getIntent().getStringExtra("image_Uri"));
        // The editor is rebuilt so that its start sees stored consent and a loaded ad.
        editor = Robolectric.buildActivity(ImageEditor.class, intent).setup().get();
        assertEquals(View.VISIBLE, editor.adLayout.getVisibility());

        idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, editor.adLayout.getVisibility());
        assertFalse(AdState.isShowing);
        // Once the ad has been shown, the showing flag is cleared and a different ad object has
        // been loaded in its place.
        assertNotSame(shown, AdPreloader.loadedAd);
    }
}
