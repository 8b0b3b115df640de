package config;

import listener.ComponentListener;

/** Process-wide settings of the GreatWall verification scenes: the default host and the listener of the running component. */
public final class GlobalConfig {
    /** Host of scenes that name none; null until the app sets it. */
    public static volatile String custom_host;
    /** Gets the result of the component that was started last. */
    public static volatile ComponentListener componentListener;
    /** The SDK's init parameters, when the app gave them: debug mode and its own host. */
    public static volatile InitParams PARAMS;

    /** Debug mode (the debug host) and the host of the app's release servers. */
    public static class InitParams {
        private final boolean debug;
        private final String hostUrl;

        public InitParams(boolean debug, String hostUrl) {
            this.debug = debug;
            this.hostUrl = hostUrl;
        }

        public boolean isDebug() {
            return debug;
        }

        public String getHostUrl() {
            return hostUrl;
        }
    }

    private GlobalConfig() {
    }
}
