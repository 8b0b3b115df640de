package com.didi.sdk.business.api;

/** The app's switches by name. */
public final class ToggleService {

    private static final ToggleService INSTANCE = new ToggleService();

    private ToggleService() {
    }

    public static ToggleService getInstance() {
        return INSTANCE;
    }

    /** The switch; one the app doesn't name takes defaultValue. */
    public ToggleApi.Toggle getToggle(String name, boolean defaultValue) {
        return LocalToggles.get(name, defaultValue);
    }

    /** The switch; one the app doesn't name is off. */
    public ToggleApi.Toggle get(String name) {
        return LocalToggles.get(name, false);
    }
}
