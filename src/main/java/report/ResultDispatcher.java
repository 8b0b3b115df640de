package report;

import org.json.JSONObject;

import collect.ResultCallback;
import tf.CollectManager;
import tf.OneSdkManager;
import ye.ResultCode;

/** Hands a collection page's result to the caller of the flow that runs now. */
public final class ResultDispatcher {
    private ResultDispatcher() {
    }

    /** The running flow's caller; null when no flow runs. */
    public static ResultCallback getCallback() {
        CollectManager manager = OneSdkManager.getCollectManager();
        return manager != null ? manager.getCallback() : null;
    }

    public static void reportResult(ResultCode code, JSONObject result) {
        OneSdkManager.notifyResult(code, result);
    }
}
