package dalnevia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * okhttp的事件监听器
 * 将事件转发给原有的监听器，同时交给 metrics 记录
 */
public class MetricsEventListener extends EventListener {

    public EventListener delegate;
    public CallMetricsRecorder metrics;
    /**
     * Keyed by name only, so overloads share one entry and whichever getDeclaredMethods returns
     * last wins; that order is not specified. The map is filled once when the class loads and read
     * by invokeDelegate.
     */
    public static Map<String, Method> methodsByName = new HashMap<>();

    static  {
        Method [] eventListenerMethods = EventListener.class.getDeclaredMethods();
        for (Method method : eventListenerMethods) {
            methodsByName.put(method.getName(), method);
        }
    }

    public MetricsEventListener(EventListener delegate) {
        // A null delegate becomes a no-op listener, so the forwarding calls below never need null
        // checks, and invokeDelegate can detect this type and skip reflection.
        this.delegate = delegate == null ? new NoopEventListener() : delegate;
        this.metrics = new CallMetricsRecorder();
    }

    /**
     * Wraps another factory so each call gets its own listener and its own CallMetricsRecorder. A
     * null delegate factory means events are recorded but not forwarded.
     */
    public static class MetricsFactory implements Factory {

        public Factory delegateFactory;

        public MetricsFactory(Factory delegateFactory) {
            this.delegateFactory = delegateFactory;
        }

        @NonNull
        @Override
        public EventListener create(@NonNull Call call) {
            return new MetricsEventListener(delegateFactory == null ? null : delegateFactory.create(call));
        }
    }

    @Override
    public void callStart(@NonNull final Call call) {
        // Every callback forwards to the delegate first and records second. If a direct delegate
        // call throws, the recording step for that event is skipped.
        delegate.callStart(call);
        metrics.onCallStart(call, this);
    }

    @Override
    public void dnsStart(@NonNull Call call, @NonNull String domainName) {
        delegate.dnsStart(call, domainName);
        metrics.onDnsStart(call, domainName);
    }

    @Override
    public void dnsEnd(@NonNull Call call, @NonNull String domainName, @NonNull List<InetAddress> inetAddressList) {
        delegate.dnsEnd(call, domainName, inetAddressList);
        metrics.onDnsEnd(call, domainName, inetAddressList);
    }

    @Override
    public void connectStart(@NonNull Call call, @NonNull final InetSocketAddress inetSocketAddress, @NonNull final Proxy proxy) {
        delegate.connectStart(call, inetSocketAddress, proxy);
        metrics.onConnectStart(call, inetSocketAddress, proxy);
    }

    @Override
    public void secureConnectStart(@NonNull Call call) {
        delegate.secureConnectStart(call);
        metrics.onSecureConnectStart(call);
    }

    @Override
    public void secureConnectEnd(@NonNull Call call, @Nullable final Handshake handshake) {
        delegate.secureConnectEnd(call, handshake);
        metrics.onSecureConnectEnd(call, handshake);
    }

    @Override
    public void connectEnd(@NonNull final Call call, @NonNull final InetSocketAddress inetSocketAddress, @NonNull final Proxy proxy, @Nullable final Protocol protocol) {
        delegate.connectEnd(call, inetSocketAddress, proxy, protocol);
        metrics.onConnectEnd(call, inetSocketAddress, proxy, protocol);
    }

    @Override
    public void connectFailed(@NonNull final Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, @Nullable Protocol protocol, @NonNull IOException ioe) {
        delegate.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        metrics.onConnectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    }

    @Override
    public void connectionAcquired(@NonNull Call call, @NonNull Connection connection) {
        delegate.connectionAcquired(call, connection);
        metrics.onConnectionAcquired(call, connection);
    }

    @Override
    public void connectionReleased(@NonNull Call call, @NonNull Connection connection) {
        // Only forwarded; nothing is recorded when a connection is released.
        delegate.connectionReleased(call, connection);
    }

    @Override
    public void requestHeadersStart(@NonNull Call call) {
        delegate.requestHeadersStart(call);
        metrics.onRequestHeadersStart(call);
    }

    @Override
    public void requestHeadersEnd(@NonNull Call call, @NonNull Request request) {
        delegate.requestHeadersEnd(call, request);
        // The end of the request headers is recorded as the request start.
        metrics.onRequestStart(call, request);
    }

    @Override
    public void requestBodyStart(@NonNull Call call) {
        delegate.requestBodyStart(call);
        metrics.onRequestBodyStart(call);
    }

    @Override
    public void requestBodyEnd(@NonNull Call call, long byteCount) {
        delegate.requestBodyEnd(call, byteCount);
        metrics.onRequestBodyEnd(call, byteCount);
    }

    @Override
    public void requestFailed(final @NonNull Call call, @NonNull final IOException ioe) {
        // Goes through reflection, so an exception thrown by the delegate is printed instead of
        // propagated, and recording still runs.
        invokeDelegate("requestFailed", call, ioe);
        metrics.onRequestFailed(call, ioe);
    }

    @Override
    public void responseHeadersStart(@NonNull Call call) {
        delegate.responseHeadersStart(call);
        metrics.onResponseHeadersStart(call);
    }

    @Override
    public void responseHeadersEnd(@NonNull Call call, @NonNull Response response) {
        delegate.responseHeadersEnd(call, response);
        metrics.onResponseHeadersEnd(call, response);
    }

    @Override
    public void responseBodyStart(@NonNull Call call) {
        delegate.responseBodyStart(call);
        metrics.onResponseBodyStart(call);
    }

    @Override
    public void responseBodyEnd(@NonNull Call call, long byteCount) {
        delegate.responseBodyEnd(call, byteCount);
        metrics.onResponseBodyEnd(call, byteCount);
    }

    @Override
    public void responseFailed(@NonNull Call call, @NonNull IOException ioe) {
        invokeDelegate("responseFailed", call, ioe);
        metrics.onResponseFailed(call, ioe);
    }

    @Override
    public void callFailed(@NonNull Call call, @NonNull IOException ioe) {
        delegate.callFailed(call, ioe);
        metrics.onCallError(call, ioe);
    }

    @Override
    public void callEnd(@NonNull Call call) {
        delegate.callEnd(call);
        metrics.onCallEnd(call);
    }

    /**
     * Calls the delegate's method with this name reflectively, and does nothing if the name is
     * unknown. Exceptions thrown by the delegate arrive wrapped in InvocationTargetException and
     * are only printed. IllegalArgumentException from mismatched arguments is not caught.
     */
    public void invokeDelegate(String methodName, Object ... args) {
        // noop return, 无需做无谓的方法调用
        if (delegate instanceof NoopEventListener) return;
        try {
            Method toCall = methodsByName.get(methodName);
            // args must match the stored method's parameters in count and type, in order.
            if (toCall != null) toCall.invoke(delegate, args);
        } catch (IllegalAccessException illegalEx) {
            illegalEx.printStackTrace();
        } catch (InvocationTargetException invocationEx) {
            invocationEx.printStackTrace();
        }
    }

    @Override
    public void proxySelectStart(@NonNull Call call, @NonNull HttpUrl url) {
        invokeDelegate("proxySelectStart", call, url);
        metrics.onProxySelectStart(call, url);
    }

    @Override
    public void proxySelectEnd(@NonNull Call call, @NonNull HttpUrl url, @NonNull List<Proxy> proxies) {
        invokeDelegate("proxySelectEnd", call, url, proxies);
        metrics.onProxySelectEnd(call, url, proxies);
    }

    @Override
    public void cacheConditionalHit(@NonNull Call call, @NonNull Response cachedResponse) {
        // Cache events are only forwarded; nothing is recorded for them.
        invokeDelegate("cacheConditionalHit", call, cachedResponse);
    }

    @Override
    public void cacheHit(@NonNull Call call, @NonNull Response response) {
        invokeDelegate("cacheHit", call, response);
    }

    @Override
    public void cacheMiss(@NonNull Call call) {
        invokeDelegate("cacheMiss", call);
    }

    @Override
    public void satisfactionFailure(@NonNull Call call, @NonNull Response response) {
        invokeDelegate("satisfactionFailure", call, response);
    }

    @Override
    public void canceled(@NonNull Call call) {
        invokeDelegate("canceled", call);
        // Cancellation is recorded through onCallFailed, while callFailed goes to onCallError.
        metrics.onCallFailed(call);
    }

    public static class NoopEventListener extends EventListener {}

}
