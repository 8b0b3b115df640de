// Stand-in for the RPC framework's interceptor: sees the request and may change it before proceeding.
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcInterceptor<Req, Res> {
    Res intercept(RpcChain<Req, Res> chain) throws IOException;

    interface RpcChain<Req, Res> {
        Req getRequest();

        Res proceed(Req request) throws IOException;
    }
}
