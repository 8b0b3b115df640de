package com.telvevan.common.tracesdk;

/** Whether the trace SDK writes its debug output. */
public final class TraceSwitch {
    private static volatile boolean enabled;

    private TraceSwitch() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
