// Stand-in for the OkHttp 2 (forked: with a dispatch priority) request, over okhttp3's.
package com.squareup.okhttp;

public final class Request {
    final okhttp3.Request delegate;
    final int priority;

    Request(okhttp3.Request delegate, int priority) {
        this.delegate = delegate;
        this.priority = priority;
    }

    public String header(String name) {
        return delegate.header(name);
    }

    public int priority() {
        return priority;
    }

    public static class Builder {
        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        private int priority;

        public Builder url(String url) {
            builder.url(url);
            return this;
        }

        public Builder addHeader(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        public Builder post(RequestBody body) {
            builder.post(body.delegate);
            return this;
        }

        /** Higher runs first among queued calls. */
        public Builder priority(int priority) {
            this.priority = priority;
            return this;
        }

        public Request build() {
            return new Request(builder.build(), priority);
        }
    }
}
