package dorvavan;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.security.hmverify.slider.HMSliderVerifyParam;

import java.util.HashMap;
import java.util.Map;

public class DorvaVanTracker {
    public static void trackEnterSdk(HMSliderVerifyParam param, String rid) {
        Map<String, Object> params = buildParams(param, rid);
        Omega.trackEvent("hm_verify_entersdk", params);
    }

    public static void trackExitSdk(HMSliderVerifyParam param, String rid, int code, String message) {
        // Shorter form records zero slides and zero elapsed time.
        trackExitSdk(param, rid, code, message, 0, 0L);
    }

    public static void trackGetConfig(HMSliderVerifyParam param, String rid, int code, String message) {
        Map<String, Object> params = buildParams(param, rid);
        params.put("code", code);
        params.put("message", message);
        Omega.trackEvent("hm_verify_getconfig", params);
    }

    public static void trackLoadH5(HMSliderVerifyParam param, String rid, int code, String message, long time) {
        Map<String, Object> params = buildParams(param, rid);
        params.put("code", code);
        params.put("message", message);
        params.put("timeconsuming", time);
        Omega.trackEvent("hm_verify_loadh5", params);
    }

    /**
     * Null param still yields the keys with null values, so every event carries the same field
     * set.
     */
    public static Map<String, Object> buildParams(HMSliderVerifyParam param, String rid) {
        Map<String, Object> params = new HashMap<>();
        params.put("sid", param != null ? param.sid : null);
        params.put("rid", rid);
        // Fixed version string sent with every event, independent of the download BuildConfig
        // SDK_VERSION.
        params.put("sdkversion", "1.0.6");
        params.put("bizappid", param != null ? param.bizAppId : null);
        params.put("sceneid", param != null ? param.sceneId : null);
        return params;
    }

    /**
     * Each call builds a fresh map, so extra fields never leak between events.
     */
    public static void trackExitSdk(HMSliderVerifyParam param, String rid, int code, String message, int slides, long time) {
        Map<String, Object> params = buildParams(param, rid);
        params.put("code", code);
        params.put("message", message);
        params.put("numofslides", slides);
        params.put("timeconsuming", time);
        Omega.trackEvent("hm_verify_exitsdk", params);
    }
}
