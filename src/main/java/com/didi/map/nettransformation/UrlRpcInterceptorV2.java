package com.didi.map.nettransformation;

import com.didichuxing.foundation.net.rpc.http.Request;
import com.didichuxing.foundation.net.rpc.http.Response;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;

/**
 * RPC-side twin of UrlOkInterceptor: rewrites https to http when the switch toggle is on.
 */
public class UrlRpcInterceptorV2 implements RpcInterceptor<Request, Response> {

    @Override
    public Response intercept(RpcChain<Request, Response> chain) throws IOException {
        Request request = chain.getRequest();
        String url = UrlOkInterceptor.toHttp(request.getUrl());
        if (url != null && !url.equals(request.getUrl())) {
            request = request.toBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
