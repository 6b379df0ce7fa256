/*
 * Robolectric tests for ShareImage, which receives an image URI in the 'imageToShare-uri' extra
 * and hands it to other apps. Before each test, setUp turns on the shared online switch, builds a
 * ConsentManager, clears the pending preloaded ad and registers a stream for IMAGE so it can be
 * opened. Each test then builds the activity, clicks a view, and checks the intent it started, the
 * toast or the dialog. Installed apps are simulated through the shadow PackageManager. The
 * first-time dialog's memory lives in the 'FirstTime' preferences, which persist across activities
 * within a test.
 */
package com.dalladex.halloweenphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import adload.AdPreloader;
import app.flags.AppFlags;
import com.google.android.gms.ads.nativead.NativeAdView;
import consent.ConsentManager;
import state.AppState;

import java.io.ByteArrayInputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareImageTest {
    /**
     * A fixed content URI for the shared image; only this URI gets a registered stream, so any
     * other URI fails to open.
     */
    private static final Uri IMAGE = Uri.parse("content://media/external/images/media/12");

    @Before
    public void setUp() {
        MainActivityTest.online(true);
        new ConsentManager(RuntimeEnvironment.getApplication());
        AdPreloader.pendingAd = null;
        // Registers a short byte stream so that opening IMAGE through the content resolver
        // succeeds.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(IMAGE, new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
    }

    private static ActivityController<ShareImage> build(Uri image) {
        // setup() runs create through resume, so the dialogs and listeners set up on start already
        // exist.
        return Robolectric.buildActivity(ShareImage.class, new Intent().putExtra("imageToShare-uri", image.toString())).setup();
    }

    private static ShareImage start() {
        return build(IMAGE).get();
    }

    private static Intent clicked(ShareImage share, int id) {
        share.findViewById(id).performClick();
        // Returns the intent the click started, or null when nothing was started.
        return shadowOf(share).getNextStartedActivity();
    }

    private static ResolveInfo app(String packageName, String activity) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.applicationInfo = new ApplicationInfo();
        // The package is set on both activityInfo and its applicationInfo, so matching works
        // whichever one is read.
        info.activityInfo.packageName = info.activityInfo.applicationInfo.packageName = packageName;
        info.activityInfo.name = activity;
        return info;
    }

    @Test
    public void shareOffersTheImageThroughTheChooser() {
        Intent chooser = clicked(start(), R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent as EXTRA_INTENT; the image travels as
        // EXTRA_STREAM.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(IMAGE, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void anImageThatCannotBeOpenedIsNotOfferedForSharing() {
        ShareImage share = build(Uri.parse("content://media/external/images/media/404")).get();
        // When the image cannot be opened, the share button gets no click listener.
        assertFalse(share.findViewById(R.id.share).hasOnClickListeners());
    }

    @Test
    public void instagramSharesOnlyWhenInstalled() {
        ShareImage share = start();
        // With no launcher activity for the package, the click starts nothing and shows a toast.
        assertNull(clicked(share, R.id.instagram1));
        assertEquals("Instagram not installed please try later!!!", ShadowToast.getTextOfLatestToast());

        // Registering a launcher activity for the package makes it count as installed; the send is
        // then addressed to that package.
        shadowOf(share.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.instagram.android"),
                app("com.instagram.android", "com.instagram.mainactivity.MainActivity"));
        Intent send = clicked(share, R.id.instagram1);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.instagram.android", send.getPackage());
        assertEquals(IMAGE, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void facebookSharesOnlyWhenInstalled() {
        ShareImage share = start();
        assertNull(clicked(share, R.id.facebook1));
        assertEquals("Facebook not installed please try later!!!", ShadowToast.getTextOfLatestToast());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.applicationInfo = new ApplicationInfo();
        facebook.applicationInfo.packageName = "com.facebook.katana";
        // This button needs both an installed package and an activity that answers ACTION_SEND for
        // image/png; the intent then names that activity's component.
        shadowOf(share.getPackageManager()).installPackage(facebook);
        shadowOf(share.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/png"),
                app("com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandler"));
        Intent send = clicked(share, R.id.facebook1);
        assertEquals("com.facebook.katana", send.getComponent().getPackageName());
        assertEquals(IMAGE, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() {
        ShareImage share = start();
        // Online, the button opens the developer's store page; offline it starts nothing and shows
        // a toast.
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio",
                clicked(share, R.id.moreapp123).getDataString());
        MainActivityTest.online(false);
        assertNull(clicked(share, R.id.moreapp123));
        assertEquals("Please Connect To Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstTimeDialogAsksOnceForFeedbackOrRating() {
        // No dialog appears when offline; online, the first-time dialog appears on start.
        MainActivityTest.online(false);
        start();
        assertNull(ShadowDialog.getLatestDialog());
        MainActivityTest.online(true);
        ShareImage share = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The suggestion button opens a chooser whose inner intent targets the mail package, then
        // dismisses the dialog.
        dialog.findViewById(R.id.sugestion).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals("com.google.android.gm", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
        assertFalse(dialog.isShowing());

        // Suggestion, close and cancel all leave the dialog pending, so it shows again on each
        // start below.
        start();
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        start();
        ShadowDialog.getLatestDialog().cancel();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Rate: stores the flag and opens the store, its web page where no market app is there.
        ShareImage market = start();
        // Rate tries a market: URI first.
        ShadowDialog.getLatestDialog().findViewById(R.id.like2).performClick();
        assertEquals("market", shadowOf(market).getNextStartedActivity().getData().getScheme());
        // Clearing 'FirstTime' forgets the rating, so the dialog shows again.
        market.getSharedPreferences("FirstTime", 0).edit().clear().commit();
        // With activity checking on, starting an intent that nothing resolves throws. The market:
        // intent therefore fails and the screen falls back to the web page, the only intent given
        // a resolving activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.halloweenphotoeditor"));
        shadowOf(share.getPackageManager()).addResolveInfoForIntent(web, app("com.android.browser", "Browser"));
        ShareImage rating = start();
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.like2).performClick();
        assertEquals(web.getData(), shadowOf(rating).getNextStartedActivity().getData());
        assertFalse(rate.isShowing());
        start();
        // After a rating, the next start shows no new dialog; the latest is still the one rated.
        assertSame(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void heldInterstitialShowsBeforeTheDialogAndAppOpenAdsReturnOnRestart() {
        // With an AdPreloader built and displayRequested cleared, the screen starts behind
        // loadingLayout with app-open ads switched off.
        new AdPreloader(RuntimeEnvironment.getApplication(), 0);
        AppFlags.displayRequested = false;
        ActivityController<ShareImage> controller = build(IMAGE);
        ShareImage share = controller.get();
        assertEquals(View.VISIBLE, share.loadingLayout.getVisibility());
        assertFalse(AppState.appOpenEnabled);
        // The native ad and the banner are bound during setup.
        assertTrue(((ViewGroup) share.findViewById(R.id.homepage_nativeAd_Layout)).getChildAt(0) instanceof NativeAdView);
        assertEquals(1, share.bannerAdView.getChildCount());
        // Remembers the latest dialog so the check below can tell that a new one appeared.
        Dialog before = ShadowDialog.getLatestDialog();

        // After 2.5 s the display is requested, the loading layout hides, and only then does the
        // first-time dialog show.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertTrue(AppFlags.displayRequested);
        assertEquals(View.INVISIBLE, share.loadingLayout.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());

        // A restart turns app-open ads back on while consent is granted.
        controller.pause().stop().restart();
        assertTrue(AppState.appOpenEnabled);
        // Consent is revoked in the preferences ConsentManager holds and the flag is cleared; a
        // restart then leaves app-open ads off.
        ConsentManager.preferences.edit().putBoolean("consent", false).commit();
        AppState.appOpenEnabled = false;
        controller.resume().pause().stop().restart();
        assertFalse(AppState.appOpenEnabled);
    }
}
