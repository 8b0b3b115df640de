package com.sdk.address.util;

import com.didichuxing.apollo.sdk.Apollo;

/** Whether the sug page may offer the "choose the destination on the map" entrance (remote toggle, off when unset). */
public class DestinationMapEntranceUtil {

    public static final String TOGGLE = "map_destination_map_entrance";

    public static boolean isEnabled() {
        return Apollo.getToggle(TOGGLE).allow();
    }
}
