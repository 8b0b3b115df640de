package com.telvevan.common.tracesdk;

import android.content.Context;

/**
 * Traces the phone's Wi-Fi hotspot while it runs: samples the hotspot state every 10 s (mode 1)
 * or every 60 s (mode 2, the long interval).
 */
public final class WifiApTraceManager {
    private static WifiApTraceManager instance;

    private final HotspotSampler sampler;
    private int mode = 1;
    private boolean debug;

    private WifiApTraceManager(Context context) {
        sampler = new HotspotSampler(context, "wifi-ap-trace");
    }

    public static synchronized WifiApTraceManager getInstance(Context context) {
        if (instance == null) {
            instance = new WifiApTraceManager(context);
        }
        return instance;
    }

    public void setLogCallback(TraceLogListener listener) {
        sampler.setLog(listener);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Debug output of the trace. */
    public void setEnabled(boolean enabled) {
        debug = enabled;
    }

    public void start() {
        sampler.start(mode == 2 ? 60_000L : 10_000L);
    }

    public void stop() {
        sampler.stop();
    }

    public boolean isRunning() {
        return sampler.isRunning();
    }

    /** Number of samples kept. */
    public int getSampleCount() {
        return sampler.getSamples().size();
    }
}
