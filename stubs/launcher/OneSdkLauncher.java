// Stand-in for the safety OneSDK launcher (face, car-face, voiceprint, eID and card collection): a start runs as a collection flow through the SDK's own launcher (rw.SdkLauncher), which answers once its screens end; nothing is recognised here, so no flow passes. Global face and biometric checks answer "cancelled" (700001); before init "not set up" (700010).
package launcher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.ui.GuideActivity;

import collect.ResultCallback;

public class OneSdkLauncher {
    public static final int CODE_USER_CANCEL = 700001;
    public static final int CODE_NOT_INITIALIZED = 700010;
    public static final int CODE_PARAM_INCORRECT = 999999;

    private static volatile Context appContext;

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** Answers on the main thread. */
    public static void start(OneSdkParam param, ResultCallback callback) {
        CollectResult result;
        if (appContext == null) {
            result = new CollectResult(CODE_NOT_INITIALIZED, "OneSDK is not set up", null);
        } else if (param == null || param.bizType == null) {
            result = new CollectResult(CODE_PARAM_INCORRECT, "Wrong request", null);
        } else if (param.bizType != BIZ_TYPE.TYPE_GLOBAL_FACE && param.bizType != BIZ_TYPE.TYPE_GLOBAL_BIOMETRIC) {
            // The SDK's own launcher starts the business as a collection flow, which answers when it ends;
            // the global card capture runs its guide and capture screens.
            tf.OneSdkManager.collectManager = new tf.CollectManager(appContext, param, callback);
            if (param.bizType == BIZ_TYPE.TYPE_GLOBAL_OCR) {
                GuideActivity.open(appContext);
            } else {
                rw.SdkLauncher.startBiz(appContext, param);
            }
            return;
        } else {
            result = new CollectResult(CODE_USER_CANCEL, "Cancelled: no collection on this device", null);
        }
        if (param != null) {
            result.setOneId(param.oneId);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
        }
    }

    public static void launch(OneSdkParam param, ResultCallback callback) {
        start(param, callback);
    }
}
