// Stand-in for the RPC framework's client factory: builds a working client of an annotated service
// interface (java.lang.reflect.Proxy; @Path/@QueryParameter/@BodyParameter make an okhttp3 request to the
// base URL the app gives, @Interception interceptors run on it, the answer is deserialized, gson by default).
package com.didichuxing.foundation.rpc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.io.Deserializer;
import com.didichuxing.foundation.io.Serializer;
import com.didichuxing.foundation.io.StreamUtil;
import com.didichuxing.foundation.io.StringDeserializer;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.net.rpc.http.FormSerializer;
import com.didichuxing.foundation.net.rpc.http.Request;
import com.didichuxing.foundation.net.rpc.http.Response;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Timeout;
import com.didichuxing.foundation.rpc.annotation.Transportation;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class RpcServiceFactory {
    public static final String TAG = "RpcServiceFactory";
    private static final OkHttpClient BASE_CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "rpc-call");
        t.setDaemon(true);
        return t;
    });

    public final Context context;

    public RpcServiceFactory(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public <T> T newRpcService(Class<T> service, String baseUrl) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new ServiceHandler(service, baseUrl));
    }

    /** The context the factory was made with. */
    public Context getContext() {
        return context;
    }

    /** The plain HTTP client for a scheme ("http" or "https"); null for any other scheme. */
    public Object getRpcClient(String scheme) {
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return new com.didichuxing.foundation.net.rpc.http.HttpRpcClient(BASE_CLIENT);
        }
        return null;
    }

    /** Same as getRpcClient. */
    public Object getRpcService(String scheme) {
        return getRpcClient(scheme);
    }

    final class ServiceHandler implements InvocationHandler {
        final Class<?> service;
        final String baseUrl;

        ServiceHandler(Class<?> service, String baseUrl) {
            this.service = service;
            this.baseUrl = baseUrl;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return service.getName() + "@" + baseUrl;
                }
            }
            Call call = buildCall(method, args == null ? new Object[0] : args);
            if (call.callback == null && method.getReturnType() != void.class
                    && !method.getReturnType().isAssignableFrom(Future.class)) {
                return call.execute(); // no callback: answer directly
            }
            Future<?> future = EXECUTOR.submit((Callable<Void>) () -> {
                call.run();
                return null;
            });
            return method.getReturnType().isAssignableFrom(Future.class) ? future : null;
        }

        Call buildCall(Method method, Object[] args) throws Exception {
            Call call = new Call();
            Type[] types = method.getGenericParameterTypes();
            Annotation[][] paramAnns = method.getParameterAnnotations();
            Map<String, Object> query = new LinkedHashMap<>();
            Map<String, Object> body = new LinkedHashMap<>();
            Object bodyObject = null;
            boolean hasBody = false;
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                for (Annotation a : paramAnns[i]) {
                    if (a instanceof QueryParameter) {
                        put(query, ((QueryParameter) a).value(), arg);
                    } else if (a instanceof BodyParameter) {
                        hasBody = true;
                        String name = ((BodyParameter) a).value();
                        if (name.isEmpty() && arg != null && !(arg instanceof Map)) {
                            bodyObject = arg;
                        } else {
                            put(body, name, arg);
                        }
                    } else if (a instanceof TargetThread) {
                        call.thread = ((TargetThread) a).value();
                    }
                }
                if (arg instanceof RpcService.Callback) {
                    call.callback = (RpcService.Callback<Object>) arg;
                    call.resultType = typeArgument(types[i]);
                }
            }
            if (call.callback == null) {
                call.resultType = method.getGenericReturnType();
            }
            TargetThread tt = method.getAnnotation(TargetThread.class);
            if (tt != null && call.thread == null) {
                call.thread = tt.value();
            }

            HttpUrl url = HttpUrl.parse(joinUrl(baseUrl, pathOf(service.getAnnotation(Path.class)),
                    pathOf(method.getAnnotation(Path.class))));
            if (url == null) {
                throw new IllegalArgumentException("not an http(s) URL: " + baseUrl);
            }
            HttpUrl.Builder ub = url.newBuilder();
            for (Map.Entry<String, Object> e : query.entrySet()) {
                if (e.getValue() != null) {
                    ub.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            Request.Builder rb = new Request.Builder().url(ub.build().toString())
                    .method(hasBody ? HttpMethod.POST : HttpMethod.GET);
            if (hasBody) {
                Object serializer = annotated(method, Serialization.class);
                Serializer<Object> s = serializer instanceof Serializer ? (Serializer<Object>) serializer
                        : (Serializer<Object>) (Serializer<?>) new FormSerializer();
                String contentType = declaredContentType(method);
                if (contentType == null || s.getContentType().startsWith(contentType + ";")) {
                    contentType = s.getContentType();
                }
                InputStream in = s.serialize(bodyObject != null ? bodyObject : body);
                rb.body(contentType, in == null ? new byte[0] : StreamUtil.readAll(in));
            }
            call.request = rb.build();
            call.interceptors = interceptors(method);
            Object deserializer = annotated(method, Deserialization.class, call.resultType);
            if (!(deserializer instanceof Deserializer)) {
                deserializer = call.resultType == String.class ? new StringDeserializer()
                        : call.resultType == org.json.JSONObject.class ? new com.didichuxing.foundation.io.JSONObjectDeserializer()
                        : new GsonDeserializer<>(call.resultType);
            }
            call.deserializer = (Deserializer<Object>) deserializer;
            call.client = client(method);
            return call;
        }

        Object annotated(Method method, Class<? extends Annotation> kind, Type... typeArg) {
            Annotation a = method.getAnnotation(kind);
            if (a == null) {
                a = service.getAnnotation(kind);
            }
            if (a == null) {
                return null;
            }
            Class<?> cls = a instanceof Serialization ? ((Serialization) a).value() : ((Deserialization) a).value();
            return instantiate(cls, typeArg.length > 0 ? typeArg[0] : null);
        }

        List<RpcInterceptor<Request, Response>> interceptors(Method method) {
            List<RpcInterceptor<Request, Response>> list = new ArrayList<>();
            for (Interception in : new Interception[]{service.getAnnotation(Interception.class),
                    method.getAnnotation(Interception.class)}) {
                if (in == null) {
                    continue;
                }
                for (Class<?> c : in.value()) {
                    Object o = instantiate(c, null);
                    if (o instanceof RpcInterceptor) {
                        list.add((RpcInterceptor<Request, Response>) o);
                    } else {
                        Log.w(TAG, "not an RpcInterceptor: " + c.getName());
                    }
                }
            }
            return list;
        }

        OkHttpClient client(Method method) {
            OkHttpClient.Builder b = BASE_CLIENT.newBuilder();
            Timeout t = method.getAnnotation(Timeout.class);
            if (t == null) {
                t = service.getAnnotation(Timeout.class);
            }
            if (t != null) {
                if (t.connectTimeout() > 0) {
                    b.connectTimeout(t.connectTimeout(), TimeUnit.MILLISECONDS);
                }
                if (t.readTimeout() > 0) {
                    b.readTimeout(t.readTimeout(), TimeUnit.MILLISECONDS);
                }
                if (t.writeTimeout() > 0) {
                    b.writeTimeout(t.writeTimeout(), TimeUnit.MILLISECONDS);
                }
            }
            Transportation tr = method.getAnnotation(Transportation.class);
            if (tr == null) {
                tr = service.getAnnotation(Transportation.class);
            }
            if (tr != null) {
                applyTransport(b, instantiate(tr.value(), null));
            }
            return b.build();
        }
    }

    /** Uses the transport's TLS socket factory, trust manager and host check where it gives them. */
    static void applyTransport(OkHttpClient.Builder b, Object transport) {
        if (transport == null) {
            return;
        }
        Object ssl = callGetter(transport, "getSslSocketFactory");
        Object trust = callGetter(transport, "getTrustManager");
        if (ssl instanceof SSLSocketFactory && trust instanceof X509TrustManager) {
            b.sslSocketFactory((SSLSocketFactory) ssl, (X509TrustManager) trust);
        }
        Object verifier = callGetter(transport, "getHostnameVerifier");
        if (verifier instanceof HostnameVerifier) {
            b.hostnameVerifier((HostnameVerifier) verifier);
        }
    }

    static Object callGetter(Object o, String name) {
        try {
            return o.getClass().getMethod(name).invoke(o);
        } catch (Exception e) {
            return null;
        }
    }

    static Object instantiate(Class<?> cls, Type type) {
        try {
            if (type != null) {
                try {
                    Constructor<?> c = cls.getDeclaredConstructor(Type.class);
                    c.setAccessible(true);
                    return c.newInstance(type);
                } catch (NoSuchMethodException ignored) {
                    // fall back to the no-argument constructor
                }
            }
            Constructor<?> c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (Exception e) {
            Log.w(TAG, "cannot create " + cls.getName(), e);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    static void put(Map<String, Object> into, String name, Object arg) {
        if (name == null || name.isEmpty()) {
            if (arg instanceof Map) {
                for (Map.Entry<Object, Object> e : ((Map<Object, Object>) arg).entrySet()) {
                    if (e.getKey() != null) {
                        into.put(String.valueOf(e.getKey()), e.getValue());
                    }
                }
            }
        } else {
            into.put(name, arg);
        }
    }

    static Type typeArgument(Type t) {
        if (t instanceof ParameterizedType) {
            Type[] a = ((ParameterizedType) t).getActualTypeArguments();
            if (a.length == 1) {
                return a[0];
            }
        }
        return Object.class;
    }

    static String pathOf(Path p) {
        return p == null ? "" : p.value();
    }

    /** Base URL, then the paths; a query already on the base URL stays at the end. */
    static String joinUrl(String base, String... paths) {
        String b = base == null ? "" : base;
        String q = "";
        int qi = b.indexOf('?');
        if (qi >= 0) {
            q = b.substring(qi);
            b = b.substring(0, qi);
        }
        StringBuilder sb = new StringBuilder(b);
        for (String p : paths) {
            if (p == null || p.isEmpty()) {
                continue;
            }
            boolean endSlash = sb.length() > 0 && sb.charAt(sb.length() - 1) == '/';
            boolean startSlash = p.startsWith("/");
            if (endSlash && startSlash) {
                sb.append(p.substring(1));
            } else if (!endSlash && !startSlash) {
                sb.append('/').append(p);
            } else {
                sb.append(p);
            }
        }
        return sb.append(q).toString();
    }

    /** A content type that the method's own annotations state (an annotation with contentType()). */
    static String declaredContentType(Method method) {
        for (Annotation a : method.getAnnotations()) {
            try {
                Object v = a.annotationType().getMethod("contentType").invoke(a);
                if (v instanceof String && !((String) v).isEmpty()) {
                    return (String) v;
                }
            } catch (Exception ignored) {
                // not a content type annotation
            }
        }
        return null;
    }

    /** One call: the request runs through the interceptors, then over HTTP. */
    static final class Call {
        Request request;
        List<RpcInterceptor<Request, Response>> interceptors;
        Deserializer<Object> deserializer;
        RpcService.Callback<Object> callback;
        Type resultType;
        ThreadType thread;
        OkHttpClient client;

        Object execute() throws IOException {
            Response response = new Chain(0, request).proceed(request);
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.getStatus() + " " + response.getReason());
            }
            return deserializer.deserialize(response.getContent());
        }

        void run() {
            Object value;
            try {
                value = execute();
            } catch (IOException e) {
                deliver(null, e);
                return;
            } catch (RuntimeException e) {
                deliver(null, new IOException(e));
                return;
            }
            deliver(value, null);
        }

        void deliver(Object value, IOException error) {
            if (callback == null) {
                if (error != null) {
                    Log.w(TAG, "call failed: " + request.getUrl(), error);
                }
                return;
            }
            Runnable r = () -> {
                if (error != null) {
                    callback.onFailure(error);
                } else {
                    callback.onSuccess(value);
                }
            };
            if (thread == ThreadType.MAIN) {
                new Handler(Looper.getMainLooper()).post(r);
            } else {
                r.run();
            }
        }

        final class Chain implements RpcInterceptor.RpcChain<Request, Response> {
            final int index;
            final Request current;

            Chain(int index, Request current) {
                this.index = index;
                this.current = current;
            }

            @Override
            public Request getRequest() {
                return current;
            }

            @Override
            public Response proceed(Request req) throws IOException {
                if (index < interceptors.size()) {
                    return interceptors.get(index).intercept(new Chain(index + 1, req));
                }
                return send(req);
            }
        }

        Response send(Request req) throws IOException {
            okhttp3.Request.Builder b = new okhttp3.Request.Builder().url(req.getUrl());
            for (Map.Entry<String, String> h : req.getHeaders().entrySet()) {
                b.header(h.getKey(), h.getValue());
            }
            if (req.getMethod() == HttpMethod.POST) {
                MediaType type = req.getContentType() == null ? null : MediaType.parse(req.getContentType());
                b.post(RequestBody.create(type, req.getBody() == null ? new byte[0] : req.getBody()));
            }
            try (okhttp3.Response r = client.newCall(b.build()).execute()) {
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
