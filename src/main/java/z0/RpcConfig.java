package z0;

import android.os.Build;
import android.text.TextUtils;

import com.didichuxing.foundation.net.rpc.http.Request;

/**
 * Settings of the driving-recorder RPC layer (sign on/off, environment, source, root-CA trust) and the
 * common parameters each of its requests carries.
 */
public final class RpcConfig {
    public static final String SRC = "src";
    public static final String SIGN_VERSION = "signVersion";
    public static final String SIGN_VERSION_VALUE = "2.0";

    public static volatile boolean isNeedSign = false;
    public static volatile boolean isOnline = false;
    public static volatile String src = null;
    public static volatile boolean allowRootCACheck = false;

    private RpcConfig() {
    }

    /** Device parameters every request carries. */
    public static void initRequestBuilder(Request.Builder builder) {
        putParam(builder, "manufacturer", Build.MANUFACTURER);
        putParam(builder, "model", Build.MODEL);
        putParam(builder, "systemVersion", Build.VERSION.RELEASE);
    }

    /** Sets one query parameter (any earlier one of that name goes); a null value is left out. */
    public static void putParam(Request.Builder builder, String name, String value) {
        if (builder == null || TextUtils.isEmpty(name)) {
            return;
        }
        builder.removeParam(name);
        if (value != null) {
            builder.addParam(name, value);
        }
    }

    /** The URL with src and, when signing, signVersion appended unless it has them already. */
    public static String appendCommonParams(String url) {
        if (url == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(url);
        if (!TextUtils.isEmpty(src) && !hasParam(url, SRC)) {
            sb.append(sb.indexOf("?") >= 0 ? '&' : '?').append(SRC).append('=').append(src);
        }
        if (isNeedSign && !hasParam(url, SIGN_VERSION)) {
            sb.append(sb.indexOf("?") >= 0 ? '&' : '?').append(SIGN_VERSION).append('=').append(SIGN_VERSION_VALUE);
        }
        return sb.toString();
    }

    static boolean hasParam(String url, String name) {
        int q = url.indexOf('?');
        if (q < 0) {
            return false;
        }
        for (String pair : url.substring(q + 1).split("&")) {
            if (pair.equals(name) || pair.startsWith(name + "=")) {
                return true;
            }
        }
        return false;
    }
}
