package appstate;

import w80.ActivityLifecycleManager;

/** Whether one of the app's screens is in front, as the activity tracker started by the application sees it. */
public final class AppForegroundMonitor {

    private AppForegroundMonitor() {
    }

    public static boolean isAppForeground() {
        return ActivityLifecycleManager.isAppForeground();
    }
}
