// Stand-in for the RPC framework's HTTP client, on okhttp3.
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import httpbody.BytesEntity;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class HttpRpcClient {
    private final OkHttpClient client;
    private final List<RpcInterceptor<Request, Response>> interceptors;

    public HttpRpcClient(OkHttpClient client) {
        this(client, Collections.<RpcInterceptor<Request, Response>>emptyList());
    }

    HttpRpcClient(OkHttpClient client, List<RpcInterceptor<Request, Response>> interceptors) {
        this.client = client;
        this.interceptors = Collections.unmodifiableList(new ArrayList<>(interceptors));
    }

    /** A builder starting from this client's settings. */
    public Builder newBuilder() {
        return new Builder(this);
    }

    /** A call of the request (its method, headers and body); the RPC interceptors run on it. */
    public HttpRpc newRpc(HttpRpcRequest request) {
        okhttp3.Request.Builder rb = new okhttp3.Request.Builder().url(request.getUrl());
        for (http.Header h : request.getHeaders()) {
            rb.header(h.getName(), h.getValue());
        }
        if (request.getMethod() == HttpMethod.POST) {
            BytesEntity body = request.getBody();
            rb.post(body == null ? RequestBody.create(null, new byte[0])
                    : RequestBody.create(body.getContentType(), body.getBytes()));
        }
        OkHttpClient c = client;
        if (!interceptors.isEmpty()) {
            c = client.newBuilder().addInterceptor(new RpcBridge(interceptors)).build();
        }
        return new HttpRpc(request, c.newCall(rb.build()));
    }

    /** Cancels the queued and running calls of this client whose request carries the tag. */
    public void cancel(Object tag) {
        if (tag == null) {
            return;
        }
        for (okhttp3.Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (okhttp3.Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /** Client builder. */
    public static class Builder {
        private final OkHttpClient.Builder okBuilder;
        private final List<RpcInterceptor<Request, Response>> interceptors;

        Builder(HttpRpcClient from) {
            this.okBuilder = from.client.newBuilder();
            this.interceptors = new ArrayList<>(from.interceptors);
        }

        /** Connect timeout in ms. */
        public Builder setConnectTimeout(int ms) {
            okBuilder.connectTimeout(ms, TimeUnit.MILLISECONDS);
            return this;
        }

        /** Read and write timeout in ms. */
        public Builder setReadTimeout(int ms) {
            okBuilder.readTimeout(ms, TimeUnit.MILLISECONDS).writeTimeout(ms, TimeUnit.MILLISECONDS);
            return this;
        }

        /** Adds an RPC interceptor (they run in the order added). */
        public Builder addInterceptor(RpcInterceptor<Request, Response> interceptor) {
            if (interceptor != null) {
                interceptors.add(interceptor);
            }
            return this;
        }

        public HttpRpcClient build() {
            return new HttpRpcClient(okBuilder.build(), interceptors);
        }
    }

    /** Runs the RPC interceptors around the HTTP exchange (okhttp request <-> RPC request). */
    static final class RpcBridge implements Interceptor {
        private final List<RpcInterceptor<Request, Response>> interceptors;

        RpcBridge(List<RpcInterceptor<Request, Response>> interceptors) {
            this.interceptors = interceptors;
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            okhttp3.Request ok = chain.request();
            Request.Builder b = new Request.Builder().url(ok.url().toString())
                    .method("POST".equals(ok.method()) ? HttpMethod.POST : HttpMethod.GET);
            for (String name : ok.headers().names()) {
                b.addHeader(name, ok.header(name));
            }
            if (ok.body() != null) {
                okio.Buffer buf = new okio.Buffer();
                ok.body().writeTo(buf);
                MediaType type = ok.body().contentType();
                b.body(type == null ? null : type.toString(), buf.readByteArray());
            }
            Response res = new Link(0, b.build(), chain).proceed(b.build());
            okhttp3.Response.Builder out = new okhttp3.Response.Builder()
                    .request(ok).protocol(Protocol.HTTP_1_1)
                    .code(res.getStatus()).message(res.getReason() == null ? "" : res.getReason());
            for (Map.Entry<String, String> h : res.headers.entrySet()) {
                out.header(h.getKey(), h.getValue());
            }
            String ct = res.getHeader("Content-Type");
            return out.body(ResponseBody.create(ct == null ? null : MediaType.parse(ct), res.getBody())).build();
        }

        final class Link implements RpcInterceptor.RpcChain<Request, Response> {
            final int index;
            final Request current;
            final Chain okChain;

            Link(int index, Request current, Chain okChain) {
                this.index = index;
                this.current = current;
                this.okChain = okChain;
            }

            @Override
            public Request getRequest() {
                return current;
            }

            @Override
            public Response proceed(Request req) throws IOException {
                if (index < interceptors.size()) {
                    return interceptors.get(index).intercept(new Link(index + 1, req, okChain));
                }
                okhttp3.Request.Builder rb = new okhttp3.Request.Builder().url(req.getUrl());
                for (Map.Entry<String, String> h : req.getHeaders().entrySet()) {
                    rb.header(h.getKey(), h.getValue());
                }
                if (req.getMethod() == HttpMethod.POST) {
                    MediaType type = req.getContentType() == null ? null : MediaType.parse(req.getContentType());
                    rb.post(RequestBody.create(type, req.getBody() == null ? new byte[0] : req.getBody()));
                }
                try (okhttp3.Response r = okChain.proceed(rb.build())) {
                    Map<String, String> headers = new LinkedHashMap<>();
                    for (String name : r.headers().names()) {
                        headers.put(name, r.header(name));
                    }
                    ResponseBody body = r.body();
                    return new Response(req, r.code(), r.message(), headers, body == null ? null : body.bytes());
                }
            }
        }
    }
}
