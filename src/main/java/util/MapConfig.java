package util;

import com.didichuxing.apollo.sdk.Apollo;

/** Remote switches of the pickup map labels. */
public final class MapConfig {
    /** On: a recommended pickup's name is split into two fixed-width lines (TextSplitter.splitTwoLines). */
    public static final String TOGGLE_SPLIT_TEXT = "map_departure_name_split_text";

    private MapConfig() {
    }

    public static boolean isSplitTextEnabled() {
        return Apollo.getToggle(TOGGLE_SPLIT_TEXT).allow();
    }
}
