// Stand-in for the face/security SDK's biz-access interceptor: stamps each request with the time it was sent.
package com.didichuxing.dfbasesdk.http;

import com.didichuxing.foundation.net.rpc.http.Request;
import com.didichuxing.foundation.net.rpc.http.Response;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;

public class BizAccessInterceptor implements RpcInterceptor<Request, Response> {
    public static final String HEADER = "Biz-Access-Ts";

    @Override
    public Response intercept(RpcChain<Request, Response> chain) throws IOException {
        Request request = chain.getRequest().toBuilder()
                .addHeader(HEADER, String.valueOf(System.currentTimeMillis())).build();
        return chain.proceed(request);
    }
}
