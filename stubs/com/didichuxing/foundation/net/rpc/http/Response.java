// Stand-in for the RPC framework's HTTP response: status, headers and the whole body.
package com.didichuxing.foundation.net.rpc.http;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

public class Response {
    public final Request request;
    public final int status;
    public final String reason;
    public final Map<String, String> headers;
    public final byte[] body;

    public Response(Request request, int status, String reason, Map<String, String> headers, byte[] body) {
        this.request = request;
        this.status = status;
        this.reason = reason;
        this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
        this.body = body == null ? new byte[0] : body;
    }

    public Request getRequest() {
        return request;
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public boolean isSuccessful() {
        return status >= 200 && status < 300;
    }

    public String getHeader(String name) {
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }

    public byte[] getBody() {
        return body;
    }

    public InputStream getContent() {
        return new ByteArrayInputStream(body);
    }
}
