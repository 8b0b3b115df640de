package z0;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.drivingrecorder.net.http.RootCATransporter;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.rpc.RpcService;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import http.Header;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import util.LogUtils;

/**
 * 统一的上传服务
 */
public class UploadService {
    public final String logTag = "GiftUploadService";
    public final String signKey = "sign";   //上传加sign
    public final String prefix = "";
    public final String fileKey = "file";

    public static UploadService instance;
    public OkHttpClient httpClient;

    public UrlProvider urlProvider;

    public interface UrlProvider
    {
        String getUrl();
    }

    public static synchronized UploadService getInstance() {
        if (instance == null) {
            synchronized (UploadService.class) {
                if (instance == null) {
                    instance = new UploadService();
                }
            }
        }
        return instance;
    }

    public UploadService() {
    }

    public void setTimeouts(int readTimeout, TimeUnit readTimeoutUnit, int writeTimeout, TimeUnit writeTimeoutUnit)
    {
        getClient().setReadTimeout(readTimeout, readTimeoutUnit);
        getClient().setWriteTimeout(writeTimeout, writeTimeoutUnit);
    }

    public void setMaxRequestsPerHost2(int i) {
        getClient().getDispatcher().setMaxRequestsPerHost(i);
    }

    public void setMaxRequests(int i) {
        getClient().getDispatcher().setMaxRequests(i);
    }

    public <T> void upload(UploadRequest uploadRequest, RpcService.Callback<T> callback) {
        try
        {
            RequestBody requestBody = null;
            Request request = null;
            requestBody = buildBody(uploadRequest);
            Request.Builder builder = new Request.Builder();

            // 增加统一header信息
            HttpRpcRequest.Builder requestBuilder = new HttpRpcRequest.Builder();
            NetworkConfig.addCommonHeaders(requestBuilder);

            for (Header h : requestBuilder.build().getHeaders()) {
                builder.addHeader(h.getName(), h.getValue());
            }

            String currentTime = "" + System.currentTimeMillis();
            String url = TextUtils.isEmpty(uploadRequest.getUrl()) ? urlProvider.getUrl() : uploadRequest.getUrl();
            if (NetworkConfig.isNeedSign) {
                url = url + (url.contains("?") ? "&" : "?") + currentTime ;
                builder.addHeader(signKey, RequestSigner.sign(url.split("\\?")[1], new Gson().toJson(uploadRequest.getParams()),
                        NetworkConfig.isOnline, NetworkConfig.src));
            }

            request = builder.url(NetworkConfig.buildUrl(url))
                             .post(requestBody).priority(uploadRequest.getPriority()).build();

            getClient().newCall(request).enqueue(new ResponseCallback<T>(callback));

            LogUtils.d(logTag, "mOkHttpClient max Requests: " + getClient().getDispatcher().getMaxRequests());
            LogUtils.d(logTag, "mOkHttpClient max Requests per host: " + getClient().getDispatcher().getMaxRequestsPerHost());
        }
        catch (Exception e)
        {
            LogUtils.e(logTag, e.toString());

            if (callback != null)
            {
                callback.onFailure(new IOException(e));
            }
        }
    }

    public final RequestBody buildBody(final UploadRequest uploadRequest) throws JSONException {
        MultipartBuilder requestBuilder = new MultipartBuilder();
        requestBuilder.type(MultipartBuilder.FORM);
        //添加一般参数
        Map<String,Object> generalParams = toParamMap(uploadRequest.getParams());
        Set<String> set = generalParams.keySet();
        String[] keys = new String[set.size()];
        set.toArray(keys);
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            requestBuilder.addFormDataPart(key,String.valueOf(generalParams.get(key)));
        }
        //添加file文件
        if (uploadRequest.getFileBytes() != null) {
            requestBuilder.addFormDataPart(fileKey,uploadRequest.getFileName(),RequestBody.create(null, uploadRequest.getFileBytes()));
        } else if (!TextUtils.isEmpty(uploadRequest.getLocalFile())) {
            requestBuilder.addFormDataPart(fileKey, uploadRequest.getFileName(), RequestBody.create(null, new File(uploadRequest.getLocalFile())));
        }else{
            requestBuilder.addFormDataPart(fileKey, uploadRequest.getFileName(), RequestBody.create(null, uploadRequest.getContent()));
        }
        return requestBuilder.build();
    }


    public class ResponseCallback<T> implements Callback {
        public RpcService.Callback<T> callback;
        public Handler handler;

        public ResponseCallback(RpcService.Callback<T> callback) {
            this.callback = callback;
            handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void onFailure(Request request, IOException e) {
            if (e != null) {
                postFailure(e);
            } else {
                postFailure(new IOException("OKhttp request failed!"));
            }
        }

        @Override
        public void onResponse(Response response) throws IOException {
            String content = null;
            if (response != null) {
                try {
                    content = new String(response.body().bytes(), "utf-8");
                    response.body().close();
                } catch (IOException e) {
                    postFailure(e);
                }
                if (!TextUtils.isEmpty(content)) {
                    parseResponse(content);
                } else {
                    postFailure(new IOException("Request failed! Response code = " + response.code() + " content is null"));
                }
            } else {
                postFailure(new IOException("OKhttp response is null!"));
            }
        }

        public final void parseResponse(String content) {
            T t;
            try {
                LogUtils.d(logTag, "conetnt:" + content);
                if (!TextUtils.isEmpty(content) && callback != null) {
                    Gson gson = new Gson();
                    t = gson.fromJson(content, getResponseType(callback));
                    postSuccess(t);
                }
            } catch (JsonSyntaxException e) {
                postFailure(new IOException("Gson parse failed: \n" + content));
            } catch (Throwable e) {
                postFailure(new IOException("Response parse failed: \n" + content));
            }
        }

        public final void postFailure(final IOException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFailure(e);
                    }
                }
            });
        }

        public final void postSuccess(final T result) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result);
                }
            });
        }

        public final Type getResponseType(final RpcService.Callback<T> defaultCallback) {
            Type target = null;
            //反射获取callback类型
            Type[] genericInterfaces = defaultCallback.getClass().getGenericInterfaces();
            for (Type genericInterface : genericInterfaces) {
                if (genericInterface.toString().contains(RpcService.Callback.class.getName())) {
                    target = genericInterface;
                    //getActualTypeArguments()函数，返回参数的类型（Type[]里面总是只有一个类型）
                    return ((ParameterizedType) target).getActualTypeArguments()[0];
                }
            }
            // A subclass of DataCallback names the type on its superclass
            target = defaultCallback.getClass().getGenericSuperclass();
            return ((ParameterizedType) target).getActualTypeArguments()[0];
        }
    }


    public final OkHttpClient getClient() {
        if (this.httpClient == null) {
            this.httpClient = new OkHttpClient();
            RootCATransporter rootCATransporter = new RootCATransporter();
            httpClient.setSslSocketFactory(rootCATransporter.getSslSocketFactory());
            httpClient.setSocketFactory(rootCATransporter.getSocketFactory());
        }
        return httpClient;
    }

    /**
     * JavaBean转为参数Map
     */
    public final Map<String, Object> toParamMap(Object object) throws JSONException {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(object);
        JSONObject json = new JSONObject(jsonStr);
        return flattenJson(json);
    }

    /**
     * 打平json map
     */
    public final Map<String, Object> flattenJson(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        for (Iterator iterator = json.keys(); iterator.hasNext(); ) {
            String key = (String) iterator.next();
            if (json.get(key) != null && json.get(key) instanceof JSONObject) {
                map.putAll(flattenJson((JSONObject) json.get(key)));
            } else {
                map.put(key, json.get(key));
            }
        }
        return map;
    }

    public void setUrlProvider(UrlProvider provider) {
        this.urlProvider = provider;
    }

    public void release() {
        if (httpClient != null) {
            httpClient.release();
            httpClient = null;
        }
    }
}
