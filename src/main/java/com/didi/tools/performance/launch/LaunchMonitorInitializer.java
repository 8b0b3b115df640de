package com.didi.tools.performance.launch;

/** Launch monitor set-up: init() starts a new launch measurement from now. */
public final class LaunchMonitorInitializer {

    private LaunchMonitorInitializer() {
    }

    public static void init() {
        LaunchMonitor.reset();
    }
}
