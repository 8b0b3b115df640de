package v50;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class UpgradeParamHelper {
    public static final String TAG = "UpgradeSDK_ParameterHelper";
    public static volatile UpgradeParamHelper instance;
    public Map<String, String> params = new HashMap<>();
    public UpgradeParamBuilder builder = new UpgradeParamBuilder();
    public static boolean initialized;

    public static UpgradeParamHelper getInstance() {
        if (instance == null) {
            synchronized (UpgradeParamHelper.class) {
                if (instance == null) {
                    instance = new UpgradeParamHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The immediately flag is added only after init; before that the map is returned without it.
     */
    public Map<String, String> getParams(boolean isImmediately) {
        if (initialized && params != null) {
            params.put("immediately", isImmediately ? "1" : "0");
        }
        return params;
    }

    /**
     * App and device values are collected only on the first call. Config values are re-read on
     * every call, so a later init refreshes city, uid and language, and its uid replaces the one
     * from putAppParams.
     */
    public void init(Context context) {
        if (!initialized) {
            builder.putAppParams(context, params);
            builder.putDeviceParams(context, params);
        }
        builder.putConfigParams(params);
        initialized = true;
    }

}
