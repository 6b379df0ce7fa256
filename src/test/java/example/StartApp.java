/*
 * Launches the app's launcher activity under Robolectric while a local HTTP server answers on the
 * port of the manifest's policy_url, then prints the next screen's visible texts and clickable
 * views and reports whether the launch fetch filled DataCache.cached. start starts the server and
 * runs launch inside try/finally, so the server stops even when launch throws. launch advances the
 * main looper so the splash's delayed start fires, builds the activity the splash asked for, and
 * walks its view tree with print.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.data.DataCache;
import com.dalladex.halloweenphotoeditor.SplashActivity22;
import com.sun.net.httpserver.HttpServer;
import policyserver.PolicyServer;

import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start: does the host's part on Robolectric (the application, the launcher intent, the
 * splash's 5 s, the activity it starts) with the privacy page stand-in up, prints the screen that shows
 * and what the launch's fetch brought. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The privacy page stand-in, on the port of the manifest's policy_url, for the launch's fetch.
        Bundle settings = RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_META_DATA).metaData;
        HttpServer server = PolicyServer.start(new URL(settings.getString("policy_url")).getPort());
        try {
            launch();
        } finally {
            // A delay of 0 stops the server without waiting for open exchanges to finish.
            server.stop(0);
        }
    }

    private static void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity22.class);
        Activity splash = Robolectric.buildActivity(SplashActivity22.class, intent).setup().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // asSubclass throws ClassCastException if the started component is not an Activity.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity shown = Robolectric.buildActivity(screen, next).setup().get();
        System.out.println("Screen: " + screen.getSimpleName());
        print(shown.getWindow().getDecorView());
        // Polls at most 100 × 50 ms = 5 s, stopping early once the cache is set.
        for (int i = 0; i < 100 && DataCache.cached == null; i++) {
            Thread.sleep(50);
        }
        System.out.println("Launch fetch: " + (DataCache.cached == null ? "nothing arrived"
                : "the privacy page, " + DataCache.cached.length() + " characters, cached"));
    }

    private static void print(View view) {
        // A view that is invisible or gone is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean button = view.hasOnClickListeners();
        // A TextView with a click listener prints its label as a button. A clickable view without
        // text prints its id's resource name, and one with no id prints nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println((button ? "  [button] " : "  text: ") + ((TextView) view).getText());
        } else if (button && view.getId() != View.NO_ID) {
            System.out.println("  [button] " + view.getResources().getResourceEntryName(view.getId()));
        }
        // Recurses depth-first in child order, so output follows the layout's nesting.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
