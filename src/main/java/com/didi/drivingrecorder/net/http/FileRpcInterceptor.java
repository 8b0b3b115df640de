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
 * Signs file requests: strips the sign segment, adds a millisecond ts, signs with computeSign.
 */
public class FileRpcInterceptor implements RpcInterceptor<Request, Response> {
    public final String signKey  = "sign";
    public final String timestampKey  = "ts=";
    @Override
    public Response intercept(RpcChain<Request, Response> rpcChain) throws IOException {
        Request.Builder rpcRequestBuilder = rpcChain.getRequest().toBuilder();
        RpcConfig.initRequestBuilder(rpcRequestBuilder);
        String requestUrl = rpcChain.getRequest().getUrl();
        // With signing off the request passes through with only the builder initialised.
        if(RpcConfig.isNeedSign) {
            String paramStr = RequestSigner.extractSignParam(requestUrl);
            if (!TextUtils.isEmpty(paramStr)) {
                // The sign segment is a path part, so it is removed with its leading slash.
                requestUrl = requestUrl.replace("/" + paramStr, "");
            }
            // If extractSignParam returned null this line throws, since the isEmpty check above
            // does not guard it.
            paramStr = paramStr.replace("SignParam=", "");
            String params = URLDecoder.decode(paramStr);
            // Example: ts=1700000000000, which is the exact string passed to the signer.
            String ts = timestampKey+System.currentTimeMillis();
            // A URL that already carries ts is neither re-stamped nor re-signed, and keeps its URL
            // unchanged.
            if (!requestUrl.contains(timestampKey)) {
                if (requestUrl.contains("?")) {
                    requestUrl += "&" + ts;
                } else {
                    requestUrl += "?" + ts;
                }
                String sign = RequestSigner.sign(ts, params, RpcConfig.isOnline, RpcConfig.src);
                LogUtil.logInfo("xc","FileRpcInterceptor getSign ="+ sign);
                rpcRequestBuilder.removeParam(signKey);
                RpcConfig.putParam(rpcRequestBuilder, signKey, sign);
                requestUrl = RpcConfig.appendCommonParams(requestUrl);
                rpcRequestBuilder.url(requestUrl);
            }
        }
        LogUtil.logInfo("xc", "FileRpcInterceptor end url=" + requestUrl);
        return rpcChain.proceed(rpcRequestBuilder.build());
    }
}
