package com.peltelin.driver.order_serving.serving.biz;

import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.business.api.LoginInfo;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.order_serving.serving.model.MsgBoxData;

/** Server calls of the serving screen: the status-bar message of the order. */
public class OrderServingActivityBiz {

    public Object requestMsgBox(int serviceType, String orderId, NetRequestCallback<MsgBoxData> callback) {
        NetParam param = new NetParam.Builder()
                .setBaseUrl(HostConfig.getInstance().getHost())
                .setPath("dGetMsgBox")
                .setSigned(true)
                .setCacheable(false)
                .useCommonParams(true)
                .putParam("token", LoginInfo.getInstance().getToken())
                .putParam("oid", orderId)
                .putParam("service_type", serviceType)
                .build();
        return NetRequestManager.getInstance().sendRequest(param, callback);
    }
}
