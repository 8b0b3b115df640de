package com.didi.sdk.business.api;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the scene that a message's extend value names: {"scene_url": "..."} opens that page of the
 * app (or, for a web address, the web page).
 */
public final class SceneDispatcher {

    private static final SceneDispatcher INSTANCE = new SceneDispatcher();

    private SceneDispatcher() {
    }

    public static SceneDispatcher getInstance() {
        return INSTANCE;
    }

    public boolean dispatch(String extend) {
        String url;
        try {
            url = new JSONObject(extend).optString("scene_url", "");
        } catch (JSONException | NullPointerException e) {
            return false;
        }
        if (url.isEmpty()) {
            return false;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return UnifiedTracker.getInstance().openUrl(AppContextProvider.getInstance().getAppContext(), url);
        }
        return NativePageRouter.getInstance().open(Uri.parse(url));
    }
}
