package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/** The application, its context and the activity on top. */
public final class AppHolder {

    private static final AppHolder INSTANCE = new AppHolder();

    private AppHolder() {
    }

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    public static AppHolder instance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return AppHub.context();
    }

    public FragmentActivity getCurrentActivity() {
        return AppHub.topFragmentActivity();
    }

    public Application getApplication() {
        return AppHub.application();
    }

    /** Binds the application; the application class calls this first thing in onCreate. */
    public void setApplication(Application application) {
        AppHub.attach(application);
    }
}
