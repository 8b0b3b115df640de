package d50;

import android.text.TextUtils;

import com.didichuxing.tracklib.IEnvContext;
import com.didichuxing.tracklib.ITrackerContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Gateway URL, headers and app credentials held in static fields shared across the process.
 */
public class KopConfig {
    public static final String URL_KOP = "https://safety.tracker.example:443/gateway?";
    public static final String URL_KOP_OSIM = "https://osim.tracker.example:443/kop_osim/gateway?";

    public static String kopUrl = URL_KOP;

    public static Map<String, String> kopHeaders;
    public static String appKey = "";
    public static String appSecret = "";

    /**
     * Null or empty input keeps the current URL.
     */
    public static void setKopUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            kopUrl = url;
        }
    }

    public static String getAppSecret() {
        return appSecret;
    }

    public static void configureFromEnv(IEnvContext config) {
        if (config != null) {
            setKopUrl(config.getUrlKop());
            setKopHeaders(config.getKopHeaders());
        }
    }

    public static String getAppKey() {
        return appKey;
    }

    /**
     * Null keeps the previous key, but an empty string replaces it.
     */
    public static void setAppKey(String key) {
        if (key != null) {
            appKey = key;
        }
    }

    public static Map<String, String> getKopHeaders() {
        return kopHeaders;
    }

    public static void configureFromTracker(ITrackerContext config) {
        if (config != null) {
            setAppKey(config.getAppKey());
            setAppSecret(config.getAppSecret());
        }
    }

    /**
     * Copies the given map, so later changes to the caller's map do not show here.
     */
    public static void setKopHeaders(Map<String, String> extraHeaders) {
        kopHeaders = new HashMap<>(extraHeaders);
    }

    public static void setAppSecret(String secret) {
        if (secret != null) {
            appSecret = secret;
        }
    }

    public static String getKopUrl() {
        return kopUrl;
    }
}
