package appstate;

import w80.ActivityLifecycleManager;

/** Whether one of the app's activities is in the foreground, as the activity lifecycle tracking sees it. */
public final class AppForegroundMonitor {
    private AppForegroundMonitor() {
    }

    public static boolean isAppForeground() {
        return ActivityLifecycleManager.isAppForeground();
    }
}
