package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shared state behind the context, activity and foreground holders of this package: the
 * application, its live activities (most recent last) and the started-activity count.
 */
final class AppHub implements Application.ActivityLifecycleCallbacks {

    static final int STATE_FOREGROUND = 1;
    static final int STATE_BACKGROUND = 2;

    /** Told when the app moves between foreground (1) and background (2). */
    interface StateObserver {
        void onStateChanged(int state);
    }

    private static final AppHub HUB = new AppHub();

    private volatile Application application;
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private int startedCount;
    private final CopyOnWriteArrayList<StateObserver> observers = new CopyOnWriteArrayList<>();

    private AppHub() {
    }

    /** Binds the application once; later calls with the same application do nothing. Another application
     *  (a new process under the host) starts with none of the old one's activities. */
    static synchronized void attach(Application app) {
        if (app == null || HUB.application == app) {
            return;
        }
        synchronized (HUB) {
            HUB.activities.clear();
            HUB.startedCount = 0;
        }
        HUB.application = app;
        app.registerActivityLifecycleCallbacks(HUB);
    }

    /** The bound application, else the process's current one (bound on first use). */
    static Application application() {
        Application app = HUB.application;
        if (app == null) {
            try {
                Object current = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (current instanceof Application) {
                    attach((Application) current);
                    app = (Application) current;
                }
            } catch (Exception ignored) {
                // no process application yet
            }
        }
        return app;
    }

    static Context context() {
        Application app = application();
        return app == null ? null : app.getApplicationContext() == null ? app : app.getApplicationContext();
    }

    static boolean isDebuggable() {
        Context context = context();
        return context != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The most recently created or resumed activity that is not finishing or destroyed. */
    static Activity topActivity() {
        application();
        synchronized (HUB) {
            for (int i = HUB.activities.size() - 1; i >= 0; i--) {
                Activity a = HUB.activities.get(i).get();
                if (a != null && !a.isFinishing() && !a.isDestroyed()) {
                    return a;
                }
            }
        }
        return null;
    }

    static FragmentActivity topFragmentActivity() {
        Activity a = topActivity();
        return a instanceof FragmentActivity ? (FragmentActivity) a : null;
    }

    static boolean isForeground() {
        application();
        synchronized (HUB) {
            return HUB.startedCount > 0;
        }
    }

    static int state() {
        return isForeground() ? STATE_FOREGROUND : STATE_BACKGROUND;
    }

    static void addObserver(StateObserver observer) {
        application();
        if (observer != null) {
            HUB.observers.addIfAbsent(observer);
        }
    }

    static void removeObserver(StateObserver observer) {
        HUB.observers.remove(observer);
    }

    private void moveToTop(Activity activity) {
        synchronized (this) {
            remove(activity);
            activities.add(new WeakReference<>(activity));
        }
    }

    private void remove(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a == null || a == activity) {
                activities.remove(i);
            }
        }
    }

    private void notifyState(int state) {
        for (StateObserver o : observers) {
            o.onStateChanged(state);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        moveToTop(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        boolean becameForeground;
        synchronized (this) {
            becameForeground = startedCount++ == 0;
        }
        if (becameForeground) {
            notifyState(STATE_FOREGROUND);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        moveToTop(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        boolean becameBackground;
        synchronized (this) {
            if (startedCount > 0) {
                startedCount--;
            }
            becameBackground = startedCount == 0;
        }
        if (becameBackground) {
            notifyState(STATE_BACKGROUND);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (this) {
            remove(activity);
        }
    }
}
