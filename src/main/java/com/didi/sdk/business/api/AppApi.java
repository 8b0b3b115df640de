package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/** Application context of the running app. */
public final class AppApi {

    private static final AppApi INSTANCE = new AppApi();

    private AppApi() {
    }

    public static AppApi getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return AppHub.context();
    }
}
