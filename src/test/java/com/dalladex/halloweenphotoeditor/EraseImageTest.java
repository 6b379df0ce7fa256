/*
 * Exercises EraseImage and its EraseView on a generated photo, passed the way the screens pass
 * images: a directory path in the image_Uri extra holding temp_img.png. Touches are dispatched as
 * MotionEvents in view coordinates. Results are read from shown, the bitmap fetched once in start,
 * so every check depends on the view changing that same bitmap in place. The undo and redo lists
 * are static fields of EraseView, so the counts in these tests assume that each activity's setup
 * starts them afresh.
 */
package com.dalladex.halloweenphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import app.listeners.EraseView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EraseImageTest {
    /**
     * Not pure blue, but far from every red of the photo in all three channels.
     */
    static final int BLUE = Color.rgb(0, 0, 200);
    EraseImage activity;
    EraseView view;
    Bitmap shown;

    /** A 200x150 photo: blue left half, red right half in bands of slightly different reds. */
    static Bitmap photo() {
        Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 150; y++) {
                // The red channel repeats every 20 rows as 200 + y % 20: row 5 is 205, row 75 is
                // 215, row 100 is 200, row 105 is 205 and row 106 is 206.
                bitmap.setPixel(x, y, x < 100 ? BLUE : Color.rgb(200 + y % 20, 20, 20));
            }
        }
        return bitmap;
    }

    /** Writes the bitmap as temp_img.png into a dir and returns the dir, as the screens pass images. */
    static String save(String name, Bitmap bitmap) throws Exception {
        // getDir gives a private directory per name, so the editor image and the hand-crop result
        // ("cut") never overwrite each other.
        File dir = RuntimeEnvironment.getApplication().getDir(name, 0);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "temp_img.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return dir.getPath();
    }

    static void touch(View view, int action, float x, float y) {
        // The down time and event time are both 0 and no meta state is set; only the action and
        // position matter to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    void tap(float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Before
    public void start() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EraseImage.class)
                .putExtra("image_Uri", save("editor", photo()));
        activity = Robolectric.buildActivity(EraseImage.class, intent).setup().get();
        view = activity.eraseView;
        // Later checks read this same bitmap object, so they hold only while EraseView edits it in
        // place rather than swapping in a new one.
        shown = view.getBitmap();
    }

    @Test
    public void showsPhotoOverBackdropThatToggles() {
        assertEquals(BLUE, shown.getPixel(10, 10));
        // Row 5 of the red half is 200 + 5.
        assertEquals(Color.rgb(205, 20, 20), shown.getPixel(150, 5));
        // The backdrop starts as the checker drawable, and each toggle click swaps it between that
        // and no_bg.
        assertEquals(R.drawable.checker, shadowOf(EraseImage.backgroundView.getBackground()).getCreatedFromResId());
        click(R.id.toggleButton);
        assertEquals(R.drawable.no_bg, shadowOf(EraseImage.backgroundView.getBackground()).getCreatedFromResId());
        click(R.id.toggleButton);
        assertEquals(R.drawable.checker, shadowOf(EraseImage.backgroundView.getBackground()).getCreatedFromResId());
    }

    @Test
    public void fingerErasesAlongStrokeAtOffsetAndWidth() {
        click(R.id.eraseButton);
        ((SeekBar) activity.findViewById(R.id.widthSeekBar)).setProgress(12);
        ((SeekBar) activity.findViewById(R.id.offsetSeekBar)).setProgress(60);
        touch(view, MotionEvent.ACTION_DOWN, 20, 100);
        touch(view, MotionEvent.ACTION_MOVE, 60, 100);
        touch(view, MotionEvent.ACTION_UP, 80, 100);
        // Width 20 and offset 30 above the finger: the stroke runs along y = 70 with radius 10.
        for (int x = 20; x <= 80; x += 5) {
            assertEquals(Color.TRANSPARENT, shown.getPixel(x, 70));
        }
        // The finger's own row is untouched, (50, 81) lies 11 below the line, past the radius of
        // 10, and (9, 70) lies 11 left of where the stroke starts.
        assertEquals(BLUE, shown.getPixel(50, 100));
        assertEquals(BLUE, shown.getPixel(50, 81));
        assertEquals(BLUE, shown.getPixel(9, 70));
    }

    @Test
    public void autoEraseClearsConnectedPixelsWithinThreshold() {
        click(R.id.autoButton);
        ((SeekBar) activity.findViewById(R.id.thresholdSeekBar)).setProgress(5);
        // The touched pixel is row 100, red 200, so rows 100 to 105 (200 to 205) match; row 106 at
        // 206 is 6 away and stays.
        tap(150, 100);
        // Only the band of reds within 5 of the touched one (rows 100-105) is cleared.
        assertEquals(Color.TRANSPARENT, shown.getPixel(199, 105));
        assertEquals(Color.rgb(206, 20, 20), shown.getPixel(150, 106));
        ((SeekBar) activity.findViewById(R.id.thresholdSeekBar)).setProgress(30);
        // Row 10 is red 210, and every red from 200 to 219 is within 30 of it, so the fill spreads
        // over all the rows it can still reach.
        tap(150, 10);
        assertEquals(Color.TRANSPARENT, shown.getPixel(199, 99));
        // The cleared band cuts the lower reds off, and the blue half is no match.
        assertEquals(Color.rgb(206, 20, 20), shown.getPixel(150, 106));
        // The blue (0, 0, 200) is over 30 away from any of the reds (200 to 219, 20, 20).
        assertEquals(BLUE, shown.getPixel(99, 50));
    }

    @Test
    public void restoreBrushBringsBackOriginalPixels() {
        // Without choosing a mode, a tap erases; after brushButton the same tap restores the
        // original red of row 75, which is 215.
        tap(150, 75);
        assertEquals(Color.TRANSPARENT, shown.getPixel(150, 75));
        click(R.id.brushButton);
        tap(150, 75);
        assertEquals(Color.rgb(215, 20, 20), shown.getPixel(150, 75));
    }

    @Test
    public void undoAndRedoMoveStatesBetweenListsAndRedraw() {
        tap(50, 50);
        // Two entries: the starting state and the state after the tap.
        assertEquals(2, EraseView.autoEraseUndo.size());
        click(R.id.undoButton);
        assertEquals(1, EraseView.autoEraseUndo.size());
        assertEquals(1, EraseView.autoEraseRedo.size());
        // Undo draws the earlier state again, so the erased pixel is blue once more.
        assertEquals(BLUE, shown.getPixel(50, 50));
        // The first state stays: another undo changes nothing.
        click(R.id.undoButton);
        assertEquals(1, EraseView.autoEraseUndo.size());
        click(R.id.redoButton);
        // Redo moves the state back from the redo list and draws it again.
        assertEquals(2, EraseView.autoEraseUndo.size());
        assertEquals(0, EraseView.autoEraseRedo.size());
        assertEquals(Color.TRANSPARENT, shown.getPixel(50, 50));
    }

    @Test
    public void doneReturnsTheErasedImage() {
        tap(50, 50);
        click(R.id.processButton);
        // Half a second of looper time lets the save finish and the dialog close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
        assertFalse(activity.progressDialog.isShowing());
        // The result code is 3, and the result intent carries the image just as the input intent
        // did, so loadImage reads either one.
        assertEquals(3, shadowOf(activity).getResultCode());
        Bitmap result = EraseImage.loadImage(shadowOf(activity).getResultIntent());
        assertEquals(Color.TRANSPARENT, result.getPixel(50, 50));
        // Pixels away from the tap keep their colour in the returned image.
        assertEquals(BLUE, result.getPixel(10, 140));
    }

    @Test
    public void hintExitPanelAndOfflineCrop() {
        click(R.id.hintView);
        // Clicking the hint hides it.
        assertEquals(View.INVISIBLE, activity.hintView.getVisibility());
        // With no active network the crop button only shows a toast and never opens the confirm
        // panel.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(R.id.cropButton);
        assertEquals("Please connect to internet", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, EraseImage.confirmLayout.getVisibility());
        // Back opens the exit panel rather than leaving; only exitYes finishes.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.exitLayout.getVisibility());
        click(R.id.exitYes);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmedCropOpensHandCropAndItsCutOutBecomesTheCanvas() throws Exception {
        tap(50, 50);
        click(R.id.cropButton);
        assertEquals(View.VISIBLE, EraseImage.confirmLayout.getVisibility());
        click(R.id.confirmYes);
        assertEquals(View.INVISIBLE, EraseImage.confirmLayout.getVisibility());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HandCropActivity.class.getName(), started.getComponent().getClassName());
        // HandCropActivity receives the image as erased so far, with the tapped pixel already
        // clear.
        assertEquals(Color.TRANSPARENT, EraseImage.loadImage(started).getPixel(50, 50));

        // A new ARGB_8888 bitmap is all transparent, so the cut-out is clear everywhere except its
        // one green pixel.
        Bitmap cutOut = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        cutOut.setPixel(120, 80, Color.GREEN);
        // Result code 3, the same code EraseImage itself returns, carries the cut-out back in
        // image_Uri.
        shadowOf(activity).receiveResult(started, 3, new Intent().putExtra("image_Uri", save("cut", cutOut)));
        assertEquals(Color.GREEN, shown.getPixel(120, 80));
        // The cut-out replaces the canvas: the pixel at (10, 10), blue before, is now clear.
        assertEquals(Color.TRANSPARENT, shown.getPixel(10, 10));
        // Three states: the start, the tap and the cut-out.
        assertEquals(3, EraseView.autoEraseUndo.size());
    }
}
