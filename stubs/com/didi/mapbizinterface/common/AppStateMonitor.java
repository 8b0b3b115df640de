// Stand-in for the map business interface's app state monitor: foreground/background from the count of started activities.
package com.didi.mapbizinterface.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

public class AppStateMonitor {

    public enum AppState { FOREGROUND, BACKGROUND }

    public interface OnAppStateChangedListener {
        void onAppStateChanged(AppState appState);
    }

    public interface StateListener {
        void onStateChanged(AppState state);
    }

    private static final AppStateMonitor INSTANCE = new AppStateMonitor();

    private final CopyOnWriteArrayList<OnAppStateChangedListener> changedListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private volatile AppState state = AppState.BACKGROUND;
    private int started;
    private boolean initialized;

    public static AppStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (initialized || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        initialized = true;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override public void onActivityStarted(Activity activity) { onStarted(1); }
                    @Override public void onActivityStopped(Activity activity) { onStarted(-1); }
                    @Override public void onActivityCreated(Activity activity, Bundle b) { }
                    @Override public void onActivityResumed(Activity activity) { }
                    @Override public void onActivityPaused(Activity activity) { }
                    @Override public void onActivitySaveInstanceState(Activity activity, Bundle b) { }
                    @Override public void onActivityDestroyed(Activity activity) { }
                });
    }

    private void onStarted(int delta) {
        AppState next;
        synchronized (this) {
            started = Math.max(0, started + delta);
            next = started > 0 ? AppState.FOREGROUND : AppState.BACKGROUND;
            if (next == state) {
                return;
            }
            state = next;
        }
        for (OnAppStateChangedListener l : changedListeners) {
            l.onAppStateChanged(next);
        }
        for (StateListener l : stateListeners) {
            l.onStateChanged(next);
        }
    }

    public AppState getState() {
        return state;
    }

    public void registerListener(OnAppStateChangedListener listener) {
        if (listener != null) changedListeners.addIfAbsent(listener);
    }

    public void registerListener(StateListener listener) {
        if (listener != null) stateListeners.addIfAbsent(listener);
    }
}
