package report;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

import dx.ResConfig;

/** Reports the outcome of each resource download (code 0 = success). */
public class DownloadReporter {
    public static final String EVENT_ID = "speech_res_download";

    public static void report(String resType, int version, int code) {
        if (!ResConfig.INSTANCE.isEnableTrack()) {
            return;
        }
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("res_type", resType);
        attrs.put("version", version);
        attrs.put("code", code);
        Omega.trackEvent(EVENT_ID, attrs);
    }
}
