package com.didi.sdk.business.api;

/** The app's switches and settings, as the config server last answered them. */
public final class ConfigCenter {

    /** Switches by name. */
    public static final class Toggles {
        /** The switch; one the app doesn't name is off. */
        public ToggleApi.Toggle get(String name) {
            return LocalToggles.get(name, false);
        }
    }

    /** A boolean setting. */
    public static final class BooleanValue {
        private final boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }

        public boolean get() {
            return value;
        }
    }

    /** Loads the settings again. */
    public static final class Loader {
        /** Fetches the switches and the server config; runs done, if given, once the switches have answered. */
        public void load(Runnable done) {
            LocalToggles.reload(done);
            com.didi.sdk.business.config.api.BizServerConfigBiz.fetch();
        }
    }

    private static final ConfigCenter INSTANCE = new ConfigCenter();
    private static final Toggles TOGGLES = new Toggles();

    private final Loader loader = new Loader();

    private ConfigCenter() {
    }

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    public static Toggles toggles() {
        return TOGGLES;
    }

    /** Whether the named switch is on; defaultValue when the app doesn't name it. */
    public BooleanValue getBoolean(String name, boolean defaultValue) {
        return new BooleanValue(LocalToggles.get(name, defaultValue).isEnabled());
    }

    public Loader getLoader() {
        return loader;
    }
}
