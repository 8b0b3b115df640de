package u20;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activities (oldest first) and the one resumed last; LifecycleHub registers it.
 */
public class ActivityTracker implements LifecycleHub.ActivityCallback {

    public static final ActivityTracker INSTANCE = new ActivityTracker();

    public final List<WeakReference<Activity>> activities = new ArrayList<>();
    public WeakReference<Activity> resumed;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    /** The activity resumed last, or null once it is paused. */
    public synchronized Activity getResumedActivity() {
        return resumed == null ? null : resumed.get();
    }

    /** The newest live activity, or null. */
    public synchronized Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        if (getResumedActivity() == activity) {
            resumed = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.removeIf(ref -> ref.get() == null || ref.get() == activity);
    }
}
