package com.didi.sdk.foundation.net.biz;

import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetInitCallBack;
import com.didi.sdk.foundation.net.core.RequestParams;
import com.didi.sdk.foundation.net.core.initconfig.INetRequestConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers and params of a request: the app's request config gives the headers and, for requests that ask
 * for them, the common params; the request's own params win over common ones.
 */
public final class CommonReqHandle {
    private CommonReqHandle() {
    }

    private static INetRequestConfig config() {
        NetInitCallBack initCallBack = NetRequestManager.getInstance().getInitCallback();
        return initCallBack == null ? null : initCallBack.getRequestConfig();
    }

    public static Map<String, String> buildHeaders(String key) {
        Map<String, String> headers = new HashMap<>();
        INetRequestConfig config = config();
        if (config != null && config.getHeaders() != null) {
            headers.putAll(config.getHeaders());
        }
        return headers;
    }

    public static Map<String, Object> buildParams(NetParam netParam, String key) {
        RequestParams params = new RequestParams(netParam.getRequestType(), netParam.getThreadType(), null);
        INetRequestConfig config = config();
        if (netParam.useCommonParams && config != null && config.getCommonParams() != null) {
            params.putAll(config.getCommonParams());
        }
        params.putAll(netParam.getParams());
        return params;
    }
}
