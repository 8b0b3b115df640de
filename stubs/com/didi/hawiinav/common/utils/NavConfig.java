// Stand-in for the navigation engine's switches: whether a parsed route keeps its path data for the engine's own collector.
package com.didi.hawiinav.common.utils;

public final class NavConfig {
    /** Off: a route frees its path data itself when it is collected. */
    public static boolean isChangeRouteParseGc;

    private NavConfig() {
    }
}
