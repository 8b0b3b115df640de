// Stand-in for the OkHttp 2 (forked) response, over okhttp3's.
package com.squareup.okhttp;

import java.io.IOException;

public final class Response {
    final okhttp3.Response delegate;
    private final ResponseBody body;

    Response(okhttp3.Response delegate) {
        this.delegate = delegate;
        this.body = delegate.body() == null ? null : new ResponseBody(delegate.body());
    }

    public int code() {
        return delegate.code();
    }

    public ResponseBody body() {
        return body;
    }

    public static final class ResponseBody {
        final okhttp3.ResponseBody delegate;

        ResponseBody(okhttp3.ResponseBody delegate) {
            this.delegate = delegate;
        }

        public byte[] bytes() throws IOException {
            return delegate.bytes();
        }

        public String string() throws IOException {
            return delegate.string();
        }

        public void close() {
            delegate.close();
        }
    }
}
