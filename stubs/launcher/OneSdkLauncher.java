// Stand-in for the safety OneSDK launcher (face, car-face, voiceprint and card collection): nothing can be collected here, so a start answers "cancelled" (700001), card, car-face and eID captures once their guide and capture screens end, or "not set up" (700010) before init.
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
        } else if (param.bizType == BIZ_TYPE.TYPE_OCR || param.bizType == BIZ_TYPE.TYPE_GLOBAL_OCR
                || param.bizType == BIZ_TYPE.TYPE_CAR_FACE) {
            // Card and car-face captures run as a flow (guide, then capture), which answers when it ends.
            tf.OneSdkManager.collectManager = new tf.CollectManager(appContext, param, callback);
            GuideActivity.open(appContext);
            return;
        } else if (param.bizType == BIZ_TYPE.TYPE_EID) {
            // The eID read runs on its guide screen, which answers when it ends.
            tf.OneSdkManager.collectManager = new tf.CollectManager(appContext, param, callback);
            com.didi.safety.onesdk.ui.EidActivity.open(appContext);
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
