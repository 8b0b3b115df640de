// Stand-in for the map SDK's remote switches: each reads its toggle from the app's toggle store (off when unset).
package com.didi.map.common;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public final class ApolloHawaii {
    public static final String TOGGLE_LOG_CRASH = "hawaii_log_crash_open";

    private ApolloHawaii() {
    }

    /** Whether a reported map crash is also thrown. */
    public static boolean isHawaiiLogCrashOpen() {
        IToggle toggle = Apollo.getToggle(TOGGLE_LOG_CRASH);
        return toggle != null && toggle.allow();
    }
}
