package com.didi.sdk.foundation.location;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/** The remote switch "hhdriver_location_report_control": locating for the location report mode. */
public final class LocationReportControlApollo {

    public static final String TOGGLE = "hhdriver_location_report_control";

    public static final LocationReportControlApollo INSTANCE = new LocationReportControlApollo();

    private LocationReportControlApollo() {
    }

    public boolean isEnabled() {
        IToggle toggle = Apollo.getToggle(TOGGLE);
        return toggle != null && toggle.allow();
    }
}
