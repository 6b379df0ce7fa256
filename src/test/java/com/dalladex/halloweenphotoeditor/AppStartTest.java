/*
 * Launches the splash screen as the launcher would, then advances the main looper's clock by hand
 * to check that MainActivity opens at 5000 ms, that the splash finishes, that it opens only once,
 * and that the main screen then shows its four buttons.
 */
package com.dalladex.halloweenphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dalladex.halloweenphotoeditor.openadclasses.MyApplication;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsSplashThenMainScreenAfterFiveSeconds() {
        // Robolectric builds the application class named in the manifest, so MyApplication's
        // startup has already run before the splash.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity22.class);
        SplashActivity22 splash = Robolectric.buildActivity(SplashActivity22.class, launch).setup().get();
        // 4900 ms is just short of the 5 s delay, so nothing has been started yet.
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The next 100 ms brings the clock to 5000 ms, which fires the delayed start.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Later posts of the same task do not open the main screen twice.
        ShadowLooper.idleMainLooper(10000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The intent the splash started is reused, so MainActivity receives exactly what the
        // splash sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        for (int id : new int[] {R.id.table, R.id.polka, R.id.moreApps, R.id.share}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
    }
}
