// Stand-in for the map model's route base type: only its bounds type, which routes hand out.
package com.didi.common.map.model;

public class BaseRoute {
    /** The bounds of a stretch of a route (handed out by routes; no member is read). */
    public static class SectionBounds {
    }
}
