package ly;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.didi.tools.performance.launch.LaunchMonitor;

import java.util.Map;
import java.util.WeakHashMap;

import ny.PrefsHelper;

/**
 * Page and launch speed monitor: with page_speed_enable (last run's setting) each activity's time
 * from create to first resume is reported as a page; with launch_speed_enable the first resumed
 * activity ends the launch.
 */
public final class AppMonitor {

    private static final AppMonitor INSTANCE = new AppMonitor();

    private final Map<Activity, Long> created = new WeakHashMap<>();
    private boolean registered;
    private boolean launchReported;

    private AppMonitor() {
    }

    public static AppMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (registered || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        registered = true;
        final PrefsHelper prefs = PrefsHelper.getPrefs(context);
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                created.put(activity, SystemClock.uptimeMillis());
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Long start = created.remove(activity);
                if (start != null && prefs.getBoolean("page_speed_enable", false)) {
                    long cost = SystemClock.uptimeMillis() - start;
                    LaunchMonitor.reportPage(activity.getClass().getName(), cost, cost);
                }
                if (!launchReported && prefs.getBoolean("launch_speed_enable", false)) {
                    launchReported = true;
                    LaunchMonitor.reportLaunch();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                created.remove(activity);
            }
        });
    }
}
