package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/** Application context of the running app. */
public final class ContextManager {

    private static final ContextManager INSTANCE = new ContextManager();

    private ContextManager() {
    }

    public static ContextManager getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return AppHub.context();
    }
}
