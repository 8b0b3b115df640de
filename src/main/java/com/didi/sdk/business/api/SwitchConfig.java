package com.didi.sdk.business.api;

/** The app's switches by name. */
public final class SwitchConfig {

    private static final SwitchConfig INSTANCE = new SwitchConfig();

    private SwitchConfig() {
    }

    public static SwitchConfig getInstance() {
        return INSTANCE;
    }

    /** The switch; one the app doesn't name is off. */
    public ToggleApi.Toggle get(String name) {
        return LocalToggles.get(name, false);
    }
}
