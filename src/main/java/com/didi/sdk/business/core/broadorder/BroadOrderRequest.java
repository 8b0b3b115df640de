package com.didi.sdk.business.core.broadorder;

import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.business.api.LoginInfo;
import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;

/**
 * The broadcast order's server calls: pull (is the offered order still open for this driver?), strive (grab
 * it) and refuse. Errno ORDER_STRIVED or ORDER_CANCELED when the order ended.
 */
public final class BroadOrderRequest {

    public static final int ORDER_STRIVED = 10301;
    public static final int ORDER_CANCELED = 10302;

    private BroadOrderRequest() {
    }

    public static Object pull(String oid, String pushToken, NetRequestCallback<BroadOrderStriveResult> callback) {
        return send("dPullBroadOrder", oid, pushToken, callback);
    }

    public static Object strive(String oid, String pushToken, NetRequestCallback<BroadOrderStriveResult> callback) {
        return send("dStriveOrder", oid, pushToken, callback);
    }

    public static Object refuse(String oid, String pushToken, NetRequestCallback<BroadOrderRefuseResponse> callback) {
        return send("dRefuseOrder", oid, pushToken, callback);
    }

    private static <T> Object send(String api, String oid, String pushToken, NetRequestCallback<T> callback) {
        NetParam param = new NetParam.Builder()
                .setBaseUrl(HostConfig.getInstance().getHost())
                .setPath(api)
                .setSigned(true)
                .setCacheable(false)
                .useCommonParams(true)
                .putParam("token", LoginInfo.getInstance().getToken())
                .putParam("oid", oid)
                .putParam("push_token", pushToken)
                .build();
        return NetRequestManager.getInstance().sendRequest(param, callback);
    }
}
