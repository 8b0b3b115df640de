package com.didi.sdk.business.core.locationreport;

import com.didi.sdk.business.api.BizConfig;
import com.didi.sdk.business.api.ToggleApi;

/**
 * The app's settings of the coordinate report: params "flavor", "send_phone", "valid_time_s" of
 * its switch (BizConfig's location switch).
 */
public final class LocationReportFlavor {
    /** A fix older than this is not reported unless the app names another time (0 turns the check off). */
    public static final int DEFAULT_VALID_TIME_S = 30;
    public static final int DEFAULT_BATCH = 200;

    private LocationReportFlavor() {
    }

    private static ToggleApi.Params params() {
        return BizConfig.getInstance().getLocationSwitch().getParams();
    }

    /** The app flavor's batch: how many stored billing points one upload takes at most. */
    public static int getFlavor() {
        return params().getIntParam("flavor", DEFAULT_BATCH);
    }

    /** Whether the billing-point upload carries the driver's phone. */
    public static boolean isPhoneEnabled() {
        return params().getIntParam("send_phone", 1) == 1;
    }

    public static int getValidTimeSeconds() {
        return params().getIntParam("valid_time_s", DEFAULT_VALID_TIME_S);
    }
}
