// Stand-in for the navigation engine's route answer (the navigation engine hands it on; no member is read).
package com.didi.navi.outer.json;

public class RouteResponse {
    /** One route of the answer. */
    public static class RouteItem {
    }
}
