package com.didi.sdk.tools.utils;

import android.content.Context;

import com.didi.sdk.business.api.AppRuntime;

/** Version of the installed app. */
public final class VersionUtils {

    private VersionUtils() {
    }

    /** versionName from the package manager; "" before the app context is set. */
    public static String getAppVersionName() {
        Context context = AppRuntime.getInstance().getAppContext();
        if (context == null) {
            return "";
        }
        String name = AppUtils.Version.getVersionName(context);
        return name == null ? "" : name;
    }
}
