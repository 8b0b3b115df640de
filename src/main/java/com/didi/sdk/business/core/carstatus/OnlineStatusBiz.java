package com.didi.sdk.business.core.carstatus;

import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Map;

/**
 * The online-state requests of the signed-in driver (the common params): set it online or offline
 * (dSetOnlineStatus) and ask its state (dGetOnlineStatus).
 */
class OnlineStatusBiz {

    public static final String API_SET_ONLINE_STATUS = "dSetOnlineStatus";
    public static final String API_GET_ONLINE_STATUS = "dGetOnlineStatus";

    public void setOnlineStatus(int status, int autoEndOff, boolean needUnloadingConfirm, int category, int scene,
                                boolean isEndOffFlowConfirm, Map<String, String> paramsMap,
                                NetRequestCallback<OnlineStateBusinessServiceProvider.SetOnlineStatusResponse> callback) {
        NetParam.Builder builder = new NetParam.Builder()
                .baseUrl(HostConfig.getInstance().getBaseUrl())
                .path(API_SET_ONLINE_STATUS)
                .setRequestType(NetRequestType.POST)
                .threadType(ThreadType.MAIN)
                .useCommonParams(true)
                .putParam("status", status)
                .putParam("auto_end_off", autoEndOff)
                .putParam("need_unloading_confirm", needUnloadingConfirm ? 1 : 0)
                .putParam("category", category)
                .putParam("scene", scene)
                .putParam("end_off_flow_confirm", isEndOffFlowConfirm ? 1 : 0);
        if (paramsMap != null) {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                builder.putParam(entry.getKey(), entry.getValue());
            }
        }
        NetRequestManager.getInstance().send(builder.build(), callback);
    }

    public void getOnlineStatus(NetRequestCallback<OnlineStateBusinessServiceProvider.GetOnlineStatusResponse> callback) {
        NetParam param = new NetParam.Builder()
                .baseUrl(HostConfig.getInstance().getBaseUrl())
                .path(API_GET_ONLINE_STATUS)
                .threadType(ThreadType.MAIN)
                .useCommonParams(true)
                .build();
        NetRequestManager.getInstance().send(param, callback);
    }
}
