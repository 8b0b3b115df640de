package com.didi.sdk.foundation.net.core;

import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Params of one request together with how it is sent: method and the thread its callback runs on.
 */
public class RequestParams extends LinkedHashMap<String, Object> {
    public final NetRequestType method;
    public final ThreadType threadType;

    public RequestParams(NetRequestType method, ThreadType threadType, Map<String, ?> params) {
        this.method = method == null ? NetRequestType.defaultType() : method;
        this.threadType = threadType == null ? ThreadType.MAIN : threadType;
        if (params != null) {
            putAll(params);
        }
    }
}
