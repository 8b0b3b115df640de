package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.didi.sdk.foundation.hybrid.view.HybridActivity;

/** Opens a web address: a web page in the app's hybrid screen, any other address in the viewer the system has for it. */
public final class WebLinks {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SHOW_TITLE_BAR = "show_title_bar";

    private WebLinks() {
    }

    /** Appends a query ("a=1&b=2") to the address. */
    public static String withQuery(String url, String query) {
        if (TextUtils.isEmpty(query) || url == null) {
            return url;
        }
        int hash = url.indexOf('#');
        String base = hash < 0 ? url : url.substring(0, hash);
        String tail = hash < 0 ? "" : url.substring(hash);
        String sep = base.indexOf('?') < 0 ? "?" : (base.endsWith("?") || base.endsWith("&") ? "" : "&");
        return base + sep + query + tail;
    }

    /** False when there is no address, no context or nothing to open it with. */
    public static boolean open(Context context, String url, String title, boolean showTitleBar) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Context c = context != null ? context : BusinessContext.getInstance().getAppContext();
        if (c == null) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
            intent.setClass(c, HybridActivity.class);
        }
        if (title != null) {
            intent.putExtra(EXTRA_TITLE, title);
        }
        intent.putExtra(EXTRA_SHOW_TITLE_BAR, showTitleBar);
        if (!(c instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            c.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w("WebLinks", "nothing opens " + url);
            return false;
        }
    }
}
