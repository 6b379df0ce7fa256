/*
 * Runs the launch splash. It finishes at once when it is a launcher MAIN start that is not its
 * task's root; otherwise it shows the layout, calls MobileAds.a, clears appOpenEnabled, creates a
 * ConsentManager and posts a TaskRunner after 5000 ms. Resume and restart post further runners,
 * and pause removes pending ones.
 */
package com.dalladex.halloweenphotoeditor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;

import app.tasks.TaskRunner;

import com.google.android.gms.ads.MobileAds;

import listeners.AdInitListener;

import consent.ConsentManager;

import h.m_2;

import state.AppState;

public class SplashActivity22 extends m_2 {
    /**
     * Set in onResume and cleared in onPause.
     */
    public boolean resumed = true;
    public Handler handler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // A launcher start that is not the task root means the app's task already exists, so this
        // extra splash closes instead of stacking.
        if (!isTaskRoot() &&
                getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) &&
                getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }

        setContentView(R.layout.splashscreen22);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        handler = new Handler();
        MobileAds.a(this, new AdInitListener(3, this));

        AppState.appOpenEnabled = false;

        new ConsentManager(this);
        PreferenceManager.getDefaultSharedPreferences(this);
        handler.postDelayed(new TaskRunner(23, this), 5000);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // onRestart is followed by onResume, and each posts a runner, so coming back from the
        // stopped state queues two. The first launch also queues two, from onCreate and onResume.
        handler.postDelayed(new TaskRunner(23, this), 5000);
    }

    @Override
    public final void onResume() {
        resumed = true;
        handler.postDelayed(new TaskRunner(23, this), 5000);
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
        if (handler != null) {
            // removeMessages(0) matches queued messages whose what is 0, which is the value a
            // Runnable posted with postDelayed carries, so pending runners are dropped while
            // paused.
            handler.removeMessages(0);
        }
    }
}
