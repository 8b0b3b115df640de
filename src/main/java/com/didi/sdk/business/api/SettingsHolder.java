package com.didi.sdk.business.api;

/**
 * Settings the location service hands to the location SDK: the device id, the driver's phone and
 * the locate settings (battery save: "hhdriver_locate_settings" allowed, off when unset).
 */
public final class SettingsHolder {

    public static final String LOCATE_SETTINGS = "hhdriver_locate_settings";

    private static final SettingsHolder INSTANCE = new SettingsHolder();

    /** Locate settings. */
    public static final class LocateSettings {
        public boolean isBatterySaveEnabled() {
            return LocalToggles.get(LOCATE_SETTINGS, false).isAllowed();
        }
    }

    private final LocateSettings locateSettings = new LocateSettings();

    private SettingsHolder() {
    }

    public static SettingsHolder getInstance() {
        return INSTANCE;
    }

    public LocateSettings getLocateSettings() {
        return locateSettings;
    }

    /** The registered device info's id, or "" when none is registered. */
    public String getDeviceId() {
        DeviceInfoProvider info = Services.find(DeviceInfoProvider.class);
        String id = info == null ? null : info.getDeviceId();
        return id == null ? "" : id;
    }

    /** The signed-in driver's phone, or "". */
    public String getPhone() {
        String phone = DriverSession.getInstance().getPhone();
        return phone == null ? "" : phone;
    }
}
