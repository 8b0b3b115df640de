package com.didi.sdk.foundation.tools;

import android.content.Context;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.AppInfoProvider;
import com.didi.sdk.business.api.AppStateApi;
import com.didi.sdk.business.api.ForegroundManager;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.PreferenceApi;
import com.didi.sdk.business.api.PreferenceFactory;

/** The foundation tools' way to the business layer: context, package, preferences, logging, foreground state. */
public final class FoundationHelper {

    private FoundationHelper() {
    }

    public static Context getContext() {
        return AppContextProvider.getInstance().getAppContext();
    }

    public static String getPackageName() {
        return AppInfoProvider.getInstance().getPackageName();
    }

    public static PreferenceApi.Preferences getPreferences(String name) {
        return PreferenceFactory.getInstance().getPreference(name);
    }

    /** The listener hears 1 when the app comes to the foreground and 2 when it goes to the background. */
    public static void addForegroundListener(final AppStateApi.ForegroundStateListener listener) {
        ForegroundManager.getInstance().addListener(listener::onForegroundStateChanged);
    }

    public static void logInfo(String msg) {
        Logger.getLogger().info(msg);
    }

    public static void logWarn(String msg, Throwable e) {
        Logger.getLogger().warn(msg, e);
    }

    public static void logError(String msg, Throwable e) {
        Logger.getLogger().error(msg, e);
    }
}
