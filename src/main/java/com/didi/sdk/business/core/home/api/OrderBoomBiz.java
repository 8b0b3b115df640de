package com.didi.sdk.business.core.home.api;

import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

/** The order-boom reminder request: remind the driver of the order-boom period of that order at that time. */
public class OrderBoomBiz {

    public static final String API_ADD_NOTICE = "dOrderBoomAddNotice";

    public void addNotice(String orderId, String noticeTime, NetRequestCallback<BaseNetResponse> callback) {
        NetParam param = new NetParam.Builder()
                .baseUrl(HostConfig.getInstance().getBaseUrl())
                .path(API_ADD_NOTICE)
                .setRequestType(NetRequestType.POST)
                .threadType(ThreadType.MAIN)
                .useCommonParams(true)
                .putParam("order_id", orderId)
                .putParam("notice_time", noticeTime)
                .build();
        NetRequestManager.getInstance().send(param, callback);
    }
}
