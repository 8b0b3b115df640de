// Stand-in for the OkHttp 2 (forked) request body, over okhttp3's.
package com.squareup.okhttp;

import java.io.File;

public final class RequestBody {
    final okhttp3.RequestBody delegate;

    RequestBody(okhttp3.RequestBody delegate) {
        this.delegate = delegate;
    }

    public static RequestBody create(MediaType contentType, byte[] content) {
        return new RequestBody(okhttp3.RequestBody.create(contentType == null ? null : contentType.delegate, content));
    }

    public static RequestBody create(MediaType contentType, File file) {
        return new RequestBody(okhttp3.RequestBody.create(contentType == null ? null : contentType.delegate, file));
    }

    public static RequestBody create(MediaType contentType, String content) {
        return new RequestBody(okhttp3.RequestBody.create(contentType == null ? null : contentType.delegate, content));
    }
}
