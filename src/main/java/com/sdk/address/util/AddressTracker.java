package com.sdk.address.util;

import com.sdk.address.address.AddressTrack;

import java.util.HashMap;
import java.util.Map;

/** Tracks a tap on the sug page's home or company entry: which entry and which action. */
public class AddressTracker {

    public static final String EVENT_HOME_COMPANY_CLICK = "map_sug_homecompany_ck";

    public static void trackClick(String entry, String action) {
        Map<String, Object> params = new HashMap<>();
        params.put("entry", entry);
        params.put("action", action);
        AddressTrack.trackOmegaEvent(EVENT_HOME_COMPANY_CLICK, params);
    }
}
