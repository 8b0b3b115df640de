package config;

import listener.ComponentListener;

/** Process-wide settings of the GreatWall verification scenes: the default host and the listener of the running component. */
public final class GlobalConfig {
    /** Host of scenes that name none; null until the app sets it. */
    public static volatile String custom_host;
    /** Gets the result of the component that was started last. */
    public static volatile ComponentListener componentListener;

    private GlobalConfig() {
    }
}
