/*
 * Robolectric tests for StickerAndTextViewActivity, which places text and image stickers over a
 * photo and saves the result. setUp clears the statics shared by the activity and the ad code,
 * writes a 200x100 one-colour photo as temp_img.png in a temporary folder, and launches the screen
 * on that folder. Gestures are sent to the window's decor view in screen coordinates, after a
 * second of looper time so layout and panel animations have settled. Positions are read back with
 * getLocationOnScreen, and expected sizes follow from the 320x470 screen.
 */
package com.dalladex.halloweenphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adstate.AdState;
import app.listeners.HalloweenApplication;
import app.listeners.StickerTextDialog;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.Td;
import consent.ConsentManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import stickers.BitmapStickerView;
import stickers.StickerTextView;

@RunWith(RobolectricTestRunner.class)
public class StickerAndTextViewActivityTest {
    /**
     * Gives each test its own folder for the photo and the saved PNG, deleted afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StickerAndTextViewActivity activity;
    private File dir;

    @Before
    public void setUp() throws Exception {
        // stickerView is static and points at the last text sticker added; clearing it keeps one
        // test's sticker out of the next.
        StickerAndTextViewActivity.stickerView = null;
        ConsentManager.preferences = null;
        HalloweenApplication.adsHelper = null;
        HalloweenApplication.nativeAd = null;
        dir = folder.newFolder();
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // A single colour everywhere, so the tests depend only on the photo's size.
        photo.eraseColor(0xFF336699);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "temp_img.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        launch();
    }

    private void launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerAndTextViewActivity.class)
                .putExtra("imageToShare-uri", dir.getPath());
        activity = Robolectric.buildActivity(StickerAndTextViewActivity.class, intent).setup().get();
    }

    private void touch(int action, float x, float y) {
        // lets layout and the panels' animations finish first, as a user's next touch would
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Down time and event time are the same, because each call is a separate event whose time
        // is not tied to an earlier down.
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        // Runs whatever the touch posted, such as removals or redraws, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    /** Centre of a view on the screen. */
    private static float[] center(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Screen coordinates, matching what touch dispatches to the decor view.
        return new float[] {at[0] + view.getWidth() / 2.0f, at[1] + view.getHeight() / 2.0f};
    }

    private StickerTextView addText() {
        activity.findViewById(R.id.add_text_btn).performClick();
        // Idles so the new sticker is attached and laid out before its handles are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The new sticker is read from the static field that the click sets.
        return StickerAndTextViewActivity.stickerView;
    }

    @Test
    public void photoIsScaledToFitAboveTheToolbars() {
        // 320x470 screen less 120dp: 320x350 room; a 200x100 photo scales by 1.6
        View canvas = activity.findViewById(R.id.edit_panel);
        // Fitting by height, 350/100 = 3.5, would overflow the width, so 320/200 = 1.6 applies:
        // 200x100 becomes 320x160, and the edit panel takes the same size.
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.main_canvas_image)).getDrawable()).getBitmap();
        assertEquals(320, shown.getWidth());
        assertEquals(160, shown.getHeight());
        assertEquals(320, canvas.getWidth());
        assertEquals(160, canvas.getHeight());
    }

    @Test
    public void addTextMakesAStickerThatMovesTurnsSizesAndDeletes() {
        StickerTextView sticker = addText();
        RelativeLayout canvas = activity.findViewById(R.id.edit_panel);
        assertSame(canvas, sticker.getParent());
        // A new text sticker shows a placeholder and starts selected, with its handles visible.
        assertEquals("Double tap to Edit", sticker.getText());
        assertEquals(View.VISIBLE, sticker.rotateHandle.getVisibility());
        // the scale handle (bottom-right) dragged half way to the centre halves the sticker
        float[] middle = center(sticker);
        float[] corner = center(sticker.scaleHandle);
        // Half the vector from the centre to the scale handle, so the target point lies half way,
        // the distance from the centre halves, and the scale becomes 0.5.
        float dx = (corner[0] - middle[0]) / 2;
        float dy = (corner[1] - middle[1]) / 2;
        drag(corner[0], corner[1], middle[0] + dx, middle[1] + dy);
        assertEquals(0.5f, sticker.getScaleX(), 0.01f);
        // the rotate handle (bottom-left, now at middle + (-dx, dy)) dragged a quarter turn back
        drag(middle[0] - dx, middle[1] + dy, middle[0] + dy, middle[1] + dx);
        assertEquals(-90.0f, sticker.getRotation(), 0.5f);
        // Dragging the body 30 px right changes its translation, not its layout position.
        drag(middle[0], middle[1], middle[0] + 30, middle[1]);
        assertEquals(30.0f, sticker.getTranslationX(), 0.5f);
        // Delete removes the view and its entry in stickerList.
        sticker.deleteHandle.performClick();
        assertNull(sticker.getParent());
        assertTrue(activity.stickerList.isEmpty());
    }

    @Test
    public void editDialogSetsStoresOrKeepsTheText() {
        StickerTextView sticker = addText();
        sticker.editHandle.performClick();
        StickerTextDialog dialog = activity.textInputDialog;
        assertTrue(dialog.isShowing());
        // The dialog opens empty, not with the placeholder.
        assertEquals("", dialog.editText.getText().toString());
        dialog.editText.setText("Boo");
        // OK sets the text, closes the dialog and saves the text in the 'TextViewData' preferences
        // under the key shown.
        dialog.okButton.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Boo", sticker.getText());
        assertEquals("Boo", activity.getSharedPreferences("TextViewData", 0).getString("isCommingfromPreviousActivity", null));
        // empty input: a toast and the placeholder
        sticker.editHandle.performClick();
        dialog.editText.setText("  ");
        // Spaces-only input is refused with a toast, and the sticker goes back to the placeholder,
        // not to the earlier 'Boo'.
        dialog.okButton.performClick();
        assertEquals("Please add some text", ShadowToast.getTextOfLatestToast());
        assertEquals("Double tap to Edit", sticker.getText());
        // cancel leaves the sticker as it was
        sticker.editHandle.performClick();
        dialog.editText.setText("Other");
        // Cancel closes the dialog without applying 'Other'.
        dialog.cancelButton.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Double tap to Edit", sticker.getText());
    }

    @Test
    public void styleToolsChangeTheSelectedText() {
        // With no text sticker, spacing shows a toast while colour and bold change nothing, and
        // stickerView stays null.
        activity.findViewById(R.id.setspace_btn).performClick();
        assertEquals("Please add Text", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.Red).performClick();
        activity.findViewById(R.id.bold_btn).performClick();
        assertNull(StickerAndTextViewActivity.stickerView);

        StickerTextView sticker = addText();
        // flip_btn opens the font strip and the size panel.
        activity.findViewById(R.id.flip_btn).performClick();
        assertEquals(View.VISIBLE, activity.fontScroll.getVisibility());
        assertEquals(View.VISIBLE, activity.sizePanel.getVisibility());
        activity.findViewById(R.id.BELL).performClick();
        activity.findViewById(R.id.bold_btn).performClick();
        assertEquals(Typeface.BOLD, sticker.textView.getTypeface().getStyle());
        activity.findViewById(R.id.underline_btn).performClick();
        assertTrue((sticker.textView.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        activity.findViewById(R.id.underline_btn).performClick();
        assertEquals(0, sticker.textView.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
        activity.findViewById(R.id.align_right_btn).performClick();
        assertEquals(Gravity.RIGHT, sticker.textView.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        activity.findViewById(R.id.Yellow).performClick();
        assertEquals(0xFFFFFF00, sticker.textView.getCurrentTextColor());
        // The shadow-colour button takes its radius from shadowSeekBar's progress, so 12 must be
        // set before the click.
        activity.shadowSeekBar.setProgress(12);
        activity.findViewById(R.id.hibiscus).performClick();
        assertEquals(0xFFE91E63, sticker.textView.getShadowColor());
        assertEquals(12.0f, sticker.textView.getShadowRadius(), 0.01f);
        // Moving sizeSeekBar sets the selected sticker's text size directly.
        activity.sizeSeekBar.setProgress(40);
        assertEquals(40.0f, sticker.getTextSize(), 0.01f);
        // the next text starts at the default size, whatever the bar showed
        activity.findViewById(R.id.add_text_btn).performClick();
        assertEquals(24.0f, addText().getTextSize(), 0.01f);
    }

    @Test
    public void stickerListPlacesImageStickersUpToTen() {
        View listButton = activity.findViewById(R.id.addTextBtn);
        // addTextBtn opens the image-sticker list, fontList. Picking its first item closes the
        // list and places a selected BitmapStickerView on canvasLayout.
        listButton.performClick();
        assertEquals(View.VISIBLE, activity.fontList.getVisibility());
        ImageView first = activity.fontList.findViewById(R.id.imageView);
        assertNotNull(first.getDrawable());
        first.performClick();
        assertEquals(View.INVISIBLE, activity.fontList.getVisibility());
        BitmapStickerView sticker = activity.stickerOverlay;
        assertSame(StickerAndTextViewActivity.canvasLayout, sticker.getParent());
        assertTrue(sticker.inEdit);
        // Idles so the sticker is laid out before its screen position is read.
        shadowOf(Looper.getMainLooper()).idle();
        // new stickers sit in the canvas centre; a drag moves it
        float[] middle = center(sticker);
        drag(middle[0], middle[1], middle[0] + 20, middle[1] + 10);
        // New stickers start at the centre (160, 80) of the 320x160 canvas, and the drag of (20,
        // 10) moves that centre to (180, 90).
        assertEquals(180.0f, sticker.centerPoint.x, 0.5f);
        assertEquals(90.0f, sticker.centerPoint.y, 0.5f);
        // the bottom-right handle dragged a quarter turn round the centre turns it; the top-left one deletes it
        int[] at = new int[2];
        sticker.getLocationOnScreen(at);
        // Corner points in the sticker's own coordinates are mapped through its matrix into view
        // coordinates; at[] then shifts them to the screen.
        float[] corners = {0, 0, 64, 64};
        sticker.matrix.mapPoints(corners);
        // The bottom-right corner's offset from the centre (180, 90), say (a, b), is dragged to
        // (-b, a). That is a quarter turn, which the sticker stores as angle 90.
        drag(at[0] + corners[2], at[1] + corners[3], at[0] + 180 - (corners[3] - 90), at[1] + 90 + (corners[2] - 180));
        assertEquals(90.0f, sticker.angle, 0.5f);
        corners = new float[] {0, 0};
        sticker.matrix.mapPoints(corners);
        // A single down on the mapped top-left corner deletes the sticker and its pendingItems
        // entry.
        touch(MotionEvent.ACTION_DOWN, at[0] + corners[0], at[1] + corners[1]);
        assertNull(sticker.getParent());
        assertTrue(activity.pendingItems.isEmpty());

        // Eleven picks: the first ten are placed and the eleventh is refused with a toast, so
        // pendingItems stops at 10.
        for (int i = 0; i < 11; i++) {
            listButton.performClick();
            first.performClick();
        }
        assertEquals(10, activity.pendingItems.size());
        assertEquals("Please remove some stickers to add new stickers", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapOnEmptyCanvasDeselects() {
        StickerTextView sticker = addText();
        activity.findViewById(R.id.addTextBtn).performClick();
        ((ImageView) activity.fontList.findViewById(R.id.imageView)).performClick();
        int[] at = new int[2];
        activity.findViewById(R.id.edit_panel).getLocationOnScreen(at);
        // (2, 2) inside the edit panel is off both stickers. A down there hides the text sticker's
        // handles and ends the image sticker's edit mode.
        touch(MotionEvent.ACTION_DOWN, at[0] + 2, at[1] + 2);
        assertEquals(View.INVISIBLE, sticker.rotateHandle.getVisibility());
        assertFalse(activity.stickerOverlay.inEdit);
    }

    @Test
    public void saveWritesThePngToMediaStoreAndOpensShareImage() throws Exception {
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        File png = folder.newFile("saved.png");
        // The MediaStore insert is expected to return this URI. Registering an output stream for
        // it lets the test read what the screen writes.
        Uri saved = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        FileOutputStream out = new FileOutputStream(png);
        resolver.registerOutputStream(saved, out);
        addText();
        activity.findViewById(R.id.maincanvas_savebtn).performClick();
        Intent share = null;
        // Saving completes off the main thread, so the test sleeps and idles in 20 ms steps, up to
        // 250 times (about 5 s), until ShareImage is started.
        for (int i = 0; i < 250 && share == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            share = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ShareImage.class.getName(), share.getComponent().getClassName());
        assertEquals(saved.toString(), share.getStringExtra("imageToShare-uri"));
        // The first insert declares the PNG mime type.
        assertEquals("image/png", resolver.getInsertStatements().get(0).getContentValues().getAsString("mime_type"));
        Bitmap written = BitmapFactory.decodeFile(png.getPath());
        // The written image has the canvas size, 320x160.
        assertEquals(320, written.getWidth());
        assertEquals(160, written.getHeight());
        assertThrows(IOException.class, () -> out.write(0));   // closed once written
        assertFalse(activity.progressDialog.isShowing());
        // Saving deselects the text sticker, so its handles are hidden.
        assertEquals(View.INVISIBLE, StickerAndTextViewActivity.stickerView.rotateHandle.getVisibility());
    }

    @Test
    public void aMissingPhotoClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerAndTextViewActivity.class)
                .putExtra("imageToShare-uri", new File(dir, "none").getPath());
        // create() alone is enough: the missing file makes the screen finish during creation.
        assertTrue(Robolectric.buildActivity(StickerAndTextViewActivity.class, intent).create().get().isFinishing());
    }

    /**
     * exit_maincanvas_button opens the unlock dialog; the helper asserts it is showing and returns
     * it.
     */
    private Dialog openUnlockDialog() {
        activity.findViewById(R.id.exit_maincanvas_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void unlockDialogNeedsNetworkAndARewardedAd() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(connectivity);
        // With no active default network, unlock only shows a toast.
        network.setDefaultNetworkActive(false);
        openUnlockDialog().findViewById(R.id.button_unlock).performClick();
        assertEquals("Please Connect to internet to unlock this Category ", ShadowToast.getTextOfLatestToast());

        network.setDefaultNetworkActive(true);
        Dialog dialog = openUnlockDialog();
        dialog.findViewById(R.id.button_unlock).performClick();
        // Online without consent, the dialog closes, no ad shows and a toast says so, yet an ad
        // helper has been created.
        assertFalse(dialog.isShowing());
        assertEquals("There is no Ad Try later ", ShadowToast.getTextOfLatestToast());
        assertNotNull(HalloweenApplication.adsHelper);

        // with consent the ad shows and grants the reward; once it closes the next one is loaded
        ConsentManager.preferences.edit().putBoolean("consent", true).commit();
        // Keeps the current helper to prove that a new one replaces it after the ad closes.
        Td shown = HalloweenApplication.adsHelper;
        openUnlockDialog().findViewById(R.id.button_unlock).performClick();
        // The reward is logged under the 'IndexedCallback' tag, and AdState.isShowing stays set
        // while the ad is up. Idling runs the close, which clears the flag and loads the next
        // helper.
        assertTrue(ShadowLog.getLogsForTag("IndexedCallback").get(0).msg.startsWith("The user earned the reward"));
        assertTrue(AdState.isShowing);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(shown, HalloweenApplication.adsHelper);
        assertNotNull(HalloweenApplication.adsHelper);
        assertFalse(AdState.isShowing);

        dialog = openUnlockDialog();
        // Cancel only dismisses the dialog.
        dialog.findViewById(R.id.button_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backClosesPanelsAndTogglesTheMenu() {
        View menu = activity.findViewById(R.id.layout_temp);
        activity.findViewById(R.id.addTextBtn).performClick();
        // Back first closes an open list and shows the menu; after that each press toggles the
        // menu without finishing the screen, which only back_btn does here.
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, activity.fontList.getVisibility());
        assertEquals(View.VISIBLE, menu.getVisibility());
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, menu.getVisibility());
        activity.onBackPressed();
        assertEquals(View.VISIBLE, menu.getVisibility());
        // hide_topbar_btn also hides the menu.
        activity.findViewById(R.id.hide_topbar_btn).performClick();
        assertEquals(View.INVISIBLE, menu.getVisibility());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.back_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withConsentOnlineTheAdsLoadAndTheNativeAdIsShown() {
        // Consent is written to ConsentManager.preferences, which the setUp launch has set, and
        // the screen is launched again so it reads the new value.
        ConsentManager.preferences.edit().putBoolean("consent", true).commit();
        launch();
        assertNotNull(HalloweenApplication.nativeAd);
        assertNotNull(HalloweenApplication.adsHelper);
        ViewGroup banner = activity.findViewById(R.id.adView_calender_activity);
        // The banner's first child shows the text 'Ad'.
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
        // the next start binds the native ad loaded by the first
        launch();
        // The native ad loaded by the first launch is bound into homepage_nativeAd_Layout, with
        // its price view hidden.
        NativeAdView ad = (NativeAdView) ((ViewGroup) activity.findViewById(R.id.homepage_nativeAd_Layout)).getChildAt(0);
        assertEquals("Test Ad", ((TextView) ad.getHeadlineView()).getText().toString());
        assertEquals(View.INVISIBLE, ad.getPriceView().getVisibility());
    }
}
