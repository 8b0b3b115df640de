package com.peltelin.driver.order_serving.serving.util;

import com.didi.sdk.business.api.BusinessTrackerHub;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Watches for a trip whose car is at the destination while the charge still runs: once the
 * send-off route is within ARRIVED_DISTANCE metres of the end, the order is reported once.
 */
public final class EndChargeDelayBehaviorMonitor {

    public static final int ARRIVED_DISTANCE = 50;
    private static final Set<String> REPORTED = ConcurrentHashMap.newKeySet();

    private final NOrderInfo order;
    private final int distance;

    private EndChargeDelayBehaviorMonitor(NOrderInfo order, int distance) {
        this.order = order;
        this.distance = distance;
    }

    /** Null while the car is still on the way, for an order not in trip, or one already reported. */
    public static EndChargeDelayBehaviorMonitor create(NOrderInfo order, int distance) {
        if (order == null || order.mOrderId == null || order.mStatus != 4 || distance < 0
                || distance > ARRIVED_DISTANCE || REPORTED.contains(order.mOrderId)) {
            return null;
        }
        return new EndChargeDelayBehaviorMonitor(order, distance);
    }

    public void report() {
        if (!REPORTED.add(order.mOrderId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", order.mOrderId);
        params.put("distance", distance);
        BusinessTrackerHub.getInstance().trackEvent("hh_serving_arrived_not_end_charge", params);
    }
}
