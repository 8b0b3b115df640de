// Stand-in for the OkHttp 2 (forked) media type, over okhttp3's.
package com.squareup.okhttp;

public final class MediaType {
    final okhttp3.MediaType delegate;

    MediaType(okhttp3.MediaType delegate) {
        this.delegate = delegate;
    }

    public static MediaType parse(String string) {
        okhttp3.MediaType m = okhttp3.MediaType.parse(string);
        return m == null ? null : new MediaType(m);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
