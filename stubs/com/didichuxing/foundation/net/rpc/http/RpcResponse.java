// Stand-in for the RPC framework's response as response interceptors see it: the HTTP response of one request.
package com.didichuxing.foundation.net.rpc.http;

import java.util.Map;

public class RpcResponse extends Response {
    public RpcResponse(Request request, int status, String reason, Map<String, String> headers, byte[] content) {
        super(request, status, reason, headers, content);
    }
}
