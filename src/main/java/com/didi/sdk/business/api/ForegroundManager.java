package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Counts the started activities and tells its listeners when the app enters or leaves the foreground. */
public final class ForegroundManager {

    private static ForegroundManager instance;

    private final List<ForegroundState.Listener> listeners = new CopyOnWriteArrayList<>();
    private int started;
    private boolean watching;

    private ForegroundManager() {
    }

    public static synchronized ForegroundManager getInstance() {
        if (instance == null) {
            instance = new ForegroundManager();
        }
        instance.watch();
        return instance;
    }

    public int getState() {
        return started > 0 ? ForegroundState.FOREGROUND : ForegroundState.BACKGROUND;
    }

    public boolean isForeground() {
        return started > 0;
    }

    public void addListener(ForegroundState.Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ForegroundState.Listener listener) {
        listeners.remove(listener);
    }

    private synchronized void watch() {
        if (watching) {
            return;
        }
        Application app = BusinessContext.getInstance().getApplication();
        if (app == null) {
            return;
        }
        watching = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (started++ == 0) {
                    notifyState(ForegroundState.FOREGROUND);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (started > 0 && --started == 0) {
                    notifyState(ForegroundState.BACKGROUND);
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
        });
    }

    private void notifyState(int state) {
        for (ForegroundState.Listener l : listeners) {
            l.onForegroundStateChanged(state);
        }
    }
}
