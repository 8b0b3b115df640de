package com.telvevan.common.tracesdk;

import android.content.Context;

/**
 * Tracks the phone's Wi-Fi hotspot while it runs: samples the hotspot state every 10 s (interval
 * 1) or every 60 s (interval 2, the long one).
 */
public final class WifiApTrackManager {
    private static WifiApTrackManager instance;

    private final HotspotSampler sampler;
    private int trackInterval = 1;
    private boolean debug;

    private WifiApTrackManager(Context context) {
        sampler = new HotspotSampler(context, "wifi-ap-track");
    }

    public static synchronized WifiApTrackManager getInstance(Context context) {
        if (instance == null) {
            instance = new WifiApTrackManager(context);
        }
        return instance;
    }

    public void setLogger(TraceLogger logger) {
        sampler.setLog(logger);
    }

    public void setTrackInterval(int interval) {
        trackInterval = interval;
    }

    public void setDebugMode(boolean debug) {
        this.debug = debug;
    }

    public void startTrace() {
        sampler.start(trackInterval == 2 ? 60_000L : 10_000L);
    }

    public void stopTrace() {
        sampler.stop();
    }

    public boolean isTracing() {
        return sampler.isRunning();
    }

    public int getSampleCount() {
        return sampler.getSamples().size();
    }
}
