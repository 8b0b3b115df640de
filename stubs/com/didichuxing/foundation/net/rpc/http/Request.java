// Stand-in for the RPC framework's HTTP request, as interceptors see and change it.
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.net.http.HttpMethod;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class Request {
    public final String url;
    public final HttpMethod method;
    public final Map<String, String> headers;
    public final String contentType;
    public final byte[] body;

    public Request(Builder b) {
        this.url = b.url;
        this.method = b.method;
        this.headers = Collections.unmodifiableMap(new LinkedHashMap<>(b.headers));
        this.contentType = b.contentType;
        this.body = b.body;
    }

    public String getUrl() {
        return url;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getHeader(String name) {
        return headers.get(name);
    }

    public String getContentType() {
        return contentType;
    }

    public byte[] getBody() {
        return body;
    }

    public Builder toBuilder() {
        Builder b = new Builder();
        b.url = url;
        b.method = method;
        b.headers.putAll(headers);
        b.contentType = contentType;
        b.body = body;
        return b;
    }

    public static class Builder {
        public String url;
        public HttpMethod method = HttpMethod.GET;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public String contentType;
        public byte[] body;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(HttpMethod method) {
            this.method = method;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder removeHeader(String name) {
            headers.remove(name);
            return this;
        }

        public Builder body(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
            return this;
        }

        /** Query parameters added through addParam: put on the URL at build(), whatever url() is set later. */
        public final Map<String, String> params = new LinkedHashMap<>();

        /** Adds a URL query parameter (it replaces one of that name at build()). */
        public Builder addParam(String name, String value) {
            if (name != null) {
                params.put(name, value);
            }
            return this;
        }

        /** Removes every URL query parameter of that name. */
        public Builder removeParam(String name) {
            params.remove(name);
            HttpUrl u = url == null ? null : HttpUrl.parse(url);
            if (u != null && name != null) {
                url = u.newBuilder().removeAllQueryParameters(name).build().toString();
            }
            return this;
        }

        public Request build() {
            HttpUrl u = url == null || params.isEmpty() ? null : HttpUrl.parse(url);
            if (u != null) {
                HttpUrl.Builder ub = u.newBuilder();
                for (Map.Entry<String, String> p : params.entrySet()) {
                    ub.removeAllQueryParameters(p.getKey()).addQueryParameter(p.getKey(), p.getValue());
                }
                url = ub.build().toString();
                params.clear();
            }
            return new Request(this);
        }
    }
}
