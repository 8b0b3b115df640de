package com.peltelin.driver.util;

import com.didi.sdk.business.api.BusinessTrackerHub;

import java.util.HashMap;
import java.util.Map;

/** Reports a tap on a page's action bubble or slider: the page, the text it showed and the order. */
public final class ActionBubbleTracker {

    private ActionBubbleTracker() {
    }

    public static void report(String page, String text, String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("text", text);
        params.put("order_id", orderId);
        BusinessTrackerHub.getInstance().trackEvent("hh_action_bubble_ck", params);
    }
}
