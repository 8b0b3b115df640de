package report;

import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.keyreport.history.ReportHistoryParameter;

/** Uploads the key-report history of an order (the road reports made during it) to the key-report server. */
public final class ReportHelper {
    private static final String TAG = "ReportHelper";
    /** The history endpoint, after the biz API host (beside the key-report SDK's /keyreport/report). */
    public static final String PATH = "keyreport/history";

    private ReportHelper() {
    }

    public static void report(ReportHistoryParameter p) {
        NetParam param = new NetParam.Builder()
                .setBaseUrl(HostConfig.getInstance().getBizApiHost())
                .setPath(PATH)
                .putParam("phone", p.phone)
                .putParam("uid", p.uid)
                .putParam("app_version", p.versionName)
                .putParam("country", p.country)
                .putParam("order_id", p.orderId)
                .putParam("type", p.type)
                .build();
        NetRequestManager.getInstance().sendRequest(param, new NetRequestCallback<BaseNetResponse>() {
            @Override
            public void onReceiveResponse(String id, BaseNetResponse response) {
                AppLogger.getInstance().info(TAG, "history of order " + p.orderId + " uploaded");
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                AppLogger.getInstance().warn(TAG, "history of order " + p.orderId + " failed: "
                        + (response == null ? null : response.errmsg));
            }
        });
    }
}
