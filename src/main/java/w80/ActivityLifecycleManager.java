package w80;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Activity 生命周期管理
 */
public class ActivityLifecycleManager {

    public static final String TAG = "ActivityLifecycleManager";

    /**
     * Static flag shared by all instances; the tracker sets it on the first start and the last
     * stop.
     */
    public static boolean isForeground = false;

    public int state;

    public Set<ActivityStateListener> listeners = new CopyOnWriteArraySet<>();

    public static final int NO_TASK = -1;

    public List<Activity> activities = new CopyOnWriteArrayList<>();

    /**
     * Volatile because it is read without a lock in getTopActivity and written from lifecycle
     * callbacks.
     */
    public volatile int taskId = NO_TASK;

    public ForegroundTracker callbacks;

    public static void setState(ActivityLifecycleManager self, int state) {
        self.dispatchState(state);
    }

    public static void setForeground(boolean isForeground) {
        ActivityLifecycleManager.isForeground = isForeground;
    }

    public static List activitiesOf(ActivityLifecycleManager self) {
        return self.activities;
    }

    public static void updateTaskIdOf(ActivityLifecycleManager manager, Activity activity) {
        manager.updateTaskId(activity);
    }

    public static boolean isAppForeground() {
        return isForeground;
    }

    public static ActivityLifecycleManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Registers the callbacks at most once; repeated calls are ignored while a tracker exists.
     */
    public synchronized void init(Application ctx) {
        if (callbacks == null) {
            //noinspection ConstantConditions
            ctx.registerActivityLifecycleCallbacks(callbacks = new ForegroundTracker());
        }
    }

    public boolean isActive() {
        return state == ActivityStateListener.ACTIVE;
    }

    public boolean isInactive() {
        return state == ActivityStateListener.INACTIVE;
    }

    /**
     * Walks from the newest created activity back and returns the first one in the tracked task
     * that is neither the ignored class nor invalid; null if no task is recorded yet.
     */
    @Nullable
    public Activity getTopActivity() {
        // Reads the volatile field once so the whole scan compares against the same task id.
        int id = taskId;
        if (id == NO_TASK) {
            return null;
        }
        if (activities.isEmpty()) {
            return null;
        }
        for (int i = activities.size() - 1; i >= 0; --i) {
            Activity ac = activities.get(i);
            if (ac.getTaskId() == id) {
                if (ac.getClass() != com.didi.sdk.business.api.AppActivityApi
                        .getInstance().getIgnoredActivityClass()
                        && !com.didi.sdk.tools.utils.ActivityUtils.isInvalid(ac)) {
                    return ac;
                }
            }
        }
        return null;
    }

    @Nullable
    public List<Activity> getActivities() {
        return activities;
    }

    public void addListener(ActivityStateListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(ActivityStateListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Iterates over a snapshot so listeners may add or remove themselves during the callback.
     */
    public final void dispatchState(int state) {
        this.state = state;

        for (ActivityStateListener listener : new ArrayList<>(listeners)) {
            listener.onStateChanged(state);
        }
    }

    /**
     * Only the main, login or splash activity may change the tracked task; every other activity
     * leaves it unchanged.
     */
    public final void updateTaskId(Activity activity) {
        com.didi.sdk.business.api.AppActivityApi util = com.didi.sdk.business.api.AppActivityApi.getInstance();
        if (!util.isMainActivity(activity)
                && !util.isLoginActivity(activity)
                && !util.isSplashActivity(activity)) {
            return;
        }
        int currentTaskId = activity.getTaskId();
        if (currentTaskId != taskId) {
            taskId = currentTaskId;
        }
    }

    public static class InstanceHolder {
        public static final ActivityLifecycleManager INSTANCE = new ActivityLifecycleManager();
    }

    public interface ActivityStateListener {
        int INACTIVE = 0x2;
        int ACTIVE = 0x1;

        void onStateChanged(int state);
    }

    /*Tracker*/
    public class ForegroundTracker extends EmptyActivityLifecycleCallbacks {

        /**
         * Number of started and not yet stopped activities. With two started, the app turns
         * inactive only after both stop, when the count goes from 1 to 0.
         */
        public int count = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            super.onActivityCreated(activity, savedInstanceState);

            activitiesOf(ActivityLifecycleManager.this).add(activity);
            updateTaskIdOf(ActivityLifecycleManager.this, activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            super.onActivityDestroyed(activity);
            activitiesOf(ActivityLifecycleManager.this).remove(activity);
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onActivityStarted(Activity activity) {
            super.onActivityStarted(activity);
            StringBuilder sb = new StringBuilder();
            sb.append("onActivityStarted ").append(activity.getClass().getSimpleName()).append(", mCount = ")
                    .append(count);
            // Post-increment: the check sees the value before the start, so only the move from 0
            // to 1 reports the app active.
            if (count++ == 0) {
                setForeground(true);
                setState(ActivityLifecycleManager.this, ActivityStateListener.ACTIVE);
            }
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onActivityStopped(Activity activity) {
            super.onActivityStopped(activity);
            StringBuilder sb = new StringBuilder();
            sb.append("onActivityStopped ").append(activity.getClass().getSimpleName()).append(", mCount = ")
                    .append(count);
            // Post-decrement: only the move from 1 to 0 reports the app inactive.
            if (1 == count--) {
                setForeground(false);
                setState(ActivityLifecycleManager.this, ActivityStateListener.INACTIVE);
            }
        }
    }

    /**
     * Base with empty bodies so subclasses override only the callbacks they need.
     */
    public static class EmptyActivityLifecycleCallbacks
            implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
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
        }
    }
}
