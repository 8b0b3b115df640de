// Stand-in for the payment SDK's header interceptor: puts the pay SDK's request headers (q70.HeaderBuilder) on each request.
package com.didi.payment.base.interceptor;

import com.didichuxing.foundation.net.rpc.http.Request;
import com.didichuxing.foundation.net.rpc.http.Response;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;
import java.util.Map;

import q70.HeaderBuilder;

public class HeaderInterceptor implements RpcInterceptor<Request, Response> {
    @Override
    public Response intercept(RpcChain<Request, Response> chain) throws IOException {
        Request.Builder builder = chain.getRequest().toBuilder();
        for (Map.Entry<String, String> header : HeaderBuilder.buildDefaultHeaders().entrySet()) {
            if (!header.getKey().isEmpty()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        return chain.proceed(builder.build());
    }
}
