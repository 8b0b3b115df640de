package com.didi.drivingrecorder.net.http;

import android.text.TextUtils;
import android.util.Log;

import com.didichuxing.foundation.net.rpc.http.Request;
import com.didichuxing.foundation.net.rpc.http.Response;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;
import java.io.Serializable;
import java.net.URLDecoder;

import v0.JsonUtil;
import v0.LogUtil;

import z0.RequestSigner;
import z0.RpcConfig;

/**
 * Signs algorithm requests and forwards the detectId taken from the JSON sign parameters.
 */
public class HttpRpcAlgorithmInterceptor implements RpcInterceptor<Request, Response> {

    public static final String SIGN_KEY  = "sign";
    public static final String TS_KEY  = "ts=";

    public static final String TAG="AlgorithmInterceptor";

    public static final String DETECT_ID_PREFIX = "detectId=";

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

        int detectId = parseDetectId(params);
        // Non-positive ids are dropped; example: 42 gives "detectId=42".
        String detectIdParam = detectId <= 0 ? "" : DETECT_ID_PREFIX + detectId;

        if(RpcConfig.isNeedSign) {
            // The detectId pair is part of the signed string, e.g. "ts=1700000000000&detectId=42".
            String timeStampPara = TS_KEY + System.currentTimeMillis() + (!TextUtils.isEmpty(detectIdParam) ? "&" + detectIdParam : "");
            boolean containsTS = requestUrl.contains(TS_KEY);
            if (!containsTS) {
                if (requestUrl.contains("?")) {
                    requestUrl += "&" + timeStampPara;
                } else {
                    requestUrl += "?" + timeStampPara;
                }
                String sign = RequestSigner.signRequest(timeStampPara, params, rpcChain.getRequest().getMethod(), RpcConfig.isOnline, RpcConfig.src );
                LogUtil.logInfo("xc","HttpRpcInterceptor getSign ="+ sign);
                rpcRequestBuilder.removeParam(SIGN_KEY);
                RpcConfig.putParam(rpcRequestBuilder, SIGN_KEY, sign);
                requestUrl = RpcConfig.appendCommonParams(requestUrl);
                rpcRequestBuilder.url(requestUrl);
            }
        } else {

            // Unsigned path: detectId is appended once and any sign param is removed.
            if(!requestUrl.contains(DETECT_ID_PREFIX) && !TextUtils.isEmpty(detectIdParam)){
                if (requestUrl.contains("?")) {
                    requestUrl +=  "&" + detectIdParam;
                } else {
                    requestUrl += "?" + detectIdParam;
                }
            }

            rpcRequestBuilder.removeParam(SIGN_KEY);
            requestUrl = RpcConfig.appendCommonParams(requestUrl);
            rpcRequestBuilder.url(requestUrl);

        }

        LogUtil.logInfo("xc", "HttpRpcInterceptor end url=" + requestUrl);
        return rpcChain.proceed(rpcRequestBuilder.build());
    }

    /**
     * Returns the detectId from JSON params, or -1 when empty, unparsable or null.
     */
    public final int parseDetectId(String params) {
        try {
            if(TextUtils.isEmpty(params)){
                return -1;
            }
            AlgorithmCommonParams algorithmCommonParams = JsonUtil.fromJson(params, AlgorithmCommonParams.class);
            if(algorithmCommonParams!=null) {
                return algorithmCommonParams.getDetectId();
            }
        } catch (Throwable e) {
            LogUtil.logError(TAG,"获取detectId异常:" + Log.getStackTraceString(e));
        }
        return -1;
    }


    /**
     * Gson target carrying only detectId; other JSON keys are ignored.
     */
    public static class AlgorithmCommonParams implements Serializable {
        private int detectId;

        public void setDetectId(int detectId) {
            this.detectId = detectId;
        }

        public int getDetectId() {
            return detectId;
        }
    }
}
