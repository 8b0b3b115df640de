// Stand-in for the face verification SDK's entry: no face check can be made here, so a verification answers "cancelled" (not verified), or "not set up" before initialize and setConfig.
package com.didichuxing.diface;

import android.os.Handler;
import android.os.Looper;

import com.didichuxing.diface.core.DiFaceResult;

public class DiFace {

    /** Gets the verification's answer, on the main thread. */
    public interface IDiFaceCallback {
        void onResult(DiFaceResult result);
    }

    private static volatile String host;
    private static volatile boolean initialized;
    private static volatile DiFaceConfig config;

    public static void setHost(String faceHost) {
        host = faceHost;
    }

    public static void initialize() {
        initialized = true;
    }

    public static void setConfig(DiFaceConfig faceConfig) {
        config = faceConfig;
    }

    public static void startFaceVerify(DiFaceParam param, IDiFaceCallback callback) {
        DiFaceResult.ResultCode code;
        if (!initialized || config == null || config.getAppContext() == null) {
            code = DiFaceResult.ResultCode.FAILED_SDK_NOT_INITIALIZED;
        } else if (param == null || param.getBizCode() <= 0) {
            code = DiFaceResult.ResultCode.FAILED_PARAM_INCORRECT;
        } else {
            code = DiFaceResult.ResultCode.USER_CANCEL;
        }
        DiFaceResult result = new DiFaceResult(code);
        result.sessionId = param == null ? null : param.getSessionId();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
        }
    }
}
