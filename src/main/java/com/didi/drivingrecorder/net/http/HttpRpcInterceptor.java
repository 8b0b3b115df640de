package com.didi.drivingrecorder.net.http;

import android.text.TextUtils;

import com.didichuxing.foundation.net.rpc.http.Request;
import com.didichuxing.foundation.net.rpc.http.Response;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;
import java.net.URLDecoder;

import v0.LogUtil;

import z0.RequestSigner;
import z0.RpcConfig;

/**
 * Signs with computeSignV2 when isNeedSign, else only strips the sign segment.
 */
public class HttpRpcInterceptor implements RpcInterceptor<Request, Response> {
    public final String signKey  = "sign";
    public final String timestampKey  = "ts=";
    @Override
    public Response intercept(RpcChain<Request, Response> rpcChain) throws IOException {
        Request.Builder rpcRequestBuilder = rpcChain.getRequest().toBuilder();
        RpcConfig.initRequestBuilder(rpcRequestBuilder);
        String requestUrl = rpcChain.getRequest().getUrl();
        if(RpcConfig.isNeedSign) {
            String paramStr = RequestSigner.extractSignParam(requestUrl);
            if (!TextUtils.isEmpty(paramStr)) {
                requestUrl = requestUrl.replace("/" + paramStr, "");
            }
            paramStr = paramStr.replace("SignParam=", "");
            String params = URLDecoder.decode(paramStr);
            // The decoded params are signed together with this ts pair.
            paramStr = timestampKey + System.currentTimeMillis();
            // Requests already carrying ts keep their sign and URL as they are.
            if (!requestUrl.contains(timestampKey)) {
                if (requestUrl.contains("?")) {
                    requestUrl += "&" + paramStr;
                } else {
                    requestUrl += "?" + paramStr;
                }
                String sign = RequestSigner.signRequest(paramStr, params, rpcChain.getRequest().getMethod(), RpcConfig.isOnline, RpcConfig.src );
                LogUtil.logInfo("xc","HttpRpcInterceptor getSign ="+ sign);
                rpcRequestBuilder.removeParam(signKey);
                RpcConfig.putParam(rpcRequestBuilder, signKey, sign);
                requestUrl = RpcConfig.appendCommonParams(requestUrl);
                rpcRequestBuilder.url(requestUrl);
            }
        } else {

            // The sign segment is stripped even unsigned so it never reaches the server.
            String paramStr = RequestSigner.extractSignParam(requestUrl);
            if (!TextUtils.isEmpty(paramStr)) {
                requestUrl = requestUrl.replace("/" + paramStr, "");
            }
            // Any sign param is removed so unsigned requests carry none.
            rpcRequestBuilder.removeParam(signKey);
            requestUrl = RpcConfig.appendCommonParams(requestUrl);
            rpcRequestBuilder.url(requestUrl);

        }

        LogUtil.logInfo("xc", "HttpRpcInterceptor end url=" + requestUrl);
        return rpcChain.proceed(rpcRequestBuilder.build());
    }
}
