package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/** Application context of the running app. */
public final class AppContextService {

    private static final AppContextService INSTANCE = new AppContextService();

    private AppContextService() {
    }

    public static AppContextService getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return AppHub.context();
    }
}
