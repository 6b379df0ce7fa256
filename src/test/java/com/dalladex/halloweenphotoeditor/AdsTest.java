/*
 * Checks under Robolectric when the app-open ad is shown as MainActivity comes back to the
 * foreground, and how SystemEventReceiver reacts to HDMI audio plug broadcasts and to mode 0. The
 * ad statics live for the whole JVM, so resetAdState clears them both before a test (called from
 * giveConsent) and after it. giveConsent then builds a ConsentManager on the application before
 * any activity starts, and the first test later withdraws consent through
 * ConsentManager.preferences.
 */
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
import android.media.AudioManager;
import android.os.Looper;

import T1.c_2;
import adload.AdPreloader;
import adstate.AdState;
import app.listeners.AdRewardCallback;
import app.listeners.HalloweenApplication;
import app.receiver.SystemEventReceiver;
import appopen.OpenAdManager;
import consent.ConsentManager;
import com.google.android.gms.internal.ads.Qe;
import com.google.android.gms.internal.ads.ow;
import state.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The app-open ad and the system receiver on the ad service stand-in, consent given and online; ad statics are reset around each test. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The Robolectric application; the receiver test registers on it and broadcasts through it.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void giveConsent() {
        // Clearing here as well as in @After means even the first test of this class starts clean
        // when other test classes have left these statics set.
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

    @Test
    public void appOpenAdShowsWhenTheAppComesBackAndAppOpenAdsAreOn() {
        // The application has already written to the AdInitListener log tag before any activity is
        // built; get(0) throws if nothing was logged.
        assertTrue(ShadowLog.getLogsForTag("AdInitListener").get(0).msg.endsWith("(4)"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The manager the application holds; the ad held now is kept in first so the test can tell
        // later whether it was used and replaced.
        OpenAdManager manager = HalloweenApplication.appCache;
        c_2 first = manager.currentAd;

        // While another full-screen ad shows, no app-open ad is shown over it.
        AdState.isShowing = true;
        // Pause, stop, restart and resume are what leaving and returning to the app look like;
        // idling the main looper runs the callbacks posted meanwhile.
        main.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The held ad is untouched: it is still current and its p is still null, unlike after the
        // successful return below.
        assertSame(first, manager.currentAd);
        assertNull(first.p);

        // MainActivity.onRestart turns app-open ads back on.
        AdState.isShowing = false;
        // Cleared so that a show in this round can only follow from the flag being set again
        // during the restart.
        AppState.appOpenEnabled = false;
        main.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // This time the ad was used: its p is now set, a new ad has taken its place, and
        // OpenAdManager.isShowing is false once the looper is idle.
        assertTrue(first.p instanceof AdRewardCallback);
        assertNotSame(first, manager.currentAd);
        assertNotNull(manager.currentAd);
        assertFalse(OpenAdManager.isShowing);

        // Once consent is withdrawn, coming back leaves them off.
        ConsentManager.preferences.edit().putBoolean("consent", false).commit();
        AppState.appOpenEnabled = false;
        // No resume is needed, because the flag is checked right after onRestart would have set
        // it.
        main.pause().stop().restart();
        assertFalse(AppState.appOpenEnabled);
    }

    @Test
    public void receiverRecordsHdmiPlugStateAndModeZeroResetsDebugFlags() {
        // The receiver is registered for ACTION_HDMI_AUDIO_PLUG, so Robolectric delivers the
        // broadcasts below to it; the export flag is passed because newer platform levels require
        // one on registerReceiver.
        app.registerReceiver(new SystemEventReceiver(), new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG),
                Context.RECEIVER_EXPORTED);
        // Plug state 1 and then 0 are sent in turn, and the looper is idled after each so that the
        // receiver has run before ow.m is read.
        app.sendBroadcast(new Intent(AudioManager.ACTION_HDMI_AUDIO_PLUG).putExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ow.m);
        app.sendBroadcast(new Intent(AudioManager.ACTION_HDMI_AUDIO_PLUG).putExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ow.m);

        // Both flags are set first, so the assertion proves that the mode-0 receiver cleared each
        // one, even when given an empty intent.
        Qe.c = true;
        Qe.d = true;
        new SystemEventReceiver(0).onReceive(app, new Intent());
        assertFalse(Qe.c || Qe.d);
    }
}
