// Stand-in for the security SDK's WSG interceptor: adds a device fingerprint header and keeps how long collecting it took.
package com.didichuxing.dfbasesdk.http;

import android.os.Build;
import android.os.SystemClock;

import com.didichuxing.foundation.net.rpc.http.Request;
import com.didichuxing.foundation.net.rpc.http.Response;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;

public class SecurityAccessWsgInterceptor implements RpcInterceptor<Request, Response> {
    public static final String HEADER = "wsgenv";
    /** Milliseconds the last collection took. */
    public static volatile long difaceGuideWsgDuration;

    @Override
    public Response intercept(RpcChain<Request, Response> chain) throws IOException {
        long start = SystemClock.elapsedRealtime();
        String env = Integer.toHexString((Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.VERSION.SDK_INT).hashCode());
        difaceGuideWsgDuration = SystemClock.elapsedRealtime() - start;
        return chain.proceed(chain.getRequest().toBuilder().addHeader(HEADER, env).build());
    }
}
