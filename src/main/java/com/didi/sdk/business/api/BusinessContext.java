package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * The application and the activity now in front, for the business layer. The application attaches itself at
 * start; until then the process's application is looked up once.
 */
public final class BusinessContext {

    private static final BusinessContext INSTANCE = new BusinessContext();

    private Application application;
    private WeakReference<Activity> current = new WeakReference<>(null);

    private BusinessContext() {
    }

    public static BusinessContext getInstance() {
        return INSTANCE;
    }

    /** Called once by the application; follows the activities from then on. */
    public synchronized void attach(Application app) {
        if (app == null || app == application) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                setCurrent(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                setCurrent(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                setCurrent(activity);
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
                synchronized (BusinessContext.this) {
                    if (current.get() == activity) {
                        current = new WeakReference<>(null);
                    }
                }
            }
        });
    }

    private synchronized void setCurrent(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public synchronized Application getApplication() {
        if (application == null) {
            Application app = lookUpApplication();
            if (app != null) {
                attach(app);
            }
        }
        return application;
    }

    public Context getAppContext() {
        Application app = getApplication();
        return app == null ? null : app.getApplicationContext();
    }

    /** The activity last started or resumed and not yet destroyed, or null. */
    public synchronized Activity getCurrentActivity() {
        Activity a = current.get();
        return a == null || a.isFinishing() ? null : a;
    }

    private static Application lookUpApplication() {
        try {
            Class<?> thread = Class.forName("android.app.ActivityThread");
            return (Application) thread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
