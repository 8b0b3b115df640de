package config;

import com.didichuxing.apollo.sdk.Apollo;

/** Remote switches of the departure map. */
public final class DepartureConfig {
    public static final String TOGGLE_IGNORE_ZOOM_LIMIT = "map_departure_recommend_ignore_zoom";

    private DepartureConfig() {
    }

    /** Recommended points show at every zoom, not only from level 15. */
    public static boolean isIgnoreZoomLimit() {
        return Apollo.getToggle(TOGGLE_IGNORE_ZOOM_LIMIT).allow();
    }
}
