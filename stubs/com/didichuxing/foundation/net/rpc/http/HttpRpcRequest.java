// Stand-in for the RPC framework's HTTP request.
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.net.http.HttpMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import httpbody.BytesEntity;

public class HttpRpcRequest {
    public final String url;
    public final HttpMethod method;
    public final BytesEntity body;
    /** The name/value pairs added to the request, in order; they travel as its headers. */
    public final Map<String, String> params;

    public HttpRpcRequest(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.body = builder.body;
        this.params = Collections.unmodifiableMap(new LinkedHashMap<>(builder.params));
    }

    public String getUrl() {
        return url;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public BytesEntity getBody() {
        return body;
    }

    /** The parameters added to the request, in order. */
    public Map<String, String> getParams() {
        return params;
    }

    /** The headers of the request, in order. */
    public List<http.Header> getHeaders() {
        List<http.Header> headers = new ArrayList<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            headers.add(new http.Header(e.getKey(), e.getValue()));
        }
        return headers;
    }

    /** Request builder. */
    public static class Builder {
        String url;
        HttpMethod method = HttpMethod.GET;
        BytesEntity body;
        final Map<String, String> params = new LinkedHashMap<>();

        /** Sets the URL. */
        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /** Sets the method and its body (null for none). */
        public Builder setMethod(HttpMethod method, BytesEntity body) {
            this.method = method == null ? HttpMethod.GET : method;
            this.body = body;
            return this;
        }

        public Builder addHeader(String name, String value) {
            return setParam(name, value);
        }

        /** Adds (or replaces) a parameter. */
        public Builder setParam(String name, String value) {
            if (name != null && value != null) {
                params.put(name, value);
            }
            return this;
        }

        public HttpRpcRequest build() {
            return new HttpRpcRequest(this);
        }
    }
}
