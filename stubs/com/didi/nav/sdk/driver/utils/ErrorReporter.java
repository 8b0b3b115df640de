// Stand-in for the navigation SDK's error report: a passenger's late location goes to the analytics stand-in with the order id.
package com.didi.nav.sdk.driver.utils;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public final class ErrorReporter {
    public static final String EVENT_PASSENGER_LOCATION_DELAYED = "nav_passenger_location_delayed";

    private ErrorReporter() {
    }

    public static void report(String orderId) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("order_id", orderId);
        Omega.trackEvent(EVENT_PASSENGER_LOCATION_DELAYED, attrs);
    }
}
