// Stand-in for the RPC framework's HTTP client (obfuscated name kept as callers use it), on okhttp3.
package com.didichuxing.foundation.net.rpc.http;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class hundredsixtynineqgqelbf_2 {
    private final OkHttpClient client;

    public hundredsixtynineqgqelbf_2(OkHttpClient client) {
        this.client = client;
    }

    /** A GET call of the request. */
    public hundredsixtyninevftshw_2 hundredsixtyninejvbvtr(hundredsixtyninesrujz_2 request) {
        Request req = new Request.Builder().url(request.getUrl()).build();
        return new hundredsixtyninevftshw_2(request, client.newCall(req));
    }
}
