// Stand-in for the RPC framework's HTTP response.
package com.didichuxing.foundation.net.rpc.http;

import httpbody.ResponseContent;
import okhttp3.Response;

public class HttpRpcResponse {
    private final Response response;
    private final ResponseContent content;

    public HttpRpcResponse(Response response) {
        this.response = response;
        this.content = new ResponseContent(response.body());
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public int getStatus() {
        return response.code();
    }

    /** The body. */
    public ResponseContent getContent() {
        return content;
    }

    /** A header value, or null. */
    public String getHeader(String name) {
        return response.header(name);
    }

    /** The status reason phrase. */
    public String getReason() {
        return response.message();
    }

    public void close() {
        response.close();
    }
}
