// Stand-in for the HTTP SDK's marker of interceptors that belong to the net layer itself (not the RPC chain).
package com.didiglobal.rabbit.bridge;

import okhttp3.Interceptor;

public interface NetInterceptor extends Interceptor {
}
