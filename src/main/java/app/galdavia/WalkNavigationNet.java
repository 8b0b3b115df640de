package app.galdavia;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.peltelin.driver.util.SystemServices;

import java.io.IOException;

import httpbody.BytesEntity;
import httpbody.ResponseContent;
import maprpc.MapRpcClientBuilder;
import mediatype.MediaTypes;

public class WalkNavigationNet {

    /**
     * Used for both timeouts set on each request, so one slow request can take up to about 10000
     * ms per phase.
     */
    public static int TIMEOUT_MS = 10000;
    /**
     * Public and mutable; isInitialized also checks rpcService, so clearing either one marks the
     * client unready.
     */
    public static boolean initialized = false;
    public static HttpRpcClient rpcService;

    public static void init(Context context) {
        rpcService = (HttpRpcClient) new RpcServiceFactory(context).getRpcClient("http");
        initialized = true;
    }

    /**
     * Returns the deserialized body on success, or null on a non-success status or a null
     * response. Any Throwable, including unchecked ones, is rethrown wrapped in IOException, so
     * callers need only catch IOException.
     */
    public static byte[] post(String url, byte[] requestData, ErrorListener errorListener) throws IOException {
        try {
            BytesEntity build = BytesEntity.newInstance(
                    MediaTypes.parse("application/x-www-form-urlencoded"), requestData);
            // The gzip and Encode-Version headers are sent as given; requestData is not compressed
            // here.
            final HttpRpcRequest req = new HttpRpcRequest.Builder()
                    .setUrl(url)
                    .setMethod(HttpMethod.POST, build)
                    .setParam("Content-Encoding", "gzip")
                    .setParam("Encode-Version", "1.0")
                    .build();
            // Builds a new client for each call from the shared service, so the timeouts and
            // interceptor apply to this request only.
            final HttpRpcClient.Builder clientBuilder = rpcService.newBuilder();
            clientBuilder.setConnectTimeout(TIMEOUT_MS)
                    .setReadTimeout(TIMEOUT_MS);
            clientBuilder.addInterceptor(new UrlRpcInterceptorV2());
            HttpRpcResponse res;
            MapRpcClientBuilder bdMapRpcService = MapRpcClientBuilder.from(clientBuilder);
            res = bdMapRpcService.build().newRpc(req).execute();
            if (res != null) {
                if (res.isSuccessful()) {
                    ResponseContent response = res.getContent();
                    byte[] resultArray = new com.didichuxing.foundation.io.ByteArrayDeserializer().deserialize(response.getContent());
                    // The content is closed only on success; if deserialize throws, it is not
                    // closed before the wrap.
                    response.close();
                    return resultArray;
                } else {
                    // The listener is optional and gets the status code plus the text from the
                    // response.
                    if (errorListener != null) {
                        errorListener.onError(res.getStatus(), res.getReason());
                    }
                    return null;
                }
            } else {
                return null;
            }
        } catch (Throwable e) {
            throw new IOException(e);
        }
    }

    public static boolean isInitialized() {
        return initialized && rpcService != null;
    }

    /**
     * 判断网络是否连接
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) SystemServices.getSystemService(context, Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities networkCapabilities;
        if (null != cm) {
            try {
                // With no active network, the capabilities come back null and this returns false.
                networkCapabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
                if (null != networkCapabilities) {
                    // Only cellular, Wi-Fi or Ethernet count; other transports report no network.
                    return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                } else {
                    return false;
                }
            } catch (Exception e) {
                WalkNavigationLog.log("WalkNavigationNetUtil isMobileConnected exception: " + e.getMessage());
                return false;
            }
        }
        return false;
    }

    public interface ErrorListener {

        void onError(int code, String status);
    }
}
