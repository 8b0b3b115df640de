package i60;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;

public class AppStateMonitor {

    public final AtomicInteger runningActivityCount = new AtomicInteger(0);
    public final AppState appState = new AppState();

    public AppStateMonitor(Context context) {
        registerLifecycleCallbacks(context);
    }

    public boolean isInBackground() {
        return appState.isBackground();
    }

    public int getAppState() {
        return appState.getState();
    }

    /*
    * Tracks whether the app is in the foreground or background by counting
    * started activities: the first start moves it to the foreground, the last
    * stop moves it to the background.
    */
    public final void registerLifecycleCallbacks(Context context) {
        // Lifecycle callbacks can only be registered on the Application, so any other context is
        // resolved to it.
        Application application = context instanceof Application
                ? (Application) context
                : (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Check and increment are separate steps, so the counter alone guards the switch;
                // only the 0-to-1 transition marks the foreground.
                if (runningActivityCount.get() == 0) {
                    appState.setAppState(AppState.APP_STATE_FOREGROUND);
                }
                runningActivityCount.incrementAndGet();
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                runningActivityCount.decrementAndGet();
                // Reads the counter again rather than using the decrement result, so a start on
                // another thread in between can skip the background switch.
                if (runningActivityCount.get() == 0) {
                    appState.setAppState(AppState.APP_STATE_BACKGROUND);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public long getTimeInBackground() {
        return appState.getTimeInBackground();
    }

    public static class AppState {
        public static final int APP_STATE_FOREGROUND = 1;
        public static final int APP_STATE_BACKGROUND = 2;

        public volatile int state;
        public volatile long backgroundStartMillis;


        public AppState() {
            // Starts as foreground before any activity has started, so isInBackground is false
            // until the first stop.
            state = APP_STATE_FOREGROUND;
        }

        public int getState() {
            return state;
        }

        public boolean isBackground() {
            return state == APP_STATE_BACKGROUND;
        }

        public void setAppState(int newAppState) {
            state = newAppState;
            if (state == AppState.APP_STATE_BACKGROUND) {
                // Uses elapsedRealtime so the duration keeps counting during deep sleep and
                // ignores wall-clock changes.
                backgroundStartMillis = SystemClock.elapsedRealtime();
            }
        }

        public long getTimeInBackground() {
            // Only meaningful while in the background; in the foreground, or before the first
            // background switch, this measures from the last background start, or from boot when
            // that is still 0.
            return SystemClock.elapsedRealtime() - backgroundStartMillis;
        }
    }
}
