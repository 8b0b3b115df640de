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
 * Always signs with computeSignV2, whatever isNeedSign says.
 */
public class HttpEnforceSignRpcInterceptor implements RpcInterceptor<Request, Response> {
    public final String signKey  = "sign";
    public final String timestampKey  = "ts=";
    @Override
    public Response intercept(RpcChain<Request, Response> rpcChain) throws IOException {
        Request.Builder rpcRequestBuilder = rpcChain.getRequest().toBuilder();
        RpcConfig.initRequestBuilder(rpcRequestBuilder);
        String requestUrl = rpcChain.getRequest().getUrl();
        String paramStr = RequestSigner.extractSignParam(requestUrl);
        if (!TextUtils.isEmpty(paramStr)) {
            requestUrl = requestUrl.replace("/" + paramStr, "");
        }
        paramStr = paramStr.replace("SignParam=", "");
        String params = URLDecoder.decode(paramStr);
        // paramStr is reused: from here it holds the ts pair, not the decoded params.
        paramStr = timestampKey + System.currentTimeMillis();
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
            // signVersion 2.0 is added only when the global switch would not have signed, so the
            // server knows to check.
            if(!RpcConfig.isNeedSign) {
                RpcConfig.putParam(rpcRequestBuilder, "signVersion", "2.0");

            }
            // src is replaced so only the configured value is sent.
            rpcRequestBuilder.removeParam("src");
            rpcRequestBuilder.addParam("src", RpcConfig.src);
            requestUrl = RpcConfig.appendCommonParams(requestUrl);
            rpcRequestBuilder.url(requestUrl);
        }
        LogUtil.logInfo("xc", "HttpRpcInterceptor end url=" + requestUrl);
        return rpcChain.proceed(rpcRequestBuilder.build());
    }
}
