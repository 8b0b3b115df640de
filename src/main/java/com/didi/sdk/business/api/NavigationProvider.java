package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Starts the app the way the home screen does, e.g. when another app hands over a link. */
public final class NavigationProvider {

    private static final NavigationProvider INSTANCE = new NavigationProvider();

    private NavigationProvider() {
    }

    public static NavigationProvider getInstance() {
        return INSTANCE;
    }

    /** An intent for the app's launcher screen; the caller may add data to it. */
    public Intent createLaunchIntent(Context context) {
        Intent intent = new Intent(context, ActivityPageProvider.getInstance().getLauncherPageClz());
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public void startActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
