/*
 * Once per process start, passes the application to MobileAds.a with an AdInitListener and then
 * constructs an AppOpenManager for it.
 */
package com.dalladex.halloweenphotoeditor.openadclasses;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import listeners.AdInitListener;

import appopen.AppOpenManager;

public class MyApplication extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();
        MobileAds.a(this, new AdInitListener(4, this));
        new AppOpenManager(this);
    }

}
