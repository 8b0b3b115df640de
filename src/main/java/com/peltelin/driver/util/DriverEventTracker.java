package com.peltelin.driver.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The driver app's named tracking events. Each call builds an event id with its attributes and
 * hands it to the registered sinks (the analytics channel adds one); with no sink the event is
 * written to the log.
 */
public final class DriverEventTracker {

    /** Receives every tracked event. */
    public interface Sink {
        void onEvent(String eventId, Map<String, Object> attrs);
    }

    private static final String TAG = "DriverEventTracker";
    private static final List<Sink> SINKS = Collections.synchronizedList(new ArrayList<>());

    private DriverEventTracker() {
    }

    public static void addSink(Sink sink) {
        if (sink != null && !SINKS.contains(sink)) {
            SINKS.add(sink);
        }
    }

    public static void removeSink(Sink sink) {
        SINKS.remove(sink);
    }

    static void track(String eventId, Object... keyValues) {
        Map<String, Object> attrs = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                attrs.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
            }
        }
        emit(eventId, attrs);
    }

    private static void emit(String eventId, Map<String, Object> attrs) {
        Sink[] sinks;
        synchronized (SINKS) {
            sinks = SINKS.toArray(new Sink[0]);
        }
        if (sinks.length == 0) {
            Log.i(TAG, eventId + " " + attrs);
            return;
        }
        for (Sink sink : sinks) {
            sink.onEvent(eventId, attrs);
        }
    }

    private static Map<String, Object> merge(Map<String, Object> extras, Object... keyValues) {
        Map<String, Object> attrs = new LinkedHashMap<>();
        if (extras != null) {
            attrs.putAll(extras);
        }
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                attrs.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
            }
        }
        return attrs;
    }

    // ---- messages

    public static void trackShow(String page, Object statistics) {
        track("kf_msg_item_sw", "page", page, "content", statistics);
    }

    public static void trackClick(String page, Object statistics) {
        track("kf_msg_item_ck", "page", page, "content", statistics);
    }

    // ---- marketing resources

    /** reason: 1 the resource failed to load, 2 it failed to show. */
    public static void trackMktResourceFailShow(String resourceName, int reason, Object logData) {
        track("kf_mkt_resource_fail_sw", "resource", resourceName, "reason", reason, "log_data", logData);
    }

    // ---- destination change requests

    public static void trackShow(Object oid) {
        track("kf_modify_dest_sw", "oid", oid);
    }

    public static void trackAgree(Object oid) {
        track("kf_modify_dest_agree_ck", "oid", oid);
    }

    public static void trackReject(Object oid) {
        track("kf_modify_dest_reject_ck", "oid", oid);
    }

    // ---- order serving

    public static void trackOrderInfoImClick(Object pageId, Object oid, Object travelId, Object orderType) {
        track("kf_order_info_im_ck", "page", pageId, "oid", oid, "travel_id", travelId, "order_type", orderType);
    }

    public static void trackOrderOperation(String page, Object oid, Object travelId, Object orderStatus) {
        track("kf_order_operation_ck", "page", page, "oid", oid, "travel_id", travelId, "status", orderStatus);
    }

    public static void trackCancelTrip(Object oid) {
        track("kf_cancel_trip_ck", "oid", oid);
    }

    public static void trackImClick(String page, Object oid, Object travelId, Object orderStatus) {
        track("kf_im_ck", "page", page, "oid", oid, "travel_id", travelId, "status", orderStatus);
    }

    public static void trackPhoneClick(String page, Object oid, Object travelId, Object orderStatus) {
        track("kf_phone_ck", "page", page, "oid", oid, "travel_id", travelId, "status", orderStatus);
    }

    public static void trackCallPhoneClick(String page, Object oid, Object travelId, Object driverId) {
        track("kf_call_phone_ck", "page", page, "oid", oid, "travel_id", travelId, "driver_id", driverId);
    }

    public static void trackCallImClick(String page, Object oid, Object travelId, Object driverId) {
        track("kf_call_im_ck", "page", page, "oid", oid, "travel_id", travelId, "driver_id", driverId);
    }

    public static void trackPickupMoreButtonClick(String page, Object oid, Object travelId) {
        track("kf_pickup_more_ck", "page", page, "oid", oid, "travel_id", travelId);
    }

    /** Result of a serving request (dArrived, dBeginCharge, ...): the error number, 0 on success. */
    public static void trackServingRequestResponse(String api, Object oid, Object errno) {
        track("kf_serving_request_rsp", "api", api, "oid", oid, "errno", errno);
    }

    // ---- pages

    public static void trackPageShow(String pageType) {
        track("kf_page_sw", "page_type", pageType);
    }

    public static void trackDriverPageShowWithExtras(String pageType, Map<String, Object> extras) {
        emit("kf_page_sw", merge(extras, "page_type", pageType));
    }

    public static void trackPageEvent(String method, String code) {
        track("kf_page_event", "method", method, "code", code);
    }

    public static void trackPageEventWithExtras(String method, String code, Map<String, Object> extras) {
        emit("kf_page_event", merge(extras, "method", method, "code", code));
    }
}
