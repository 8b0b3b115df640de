package com.peltelin.driver.splash.api;

import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.splash.model.SplashResponse;

/**
 * Asks the server for the start-page splash entries.
 */
public class SplashApi {

    public static final String API = "dGetSplashList";

    public Object request(NetRequestCallback<SplashResponse> callback) {
        NetParam param = new NetParam.Builder()
                .api(API)
                .host(HostConfig.getInstance().getBizApiHost())
                .useCommonParams(true)
                .build();
        return NetRequestManager.getInstance().send(param, callback);
    }
}
