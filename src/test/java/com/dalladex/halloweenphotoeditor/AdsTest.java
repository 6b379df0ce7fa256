package com.dalladex.halloweenphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import T1.c_2;
import adload.AdPreloader;
import adstate.AdState;
import app.listeners.AdRewardCallback;
import app.listeners.HalloweenApplication;
import app.receiver.SystemEventReceiver;
import appopen.OpenAdManager;
import consent.ConsentManager;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.Qe;
import com.google.android.gms.internal.ads.Td;
import com.google.android.gms.internal.ads.ow;
import state.AppState;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The app's ad jobs on the ad service stand-in, consent given and online; ad statics are reset around each test. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void giveConsent() {
        resetAdState();
        new ConsentManager(app);
    }

    @After
    public void resetAdState() {
        AppState.appOpenEnabled = false;
        AdState.isShowing = false;
        OpenAdManager.isShowing = false;
        AdPreloader.loadedAd = null;
        AdPreloader.pendingAd = null;
        HalloweenApplication.nativeAd = null;
        HalloweenApplication.adsHelper = null;
    }

    private String photoDir() throws Exception {
        File dir = new File(app.getFilesDir(), "photo");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "temp_img.png"))) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return dir.getPath();
    }

    private StickerAndTextViewActivity openStickerScreen() throws Exception {
        Intent intent = new Intent(app, StickerAndTextViewActivity.class).putExtra("imageToShare-uri", photoDir());
        return Robolectric.buildActivity(StickerAndTextViewActivity.class, intent).setup().get();
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesBackAndAppOpenAdsAreOn() {
        assertTrue(ShadowLog.getLogsForTag("AdInitListener").get(0).msg.endsWith("(4)"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        OpenAdManager manager = HalloweenApplication.appCache;
        c_2 first = manager.currentAd;

        // While another full-screen ad shows, no app-open ad is shown over it.
        AdState.isShowing = true;
        main.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, manager.currentAd);
        assertNull(first.p);

        // MainActivity.onRestart turns app-open ads back on.
        AdState.isShowing = false;
        AppState.appOpenEnabled = false;
        main.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.p instanceof AdRewardCallback);
        assertNotSame(first, manager.currentAd);
        assertNotNull(manager.currentAd);
        assertFalse(OpenAdManager.isShowing);
    }

    @Test
    public void eachScreenShowsTheInterstitialItsLoaderKept() throws Exception {
        Intent editorIntent = new Intent(app, ImageEditor.class).putExtra("image_Uri", photoDir());
        Robolectric.buildActivity(ImageEditor.class, editorIntent).setup();
        c_2 editorAd = AdPreloader.loadedAd;
        ImageEditor editor = Robolectric.buildActivity(ImageEditor.class, editorIntent).setup().get();
        assertEquals(View.VISIBLE, editor.adLayout.getVisibility());

        File image = new File(app.getFilesDir(), "share.png");
        image.createNewFile();
        Intent shareIntent = new Intent(app, ShareImage.class).putExtra("imageToShare-uri", Uri.fromFile(image).toString());
        Robolectric.buildActivity(ShareImage.class, shareIntent).setup();
        c_2 shareAd = AdPreloader.pendingAd;
        ShareImage share = Robolectric.buildActivity(ShareImage.class, shareIntent).setup().get();
        assertEquals(View.VISIBLE, share.loadingLayout.getVisibility());

        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        // Each ad showed and closed: its screen's overlay is hidden and the next ad is loaded.
        assertTrue(editorAd.p instanceof AdRewardCallback && shareAd.p instanceof AdRewardCallback);
        assertEquals(View.INVISIBLE, editor.adLayout.getVisibility());
        assertEquals(View.INVISIBLE, share.loadingLayout.getVisibility());
        assertNotSame(editorAd, AdPreloader.loadedAd);
        assertNotSame(shareAd, AdPreloader.pendingAd);
        assertFalse(AdState.isShowing);
    }

    @Test
    public void nativeAdsFillTheAdSlots() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NativeAdView mainAd = (NativeAdView) ((ViewGroup) main.findViewById(R.id.homepage_nativeAd_Layout)).getChildAt(0);
        assertEquals("Test Ad", ((TextView) mainAd.getHeadlineView()).getText().toString());

        openStickerScreen();
        assertNotNull(HalloweenApplication.nativeAd);
        StickerAndTextViewActivity sticker = openStickerScreen();
        NativeAdView stickerAd = (NativeAdView) ((ViewGroup) sticker.findViewById(R.id.homepage_nativeAd_Layout)).getChildAt(0);
        assertSame(HalloweenApplication.nativeAd, stickerAd.nativeAd);
    }

    @Test
    public void unlockShowsTheRewardedAdAndLoadsTheNext() throws Exception {
        StickerAndTextViewActivity sticker = openStickerScreen();
        Td rewarded = HalloweenApplication.adsHelper;
        assertNotNull(rewarded);

        sticker.closeButton.performClick();
        sticker.dialog.findViewById(R.id.button_unlock).performClick();
        assertTrue(ShadowLog.getLogsForTag("IndexedCallback").get(0).msg.startsWith("The user earned the reward"));
        assertTrue(AdState.isShowing);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdState.isShowing);
        assertNotNull(HalloweenApplication.adsHelper);
        assertNotSame(rewarded, HalloweenApplication.adsHelper);
    }

    @Test
    public void receiverRecordsHdmiPlugStateAndModeZeroResetsDebugFlags() {
        app.registerReceiver(new SystemEventReceiver(), new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG),
                Context.RECEIVER_EXPORTED);
        app.sendBroadcast(new Intent(AudioManager.ACTION_HDMI_AUDIO_PLUG).putExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ow.m);
        app.sendBroadcast(new Intent(AudioManager.ACTION_HDMI_AUDIO_PLUG).putExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ow.m);

        Qe.c = true;
        Qe.d = true;
        new SystemEventReceiver(0).onReceive(app, new Intent());
        assertFalse(Qe.c || Qe.d);
    }
}
