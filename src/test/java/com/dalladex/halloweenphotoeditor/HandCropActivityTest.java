/*
 * Robolectric tests drive the hand-crop screen with touch events and button clicks on a small
 * photo saved through the eraser test helpers. Each test starts from the activity that start()
 * builds. trace feeds points on a circle into the crop view, and the tests then read the static
 * HandCropView.touchPoints list that those points fill. With ten points, confirm toasts and clears
 * the list. With thirty, it runs the cut behind a progress dialog, which ends the activity with a
 * result once the main looper is idled.
 */
package com.dalladex.halloweenphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.listeners.HandCropView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HandCropActivityTest {
    HandCropActivity activity;

    /** Opens a 90 x 20 photo, smaller than the 100 px magnifier: blue, then red from x 45. */
    @Before
    public void start() throws Exception {
        // createBitmap takes x, y, width and height, so this is the 90 x 20 region whose top-left
        // corner is at (55, 65) in the shared eraser test photo.
        Bitmap photo = Bitmap.createBitmap(EraseImageTest.photo(), 55, 65, 90, 20);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HandCropActivity.class)
                .putExtra("image_Uri", EraseImageTest.save("eraser", photo));
        // setup() runs the whole create, start and resume sequence, so views and layout exist
        // before any test touches them.
        activity = Robolectric.buildActivity(HandCropActivity.class, intent).setup().get();
    }

    /** Traces count points around the photo's centre, lifting the finger after the last. */
    void trace(int count) {
        for (int i = 0; i < count; i++) {
            // The angle advances a fortieth of a turn per point whatever count is, so 10 points
            // sweep 9/40 of a circle and 30 points 29/40, on a radius-50 circle centred at (100,
            // 75).
            double angle = 2 * Math.PI * i / 40;
            // The first point presses and the last lifts. With count 1 only the press is sent and
            // the finger stays down.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == count - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            EraseImageTest.touch(activity.cropView, action, (float) (100 + 50 * Math.cos(angle)), (float) (75 + 50 * Math.sin(angle)));
        }
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void showsPhotoFittedToTheScreenAndMagnifierFollowsFinger() {
        ImageView main = activity.findViewById(R.id.mainImage);
        Bitmap shown = ((BitmapDrawable) main.getDrawable()).getBitmap();
        // Width 90 is scaled by 320 / 90, so height 20 becomes 71, and x 150 lies left of the red
        // edge at 45 * 320 / 90 = 160.
        assertEquals(EraseImageTest.BLUE, shown.getPixel(150, 10));   // 320 x 71 px on the 320 x 470 screen
        // Row 80 is below the 71 scaled rows yet still readable, so the shown bitmap is taller
        // than the fitted photo and transparent there.
        assertEquals(Color.TRANSPARENT, shown.getPixel(150, 80));
        ImageView preview = activity.findViewById(R.id.previewImage);
        // The crop view is drawn once onto a throwaway screen-sized canvas before the first touch.
        activity.cropView.draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        EraseImageTest.touch(activity.cropView, MotionEvent.ACTION_DOWN, 40, 10);
        assertEquals(View.VISIBLE, preview.getVisibility());
        // Only the width of the magnifier's bitmap is checked, and it must equal the crop view's
        // cropSize.
        assertEquals(activity.cropView.cropSize, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());
        EraseImageTest.touch(activity.cropView, MotionEvent.ACTION_UP, 40, 10);
        // Lifting the finger hides the preview as INVISIBLE, not GONE, so it keeps its place in
        // the layout.
        assertEquals(View.INVISIBLE, preview.getVisibility());
    }

    @Test
    public void confirmAsksForAnOutlineOfMoreThan15Points() {
        click(R.id.confirmButton);
        assertEquals("Please crop it", ShadowToast.getTextOfLatestToast());
        trace(10);
        click(R.id.confirmButton);
        assertEquals("Please crop it properly", ShadowToast.getTextOfLatestToast());
        // The rejected outline is discarded, but drawing mode stays on so the user can trace again
        // at once.
        assertEquals(0, HandCropView.touchPoints.size());
        assertTrue(activity.cropView.isDrawing);
    }

    @Test
    public void confirmedOutlineIsCutOutAndReturned() {
        trace(30);
        click(R.id.confirmButton);
        ProgressDialog dialog = activity.progressDialog;
        assertTrue(dialog.isShowing());
        // The cut-out finishes only when the main looper runs, so before this idle the dialog is
        // still showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertEquals(3, shadowOf(activity).getResultCode());
        Bitmap cutOut = EraseImage.loadImage(shadowOf(activity).getResultIntent());
        // The result is loaded back through EraseImage.loadImage, so its size is compared against
        // the 90 x 20 source rather than the 320 px display.
        assertEquals(90, cutOut.getWidth());   // the photo's own size, as the eraser holds it
        assertEquals(20, cutOut.getHeight());
    }

    @Test
    public void panelsResetHintAndDrawToast() {
        trace(10);
        click(R.id.colorButton);
        assertEquals(View.VISIBLE, activity.colorPanel.getVisibility());
        click(R.id.colorCancel);
        assertEquals(View.INVISIBLE, activity.colorPanel.getVisibility());
        // Cancel hides the colour panel but keeps the traced points. Reset also empties the list.
        assertEquals(10, HandCropView.touchPoints.size());
        click(R.id.colorButton);
        click(R.id.colorReset);
        assertEquals(View.INVISIBLE, activity.colorPanel.getVisibility());
        assertEquals(0, HandCropView.touchPoints.size());

        // The list is empty here, and confirm makes the crop button panel visible.
        click(R.id.confirmButton);
        assertEquals(View.VISIBLE, activity.cropButtonPanel.getVisibility());
        click(R.id.cropClose);
        assertEquals(View.INVISIBLE, activity.cropButtonPanel.getVisibility());
        // Five fresh points give cropReset something to clear. It both hides the panel and empties
        // the list.
        trace(5);
        click(R.id.cropReset);
        assertEquals(View.INVISIBLE, activity.cropButtonPanel.getVisibility());
        assertEquals(0, HandCropView.touchPoints.size());

        click(R.id.hintView);
        assertEquals(View.INVISIBLE, activity.hintView.getVisibility());
        click(R.id.drawButton);
        // The expected toast text ends with a space, and the comparison is exact.
        assertEquals("Draw on Image ", ShadowToast.getTextOfLatestToast());
    }
}
