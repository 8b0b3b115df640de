// Stand-in for the OkHttp 2 (forked: with release()) client: its settings build an okhttp3 client for each call.
package com.squareup.okhttp;

import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

public class OkHttpClient {
    private long readTimeoutMs = 10_000;
    private long writeTimeoutMs = 10_000;
    private SSLSocketFactory sslSocketFactory;
    private SocketFactory socketFactory;
    private Dispatcher dispatcher = new Dispatcher();

    public void setReadTimeout(long timeout, TimeUnit unit) {
        readTimeoutMs = unit.toMillis(timeout);
    }

    public void setWriteTimeout(long timeout, TimeUnit unit) {
        writeTimeoutMs = unit.toMillis(timeout);
    }

    public long getReadTimeout() {
        return readTimeoutMs;
    }

    public OkHttpClient setSslSocketFactory(SSLSocketFactory factory) {
        sslSocketFactory = factory;
        return this;
    }

    public OkHttpClient setSocketFactory(SocketFactory factory) {
        socketFactory = factory;
        return this;
    }

    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    public Call newCall(Request request) {
        return new Call(this, request);
    }

    /** Lets go of the dispatcher; calls already running finish. */
    public void release() {
        dispatcher = new Dispatcher();
    }

    @SuppressWarnings("deprecation")
    okhttp3.OkHttpClient build() {
        okhttp3.OkHttpClient.Builder b = new okhttp3.OkHttpClient.Builder()
                .readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeoutMs, TimeUnit.MILLISECONDS);
        if (socketFactory != null) {
            b.socketFactory(socketFactory);
        }
        if (sslSocketFactory != null) {
            try {
                b.sslSocketFactory(sslSocketFactory);
            } catch (RuntimeException e) {
                // no trust manager to read from this factory on this VM: the default TLS stays
            }
        }
        return b.build();
    }
}
