package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/** Application context and the activity on top. */
public final class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return AppHub.context();
    }

    public FragmentActivity getTopActivity() {
        return AppHub.topFragmentActivity();
    }
}
