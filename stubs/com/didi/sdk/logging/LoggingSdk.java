// Stand-in for the logging SDK's global switch and file settings (how many daily files and how many bytes the log dir keeps).
package com.didi.sdk.logging;

public final class LoggingSdk {
    private static volatile boolean enabled = true;
    private static volatile Settings settings = new Settings(7, 50L * 1024 * 1024);

    private LoggingSdk() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static Settings getSettings() {
        return settings;
    }

    public static void setSettings(Settings s) {
        if (s != null) {
            settings = s;
        }
    }

    public static final class Settings {
        private final int maxFileCount;
        private final long maxTotalSize;

        public Settings(int maxFileCount, long maxTotalSize) {
            this.maxFileCount = maxFileCount;
            this.maxTotalSize = maxTotalSize;
        }

        /** How many periods (days) of log files are kept. */
        public int maxFileCount() {
            return maxFileCount;
        }

        /** How many bytes of log files are kept at most. */
        public long maxTotalSize() {
            return maxTotalSize;
        }
    }
}
