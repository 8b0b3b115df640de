package l1;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

import s40.SystemUtils;

/**
 * <p>
 * 定位崩溃监控
 * </p>
 */
public class LocCrashMonitor {
    public static final String OG_LOC_CRASH_MONITOR = "pub_loc_crash_monitor_bt";
    public static final String UPLOAD_CONTROL_KEY = "loc_crash_monitor_omega_upload_control";
    public static final String SAMPLE_KEY = "sample";
    /** Sample rate control, out of 1000 */
    public static final int SAMPLE_RATE_DISABLED = 0;
    /**
     * Marks that the remote config has not been read yet.
     */
    public static final int SAMPLE_RATE_UNSET = -1;
    public static int sampleRate = SAMPLE_RATE_UNSET;

    public static final String FLP_V3_THREAD_NAME = "flp_v3_work_thread";

    public static final String FLP_INTERNAL_THREAD_NAME = "flp_internal_thread";
    public static final String ESKF_THREAD_NAME = "eskf_work_thread";

    /**
     * Synchronized so the one-time read of sampleRate is not raced across threads.
     */
    public static synchronized void trackCrash(String key, String value) {
        if (!isUploadEnabled()) {
            return;
        }

        Map<String, Object> allParams = new HashMap<>();
        allParams.put(key, value);
        allParams.put("device_model", SystemUtils.getDeviceModel());
        allParams.put("sys_time_stamp_ms", System.currentTimeMillis());
        Omega.trackEvent(OG_LOC_CRASH_MONITOR, allParams);
    }

    /**
     * The remote toggle is read once and cached; a missing toggle is cached as disabled, so later
     * config changes are not seen. Each call then samples independently at sampleRate per 1000.
     */
    public static boolean isUploadEnabled() {
        if (SAMPLE_RATE_UNSET == sampleRate) {
            IToggle toggle = Apollo.getToggle(UPLOAD_CONTROL_KEY);
            if (toggle.allow()) {
                sampleRate = toggle.getExperiment().getInt(SAMPLE_KEY, SAMPLE_RATE_DISABLED);
            } else {
                sampleRate = SAMPLE_RATE_DISABLED;
            }
        }
        if (sampleRate == SAMPLE_RATE_DISABLED || SAMPLE_RATE_UNSET == sampleRate) {
            return false;
        }

        return RandomSampler.shouldSample(sampleRate);
    }
}
