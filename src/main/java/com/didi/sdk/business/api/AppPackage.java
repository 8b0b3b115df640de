package com.didi.sdk.business.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/** The running app's package facts, read from the package manager. */
final class AppPackage {

    private AppPackage() {
    }

    private static Context context() {
        Context context = AppHub.context();
        if (context == null) {
            throw new IllegalStateException("No application context");
        }
        return context;
    }

    static String packageName() {
        return context().getPackageName();
    }

    static String appName() {
        Context context = context();
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? context.getPackageName() : label.toString();
    }

    private static PackageInfo info() {
        Context context = context();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static int versionCode() {
        PackageInfo info = info();
        return Build.VERSION.SDK_INT >= 28 ? (int) info.getLongVersionCode() : info.versionCode;
    }

    static String versionName() {
        return info().versionName;
    }
}
