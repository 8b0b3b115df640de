package com.peltelin.driver.order_serving.modifydestination.api;

import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.business.api.LoginInfo;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationReplyResponse;

/** The destination-change server calls. */
public class ModifyDestinationBiz {

    /**
     * The driver's reply to change request updateId of order oid: op 1 agree, 2 reject; trigger 1 a
     * tap, 2 the countdown running out. Returns the request handle, for cancelRequest.
     */
    public Object sendReply(String oid, String updateId, int op, int trigger,
                            NetRequestCallback<ModifyDestinationReplyResponse> callback) {
        NetParam param = new NetParam.Builder()
                .setBaseUrl(HostConfig.getInstance().getHost())
                .setPath("dReplyModifyDestination")
                .setSigned(true)
                .setCacheable(false)
                .useCommonParams(true)
                .putParam("token", LoginInfo.getInstance().getToken())
                .putParam("oid", oid)
                .putParam("update_id", updateId)
                .putParam("op", String.valueOf(op))
                .putParam("trigger", String.valueOf(trigger))
                .build();
        return NetRequestManager.getInstance().sendRequest(param, callback);
    }

    public void cancelRequest(Object handle) {
        if (handle != null) {
            NetRequestManager.getInstance().cancelRequest(handle);
        }
    }
}
