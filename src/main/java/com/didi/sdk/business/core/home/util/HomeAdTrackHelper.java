package com.didi.sdk.business.core.home.util;

import android.text.TextUtils;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.tools.utils.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Ad tracking of the home banners: an impression calls each of the banner's impression URLs once. */
public final class HomeAdTrackHelper {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private HomeAdTrackHelper() {
    }

    /** GETs every non-empty URL in the background; a failure is logged, not retried. */
    public static void trackImpressions(List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        final List<String> targets = new ArrayList<>();
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                targets.add(url);
            }
        }
        Schedulers.runInBackground(() -> {
            for (String url : targets) {
                try (Response response = CLIENT.newCall(new Request.Builder().url(url).get().build()).execute()) {
                    if (!response.isSuccessful()) {
                        AppLogger.getInstance().error("ad impression " + url + " answered " + response.code());
                    }
                } catch (IOException | IllegalArgumentException e) {
                    AppLogger.getInstance().error("ad impression " + url + " failed: " + e.getMessage());
                }
            }
        });
    }
}
