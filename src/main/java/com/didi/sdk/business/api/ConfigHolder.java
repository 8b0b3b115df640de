package com.didi.sdk.business.api;

import java.util.concurrent.CopyOnWriteArrayList;

/** City-id and location settings, and the driver's audit state. */
public final class ConfigHolder {

    /** Switch for sending coordinates with the city-id request. */
    public static final String AB_SWITCH = "hhdriver_city_id_ab_switch";
    /** Switch whose params hold "max_retry_count" and "default_city_id". */
    public static final String CITY_ID_CONFIG = "hhdriver_city_id_config";

    /** The driver's audit state and its listeners. */
    public static final class DriverConfig {
        private volatile boolean audited;
        private final CopyOnWriteArrayList<LocationSource.Listener.Hook> hooks = new CopyOnWriteArrayList<>();

        public boolean isAudited() {
            return audited;
        }

        /** Sets the audit state; listeners are told when it changes. */
        public void setAudited(boolean value) {
            if (audited == value) {
                return;
            }
            audited = value;
            for (LocationSource.Listener.Hook hook : hooks) {
                hook.onDriverAudited(value);
            }
        }

        public void registerListener(LocationSource.Listener.Hook hook) {
            if (hook != null) {
                hooks.addIfAbsent(hook);
            }
        }
    }

    private static final ConfigHolder INSTANCE = new ConfigHolder();

    private final DriverConfig config = new DriverConfig();

    private ConfigHolder() {
    }

    public static ConfigHolder getInstance() {
        return INSTANCE;
    }

    public DriverConfig getConfig() {
        return config;
    }

    public ToggleApi.Toggle getAbSwitch() {
        return LocalToggles.get(AB_SWITCH, false);
    }

    public int getMaxRetryCount() {
        return LocalToggles.get(CITY_ID_CONFIG, false).getParams().getIntParam("max_retry_count", 0);
    }

    /** "0" (no city) unless the app names another. */
    public String getDefaultCityId() {
        return LocalToggles.get(CITY_ID_CONFIG, false).getParams().getStringParam("default_city_id", "0");
    }
}
