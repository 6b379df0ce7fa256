package appopen;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

import adstate.AdState;
import app.listeners.HalloweenApplication;
import com.dalladex.halloweenphotoeditor.openadclasses.AppOpenManager_LifecycleAdapter;
import state.AppState;

/**
 * Shows the app-open ad when the app comes to the front. It follows the activities: the first one
 * started means the process started, and that ON_START goes through AppOpenManager_LifecycleAdapter
 * to onStart.
 */
public final class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public final AppOpenManager_LifecycleAdapter adapter = new AppOpenManager_LifecycleAdapter(this);
    public Activity currentActivity;
    public int startedActivities;

    public AppOpenManager(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /** Shows the ad when app-open ads are on, one is loaded and no ad is on screen. */
    public void onStart() {
        OpenAdManager manager = HalloweenApplication.appCache;
        if (AppState.appOpenEnabled && manager != null && !OpenAdManager.isShowing && !AdState.isShowing) {
            manager.show(currentActivity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        if (startedActivities++ == 0) {
            adapter.callMethods(Lifecycle.Event.ON_START, false, new MethodCallsLogger());
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
