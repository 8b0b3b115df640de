// Stand-in for the map SDK's remote switches: each reads its toggle from the app's toggle store (off when unset).
package com.didi.map.common;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public final class ApolloHawaii {
    public static final String TOGGLE_LOG_CRASH = "hawaii_log_crash_open";
    public static final String TOGGLE_AVOID_LIGHT = "hawaii_avoid_light_open";
    /** Whether traffic-event icons beside the route are shown (read once, when the switches load). */
    public static boolean isAvoidLightOpen = isOpen(TOGGLE_AVOID_LIGHT);

    private ApolloHawaii() {
    }

    /** Whether a reported map crash is also thrown. */
    public static boolean isHawaiiLogCrashOpen() {
        return isOpen(TOGGLE_LOG_CRASH);
    }

    /** Whether the best view shows its debug overlay. */
    public static boolean isBestViewDebug() {
        return isOpen("hawaii_best_view_debug");
    }

    /** Highest and lowest camera level while a jam lies ahead (parameters of the jam view switch). */
    public static float getJamViewMaxScale() {
        return jamViewParam("max_scale", 18f);
    }

    public static float getJamViewMinScale() {
        return jamViewParam("min_scale", 15f);
    }

    private static float jamViewParam(String key, float fallback) {
        IToggle toggle = Apollo.getToggle("hawaii_jam_view_scale");
        return toggle != null && toggle.allow() ? toggle.getExperiment().getParam(key, fallback) : fallback;
    }

    private static boolean isOpen(String name) {
        IToggle toggle = Apollo.getToggle(name);
        return toggle != null && toggle.allow();
    }
}
