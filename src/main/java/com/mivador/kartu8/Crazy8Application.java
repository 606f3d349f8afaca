/*
 * Application base that keeps the most recent instance in a static field reachable through
 * instance(), and sends named analytics events to Flurry and logcat. Subclasses supply the Flurry
 * key and an AdsProvider for a given activity.
 */
package com.mivador.kartu8;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.flurry.android.FlurryAgent;

public abstract class Crazy8Application extends Application {
    private static final String LOG_TAG = Crazy8Application.class.getSimpleName();

    private static Crazy8Application instance;

    public abstract String getFlurryApiCode();
    public abstract AdsProvider getAdsProvider(Activity activity);

    @Override
    public void onCreate() {
        super.onCreate();

        // A second onCreate only logs an error, and the new object still replaces the stored one;
        // instance() returns null until onCreate has run.
        if(instance != null) {
            Log.e(LOG_TAG, "Crazy8Application instance is already set");
        }
        instance = this;
    }

    public static Crazy8Application instance() {
        return instance;
    }

    public void logEvent(String name) {
        FlurryAgent.logEvent(name);
        Log.i(LOG_TAG, "event " + name);
    }
}
