/*
 * Robolectric tests cover the home screen. They check the category and store buttons that start
 * other activities, the back-press exit panel, the privacy policy link and privacy options form,
 * and the storage permission snackbars. They also check the native ad at launch and a background
 * fetch of the policy page into the static DataCache.cached. online() fakes connectivity through
 * the shadow ConnectivityManager, and most features are checked both connected and disconnected.
 * setUp connects and clears the cache before building the activity, because an offline build loads
 * no native ad.
 */
package com.dalladex.halloweenphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import app.data.DataCache;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.sun.net.httpserver.HttpServer;
import consent.ConsentComponent;
import consent.ConsentInformationState;
import consentmodel.PrivacyOptionsStatus;
import policyserver.PolicyServer;
import state.AppState;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    /** Online (Wi-Fi connected) or offline (no network connected). */
    static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both network types are set on every call, so a state from an earlier call never lingers.
        // Only Wi-Fi is ever connected.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            boolean connected = on && type == ConnectivityManager.TYPE_WIFI;
            // The arguments are detailed state, type, subtype, availability and state. Every
            // network is marked available, and only the state differs.
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(null, type, 0, true,
                    connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        }
    }

    @Before
    public void setUp() {
        online(true);
        // The cache is static, so clearing it stops a page fetched in an earlier test from
        // satisfying a later assertion.
        DataCache.cached = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Intent clicked(int id) {
        main.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        // Running the looper first lets posted clicks start their activity. getNextStartedActivity
        // returns null when nothing was started, and it consumes the intent it returns.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void categoryButtonsOpenTheChooseScreen() {
        Intent frames = clicked(R.id.table);
        assertEquals(ChooseActivity.class.getName(), frames.getComponent().getClassName());
        // Each category button passes its own "category" extra, and this id gives "frames" while
        // polka gives "frames1".
        assertEquals("frames", frames.getStringExtra("category"));
        assertEquals("frames1", clicked(R.id.polka).getStringExtra("category"));
    }

    @Test
    public void backShowsTheExitPanelWhoseAnswersStayOrLeave() {
        View panel = main.findViewById(R.id.rootLayout);
        // The exit panel starts GONE. The secondary answer returns it to GONE and the primary one
        // finishes the activity.
        assertEquals(View.GONE, panel.getVisibility());
        main.onBackPressed();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertFalse(main.isFinishing());
        main.findViewById(R.id.buttonSecondary).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        main.findViewById(R.id.buttonPrimary).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void privacyPolicyOpensThePageOnlineAndToastsOffline() {
        Intent view = clicked(R.id.moreApps);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("/privacypolicynew.php", view.getData().getPath());
        online(false);
        assertNull(clicked(R.id.moreApps));
        // The exact wording differs between features, and each assertion here matches one screen's
        // toast text exactly.
        assertEquals("Please connect to Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyOptionsShowTheFormOrReportWhyNot() {
        ShadowLog.clear();
        main.findViewById(R.id.share).performClick();
        ShadowLooper.idleMainLooper();
        // The form is shown as a dialog, and dismissing it is reported through the PrivacyForm log
        // tag once the looper runs.
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(log().contains("Privacy options form dismissed"));

        // The consent information is cast to its concrete state class so that the test can change
        // its form fields and status directly.
        ConsentInformationState info = (ConsentInformationState) ConsentComponent.get(main).consentInfoProvider.value;
        info.consentStore.formReference.set(null);                       // a form was loaded, none held
        assertFormError(3);
        info.privacyOptionsStatus = PrivacyOptionsStatus.NOT_REQUIRED;    // nothing to offer
        assertFormError(2);
        info.privacyOptionsStatus = PrivacyOptionsStatus.REQUIRED;
        info.consentStore.loadedForm.set(null);                           // not loaded yet: posts 1, retries
        assertFormError(1);
        assertTrue(info.consentStore.formReference.get() != null);
        ConsentComponent.get(main).consentInfoProvider.value = null;      // no consent information
        assertFormError(0);
        // The original information is put back so the offline check below still has consent
        // information to use.
        ConsentComponent.get(main).consentInfoProvider.value = info;

        online(false);
        main.findViewById(R.id.share).performClick();
        // Offline, the share button toasts and shows no form.
        assertEquals("Please connect to the Internet", ShadowToast.getTextOfLatestToast());
    }

    private void assertFormError(int code) {
        ShadowLog.clear();
        main.findViewById(R.id.share).performClick();
        ShadowLooper.idleMainLooper();
        // The collected log is passed as the failure message, so a failing check shows what was
        // actually logged.
        assertTrue(log(), log().contains("Privacy options form error " + code));
    }

    private static String log() {
        StringBuilder text = new StringBuilder();
        // Only entries under the PrivacyForm tag are joined, one message per line.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PrivacyForm")) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    @Test
    public void moreAppsAndPromotedAppsOpenTheStore() {
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio",
                clicked(R.id.more_apps_button).getDataString());
        // Each promoted-app button opens a store link naming its own package id. Offline, no
        // activity starts and a toast appears instead.
        assertTrue(clicked(R.id.img_kid_icon).getDataString().contains("id=com.example.kidsphotoeditor"));
        assertTrue(clicked(R.id.t_fight_name).getDataString().contains("id=com.example.fightphotoeditor"));
        assertTrue(clicked(R.id.img_army_icon).getDataString().contains("id=com.example.armyphotosuit"));
        online(false);
        assertNull(clicked(R.id.more_apps_button));
        assertEquals("Please Connect To Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedStoragePermissionShowsSnackbarWithItsAction() {
        ViewGroup content = main.findViewById(android.R.id.content);
        // A shown snackbar adds one child to the content view, so the child count tells whether
        // one is on screen.
        int before = content.getChildCount();
        main.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(before + 1, content.getChildCount());
        ((SnackbarContentLayout) main.snackbar.i.getChildAt(0)).getActionView().performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(2, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals(before, content.getChildCount());

        main.onRequestPermissionsResult(51, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(before + 1, content.getChildCount());
        ((SnackbarContentLayout) main.snackbar.i.getChildAt(0)).getActionView().performClick();
        // For the read-permission snackbar, the action instead opens this app's details page in
        // system settings.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());

        // both denied at once: one snackbar at a time, so the grant leaves none
        main.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        main.onRequestPermissionsResult(51, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        main.onRequestPermissionsResult(51, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(before, content.getChildCount());
        // a cancelled request answers with no results, and nothing shows
        main.onRequestPermissionsResult(51, new String[0], new int[0]);
        assertEquals(before, content.getChildCount());
    }

    @Test
    public void consentAtLaunchLoadsTheNativeAdOnlyOnline() {
        ViewGroup slot = main.findViewById(R.id.homepage_nativeAd_Layout);
        // An online launch turns app-open ads on and puts a native ad view into the slot.
        assertTrue(AppState.appOpenEnabled);
        assertTrue(slot.getChildAt(0) instanceof NativeAdView);

        AppState.appOpenEnabled = false;
        online(false);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(AppState.appOpenEnabled);
        // Offline, the launch leaves app-open ads off and the slot has no children.
        assertEquals(0, ((ViewGroup) offline.findViewById(R.id.homepage_nativeAd_Layout)).getChildCount());
    }

    @Test
    public void backgroundFetchCachesThePolicyPage() throws Exception {
        HttpServer server = PolicyServer.start(0);   // a free port, set as the app's policy_url
        // The server address goes into the app's policy_url metadata before the activity is built,
        // so the activity fetches from the local server.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).applicationInfo.metaData
                .putString("policy_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/privacypolicynew.php");
        try {
            DataCache.cached = null;
            MainActivity fetching = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The fetch runs off the main thread, so the test polls for the cache rather than
            // idling the looper.
            awaitCache();
            assertEquals(PolicyServer.PAGE, DataCache.cached);

            DataCache.cached = null;
            // Regaining window focus starts the fetch again after a delay, which the five-second
            // idle covers.
            fetching.onWindowFocusChanged(true);
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            awaitCache();
            assertEquals(PolicyServer.PAGE, DataCache.cached);

            DataCache.cached = null;
            online(false);
            fetching.onWindowFocusChanged(true);
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            // The short sleep gives a fetch that should not happen time to land before the null
            // check.
            Thread.sleep(300);
            assertNull(DataCache.cached);
        } finally {
            // Stopping the server in finally frees its port even when an assertion fails.
            server.stop(0);
        }
    }

    private static void awaitCache() throws InterruptedException {
        // The loop polls up to 100 times at 50 ms, about 5 s in all, and returns early once the
        // cache is set. A timeout does not fail here: the caller's assertion reports it.
        for (int i = 0; i < 100 && DataCache.cached == null; i++) {
            Thread.sleep(50);
        }
    }
}
