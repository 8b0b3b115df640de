package com.didi.sdk.business.api;

import android.app.Activity;

import spi.ServiceLoader;

/**
 * Which of the app's screens an activity is, answered by the registered ActivityNavigator; with no
 * navigator registered every answer is false.
 */
public class AppActivityApi {

    public static final AppActivityApi INSTANCE = new AppActivityApi();

    public ActivityNavigator navigator;

    public static AppActivityApi getInstance() {
        return INSTANCE;
    }

    public synchronized ActivityNavigator navigator() {
        if (navigator == null) {
            navigator = ServiceLoader.load(ActivityNavigator.class).get();
        }
        return navigator;
    }

    /** The start (launch) screen, which is not a screen of its own task's content. */
    public Class<? extends Activity> getIgnoredActivityClass() {
        ActivityNavigator n = navigator();
        return n == null ? null : n.getStartActivityClass();
    }

    public boolean isMainActivity(Activity activity) {
        ActivityNavigator n = navigator();
        return n != null && n.isMainActivity(activity);
    }

    public boolean isLoginActivity(Activity activity) {
        ActivityNavigator n = navigator();
        return n != null && n.isLoginActivity(activity);
    }

    public boolean isSplashActivity(Activity activity) {
        ActivityNavigator n = navigator();
        return n != null && n.isSplashActivity(activity);
    }
}
