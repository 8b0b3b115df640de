// Stand-in for the navigation engine's camera switches: each reads its toggle and parameters from the app's toggle store.
package com.didi.hawiinav.common.utils;

import android.util.Pair;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import e3.StartViewConfig;

public final class NavConfigUtils {
    private NavConfigUtils() {
    }

    private static IToggle toggle(String name) {
        IToggle t = Apollo.getToggle(name);
        return t != null && t.allow() ? t : null;
    }

    /** Whether the camera keeps looking at a car that moved less than the given metres. */
    public static Pair<Boolean, Integer> getLookAtCarConfig() {
        IToggle t = toggle("hawaii_navi_look_at_car");
        return new Pair<>(t != null, t == null ? 0 : t.getExperiment().getParam("distance", 5));
    }

    public static boolean isBigModeScaleEnabled() {
        return toggle("hawaii_navi_big_mode_scale") != null;
    }

    public static StartViewConfig getStartViewConfig() {
        StartViewConfig config = new StartViewConfig();
        IToggle t = toggle("hawaii_navi_start_view");
        config.openStartView = t != null;
        if (t != null) {
            config.startDist = t.getExperiment().getParam("start_dist", config.startDist);
            config.scale = t.getExperiment().getParam("scale", config.scale);
        }
        return config;
    }
}
