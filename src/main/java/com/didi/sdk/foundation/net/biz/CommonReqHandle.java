package com.didi.sdk.foundation.net.biz;

import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetInitCallBack;
import com.didi.sdk.foundation.net.core.RequestParams;
import com.didi.sdk.foundation.net.core.initconfig.INetPrivacyParamStrategy;
import com.didi.sdk.foundation.net.core.initconfig.INetRequestConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers and params of a request: the app's request config gives the headers and, for requests that ask
 * for them, the common params; the request's own params win over common ones. A URL that the config's privacy
 * strategy lists also gets the privacy-sensitive headers and params configured for it, those it allows.
 */
public final class CommonReqHandle {
    private CommonReqHandle() {
    }

    private static INetRequestConfig config() {
        NetInitCallBack initCallBack = NetRequestManager.getInstance().getInitCallback();
        return initCallBack == null ? null : initCallBack.getRequestConfig();
    }

    /** key: the request's host and path. */
    public static Map<String, String> buildHeaders(String key) {
        Map<String, String> headers = new HashMap<>();
        INetRequestConfig config = config();
        if (config != null && config.getHeaders() != null) {
            headers.putAll(config.getHeaders());
        }
        INetPrivacyParamStrategy privacy = config == null ? null : config.getPrivacyParamStrategy();
        String url = NetRequestManager.buildUrl(key);
        if (privacy != null && privacy.isUrlListed(url)) {
            for (Map.Entry<String, ?> e : privacy.getHeaderParams(url).entrySet()) {
                if (e.getValue() != null && privacy.isHeaderAllowed(e.getKey(), url)) {
                    headers.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        return headers;
    }

    public static Map<String, Object> buildParams(NetParam netParam, String key) {
        RequestParams params = new RequestParams(netParam.getRequestType(), netParam.getThreadType(), null);
        INetRequestConfig config = config();
        if (netParam.useCommonParams && config != null && config.getCommonParams() != null) {
            params.putAll(config.getCommonParams());
            INetPrivacyParamStrategy privacy = config.getPrivacyParamStrategy();
            String url = netParam.getUrl();
            if (privacy != null && privacy.isUrlListed(url)) {
                for (Map.Entry<String, ?> e : privacy.dataSource(url).entrySet()) {
                    if (e.getValue() != null && privacy.isParamAllowed(e.getKey(), url)) {
                        params.put(e.getKey(), e.getValue());
                    }
                }
            }
        }
        params.putAll(netParam.getParams());
        return params;
    }
}
