package monitor;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/** Recorder module events (stage, status 1 ok / 2 failed, sample rate type) for analytics. */
public final class RecordStats {

    public static final String EVENT = "driver_record_module";

    private RecordStats() {
    }

    public static void count(int stage, int status, int sampleRateType, String module) {
        report(stage, status, sampleRateType, module, null, 0);
    }

    public static void report(int stage, int status, int sampleRateType, String module,
            String reason, int errorCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("stage", stage);
        map.put("status", status);
        map.put("rate", sampleRateType);
        map.put("module", module);
        if (reason != null) {
            map.put("reason", reason);
            map.put("code", errorCode);
        }
        Omega.trackEvent(EVENT, map);
    }
}
