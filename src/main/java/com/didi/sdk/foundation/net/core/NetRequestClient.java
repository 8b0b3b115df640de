package com.didi.sdk.foundation.net.core;

import android.content.Context;

import com.didi.sdk.foundation.net.NetRequestLogInterceptor;
import com.didi.sdk.foundation.net.biz.BackgroundNetInterceptor;
import com.didi.sdk.foundation.net.biz.CommonRequestCallback;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends requests over okhttp3: GET puts the params in the query, POST in a form body. Each request gets an id
 * (returned, and passed to its callback); cancel takes that id or the request's tag.
 */
public class NetRequestClient {
    private static final AtomicLong SEQ = new AtomicLong();

    protected final Context context;
    private final OkHttpClient client;
    private final Map<String, Call> calls = new ConcurrentHashMap<>();
    private final Map<String, Object> tags = new ConcurrentHashMap<>();

    public NetRequestClient(Context context) {
        this.context = context;
        this.client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new BackgroundNetInterceptor())
                .addInterceptor(new NetRequestLogInterceptor())
                .build();
    }

    /** Whether a request to this URL may go out. */
    protected boolean isAllowed(HttpUrl url) {
        return true;
    }

    public String request(String url, String key, Map<String, String> headers, Map<String, Object> params,
                          CommonRequestCallback<?> callback) {
        final String id = key + "#" + SEQ.incrementAndGet();
        RequestParams requestParams = params instanceof RequestParams ? (RequestParams) params
                : new RequestParams(null, null, params);
        if (callback != null) {
            callback.setThreadType(requestParams.threadType);
        }
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null || !isAllowed(httpUrl)) {
            if (callback != null) {
                callback.onFailure(id, new IOException("url not allowed: " + url));
            }
            return id;
        }
        Request.Builder builder = new Request.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    builder.header(e.getKey(), e.getValue());
                }
            }
        }
        if (requestParams.method == NetRequestType.GET) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, Object> e : requestParams.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
            builder.url(urlBuilder.build()).get();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : requestParams.entrySet()) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
            builder.url(httpUrl).post(form.build());
        }
        Object tag = callback == null ? null : callback.getTag();
        if (tag != null) {
            tags.put(id, tag);
        }
        Call call = client.newCall(builder.build());
        calls.put(id, call);
        if (callback != null) {
            callback.bindCancel(() -> cancel(id));
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                finish(id);
                if (callback != null) {
                    callback.onFailure(id, e);
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                finish(id);
                String body;
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    if (callback != null) {
                        callback.onFailure(id, e);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onResponse(id, response.code(), response.message(), body);
                }
            }
        });
        return id;
    }

    private void finish(String id) {
        calls.remove(id);
        tags.remove(id);
    }

    /** Cancels the request with this id, or every request carrying this tag. */
    public void cancel(Object idOrTag) {
        if (idOrTag == null) {
            return;
        }
        for (Map.Entry<String, Call> e : calls.entrySet()) {
            if (idOrTag.equals(e.getKey()) || idOrTag.equals(tags.get(e.getKey()))) {
                e.getValue().cancel();
                finish(e.getKey());
            }
        }
    }
}
