package com.didi.sdk.business.api;

/** The app's business switches. */
public final class BizConfig {

    /** The coordinate report; on unless the app's switches turn it off. */
    public static final String LOCATION_SWITCH = "hhdriver_location_report";

    private static final BizConfig INSTANCE = new BizConfig();

    private BizConfig() {
    }

    public static BizConfig getInstance() {
        return INSTANCE;
    }

    public ToggleApi.Toggle getLocationSwitch() {
        return LocalToggles.get(LOCATION_SWITCH, true);
    }
}
