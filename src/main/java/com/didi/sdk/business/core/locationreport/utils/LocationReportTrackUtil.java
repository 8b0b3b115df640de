package com.didi.sdk.business.core.locationreport.utils;

import com.didi.sdk.business.api.BusinessTrackerHub;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks the outcome of coordinate uploads: status 1 no location, 2 upload failed, 3 not accepted
 * while connected, 4 not accepted while disconnected.
 */
public final class LocationReportTrackUtil {
    public static final String EVENT_STATUS = "hhdriver_loc_report_upload_status";
    public static final String EVENT_SUCCESS = "hhdriver_loc_report_upload_success";

    private LocationReportTrackUtil() {
    }

    public static void reportUploadStatus(int status) {
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        BusinessTrackerHub.getInstance().track(EVENT_STATUS, params);
    }

    public static void reportUploadSuccess() {
        BusinessTrackerHub.getInstance().track(EVENT_SUCCESS);
    }
}
