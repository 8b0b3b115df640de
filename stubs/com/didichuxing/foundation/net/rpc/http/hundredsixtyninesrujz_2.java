// Stand-in for the RPC framework's HTTP request (obfuscated name kept as callers use it).
package com.didichuxing.foundation.net.rpc.http;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class hundredsixtyninesrujz_2 {
    public final String url;
    public final Map<String, String> params;
    public final List<http.Header> headers;

    public hundredsixtyninesrujz_2(hundredsixtynineeurcnd_2 builder) {
        this.url = builder.url;
        this.params = Collections.unmodifiableMap(new LinkedHashMap<>(builder.params));
        this.headers = Collections.unmodifiableList(new ArrayList<>(builder.headers));
    }

    public String getUrl() {
        return url;
    }

    /** The parameters added to the request, in order. */
    public Map<String, String> getParams() {
        return params;
    }

    /** The headers added to the request, in order. */
    public List<http.Header> getHeaders() {
        return headers;
    }

    /** Request builder. */
    public static class hundredsixtynineeurcnd_2 {
        String url;
        final Map<String, String> params = new LinkedHashMap<>();
        final List<http.Header> headers = new ArrayList<>();

        public hundredsixtynineeurcnd_2 addHeader(String name, String value) {
            headers.add(new http.Header(name, value));
            return this;
        }

        /** Sets the URL. */
        public hundredsixtynineeurcnd_2 hundredsixtyninedaemm(String url) {
            this.url = url;
            return this;
        }

        /** Adds (or replaces) a parameter. */
        public hundredsixtynineeurcnd_2 hundredsixtyninepeuprxs(String name, String value) {
            params.put(name, value);
            return this;
        }

        public hundredsixtyninesrujz_2 build() {
            return new hundredsixtyninesrujz_2(this);
        }
    }
}
