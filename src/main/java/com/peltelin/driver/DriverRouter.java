package com.peltelin.driver;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.didi.sdk.business.api.AppRuntime;
import com.didi.sdk.business.api.AppLogger;

import w80.BrandConfig;

/**
 * Routes the app's own uris (its page-jump schemes) to the screen of the app that declares them.
 */
public final class DriverRouter {

    public static final String TAG = "DriverRouter";

    private static final DriverRouter INSTANCE = new DriverRouter();

    private DriverRouter() {
    }

    public static DriverRouter getInstance() {
        return INSTANCE;
    }

    /** True for a uri whose scheme is one of the app's page-jump schemes (letter case ignored). */
    public boolean isAllowedUri(Uri uri) {
        if (uri == null || uri.getScheme() == null) {
            return false;
        }
        String scheme = uri.getScheme();
        return scheme.equalsIgnoreCase(BrandConfig.getPageJumpUriScheme())
                || scheme.equalsIgnoreCase(BrandConfig.getPageJumpUriSchemeInternal());
    }

    /**
     * Opens an allowed uri with the app's screen that handles it; a uri of another scheme, or one
     * that no screen of the app handles, is logged and dropped. Returns whether a screen started.
     */
    public boolean openUri(Uri uri) {
        Context context = AppRuntime.getInstance().getAppContext();
        if (context == null || !isAllowedUri(uri)) {
            AppLogger.getInstance().info(TAG, "not an app uri: " + uri);
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            AppLogger.getInstance().info(TAG, "no screen opens " + uri);
            return false;
        }
    }
}
