package com.didi.sdk.foundation.map.navi;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.LocationHolder;
import com.didi.sdk.business.api.AppLogger;

/** Starts and stops the driver's navigation to a point (source: who asked, 0-6). */
public final class DMapNavi {
    private static final String TAG = "DMapNavi";

    private DMapNavi() {
    }

    public static void startNavi(FragmentActivity activity, LocationHolder.LatLng end, String address, int source) {
        if (end == null) {
            return;
        }
        NaviManager.getInstance().start(end);
        AppLogger.getInstance().info(TAG, "startNavi to " + end.latitude + "," + end.longitude + " (" + address + ") source " + source);
    }

    public static void stop() {
        NaviManager.getInstance().stop();
    }
}
