package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/** Application context and the activity on top. */
public final class AppContextProvider {

    private static final AppContextProvider INSTANCE = new AppContextProvider();

    private AppContextProvider() {
    }

    public static AppContextProvider getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return AppHub.context();
    }

    public Context getContext() {
        return AppHub.context();
    }

    public Application getApp() {
        return AppHub.application();
    }

    public FragmentActivity getCurrentActivity() {
        return AppHub.topFragmentActivity();
    }

    public FragmentActivity getTopActivity() {
        return AppHub.topFragmentActivity();
    }
}
