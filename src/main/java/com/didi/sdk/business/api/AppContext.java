package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/** Application context of the running app. */
public final class AppContext {

    private static final AppContext INSTANCE = new AppContext();

    private AppContext() {
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return AppHub.context();
    }
}
