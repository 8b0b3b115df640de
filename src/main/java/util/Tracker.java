package util;

import monitor.RecordStats;

/** Recorder module events (stage, status, sample rate type, module) for analytics. */
public final class Tracker {

    private Tracker() {
    }

    public static void trackEvent(int stage, int status, int sampleRateType, String module) {
        RecordStats.count(stage, status, sampleRateType, module);
    }

    public static void trackFailure(int stage, int status, int sampleRateType, String module,
            String reason, int detail) {
        RecordStats.report(stage, status, sampleRateType, module, reason, detail);
    }
}
