package u20;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 对Activity的生命周期信息进行统一管理
 */
public class LifecycleHub {

    /**
     * Mirrors the lifecycle methods of Application.ActivityLifecycleCallbacks, except
     * onActivitySaveInstanceState.
     */
    public interface ActivityCallback {
        /**
         * Called when an activity is created.
         */
        void onActivityCreated(Activity activity, Bundle savedInstanceState);

        /**
         * Called when an activity is started.
         */
        void onActivityStarted(Activity activity);

        /**
         * Called when an activity is resumed.
         */
        void onActivityResumed(Activity activity);

        /**
         * Called when an activity is paused.
         */
        void onActivityPaused(Activity activity);

        /**
         * Called when an activity is stopped.
         */
        void onActivityStopped(Activity activity);

        /**
         * Called when an activity is destroyed.
         */
        void onActivityDestroyed(Activity activity);
    }

    //回调类
    public static Queue<ActivityCallback> callbacks = new ConcurrentLinkedQueue<ActivityCallback>();

    //注册回调
    public static void register(ActivityCallback callback) {
        // The queue permits duplicates, so registering twice means two calls per event. A null
        // callback throws, since ConcurrentLinkedQueue rejects null.
        callbacks.add(callback);
    }

    /**
     * Returns the live queue as a raw type, which is why each dispatch loop casts.
     */
    public static Queue getCallbacks() {
        return callbacks;
    }

    //初始化，将回调传递出去
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void init(Application mContext) {

        // Each call registers another forwarder with the Application. Calling init twice would
        // deliver every event twice.
        mContext.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // ConcurrentLinkedQueue iteration is weakly consistent. A callback registered
                // during dispatch does not throw ConcurrentModificationException and may or may
                // not get this event.
                for (Object item : getCallbacks()) {
                    ((ActivityCallback) item).onActivityCreated(activity, savedInstanceState);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (Object item : getCallbacks()) {
                    ((ActivityCallback) item).onActivityDestroyed(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                for (Object item : getCallbacks()) {
                    ((ActivityCallback) item).onActivityPaused(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                for (Object item : getCallbacks()) {
                    ((ActivityCallback) item).onActivityResumed(activity);
                }
            }

            // Deliberately empty; this event is not forwarded to registered callbacks.
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                for (Object item : getCallbacks()) {
                    ((ActivityCallback) item).onActivityStarted(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                for (Object item : getCallbacks()) {
                    ((ActivityCallback) item).onActivityStopped(activity);
                }
            }
        });

        // Callbacks run in queue order, so this tracker is called after any callback registered
        // earlier.
        register(u20.ActivityTracker.getInstance());
    }
}
