package tf;

import org.json.JSONObject;

import ye.ResultCode;

/** Hands a business's own result to the caller of the flow that runs now. */
public final class ResultReporter {
    private ResultReporter() {
    }

    public static void reportResult(ResultCode code, JSONObject data) {
        CollectManager manager = OneSdkManager.getCollectManager();
        if (manager != null) {
            manager.deliver(code, data);
        }
    }

    public static void reportFailure(ResultCode code) {
        reportResult(code, null);
    }
}
