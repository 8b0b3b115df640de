// Stand-in for the RPC framework's HTTP response (obfuscated name kept as callers use it).
package com.didichuxing.foundation.net.rpc.http;

import httpbody.ResponseContent;
import okhttp3.Response;

public class hundredsixtyninegszafuonv_2 {
    private final Response response;
    private final ResponseContent content;

    public hundredsixtyninegszafuonv_2(Response response) {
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
    public ResponseContent hundredsixtynineeurcnd() {
        return content;
    }

    /** A header value, or null. */
    public String hundredsixtyninelzbzc(String name) {
        return response.header(name);
    }

    /** The status reason phrase. */
    public String hundredsixtyninesrujz() {
        return response.message();
    }

    public void close() {
        response.close();
    }
}
