// Stand-in for the analytics SDK's activity listener: counts the app's started activities and tells the app state listeners of foreground/background changes.
package com.didichuxing.omega.sdk.analysis;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AnalysisActivityListener implements Application.ActivityLifecycleCallbacks {

    private static final List<AppStateListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static Application registeredOn;
    private static int started;

    private AnalysisActivityListener() {
    }

    public static void addAppStateListener(AppStateListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeAppStateListener(AppStateListener listener) {
        LISTENERS.remove(listener);
    }

    /** Watches the application's activities from now on (once per application); Omega.init calls it. */
    public static synchronized void register(Application app) {
        if (app != null && app != registeredOn) {
            registeredOn = app;
            started = 0;
            app.registerActivityLifecycleCallbacks(new AnalysisActivityListener());
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            for (AppStateListener l : LISTENERS) {
                l.applicationForegrounded();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            for (AppStateListener l : LISTENERS) {
                l.applicationBackgrounded();
            }
        }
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
