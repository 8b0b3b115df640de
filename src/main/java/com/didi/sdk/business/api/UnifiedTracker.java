package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/** Opens the app's web pages and names the pages it knows for tracking. */
public final class UnifiedTracker {

    private static final UnifiedTracker INSTANCE = new UnifiedTracker();

    private UnifiedTracker() {
    }

    public static UnifiedTracker getInstance() {
        return INSTANCE;
    }

    public static UnifiedTracker instance() {
        return INSTANCE;
    }

    public boolean openUrl(Context context, String url) {
        return WebLinks.open(context, url, null, true);
    }

    public boolean open(Context context, String url) {
        return openUrl(context, url);
    }

    public boolean openUrl(Context context, String url, WebRoute.Options options) {
        String full = options == null ? url : WebLinks.withQuery(url, options.query);
        return WebLinks.open(context, full, null, true);
    }

    public boolean openUrl(Context context, String url, WebPageOptions.Options options) {
        if (options == null) {
            return openUrl(context, url);
        }
        return WebLinks.open(context, WebLinks.withQuery(url, options.extraQuery), options.title, options.showTitleBar);
    }

    public boolean openPage(Context context, String url, WebNavigation.Params params) {
        String full = params == null ? url : WebLinks.withQuery(url, params.params);
        return WebLinks.open(context, full, null, true);
    }

    public boolean openH5Page(Context context, String url, String title) {
        return WebLinks.open(context, url, title, true);
    }

    public boolean openWebPage(Context context, String url, String title) {
        return WebLinks.open(context, url, title, true);
    }

    /** Opens a guide page (a web address). */
    public boolean openGuide(Context context, String url) {
        return WebLinks.open(context, url, null, true);
    }

    /** Pages of this layer have no tracking names of their own: null lets the caller fall back. */
    public String resolvePageName(Fragment fragment) {
        return null;
    }

    public String getActivityPageType(Activity activity) {
        return null;
    }

    public String getFragmentPageType(Fragment fragment) {
        return null;
    }
}
