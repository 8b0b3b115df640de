package y4;

import android.content.Context;

import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didichuxing.foundation.io.ByteArrayDeserializer;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.io.IOException;

import httpbody.BytesEntity;
import httpbody.ResponseContent;
import maprpc.MapRpcClientBuilder;
import mediatype.MediaTypes;

/**
 * Shared static client; init must run before post.
 */
public class HttpRpcClient {
    public static com.didichuxing.foundation.net.rpc.http.HttpRpcClient rpcService;
    public static boolean initialized = false;
    public static int timeoutMs = 10000;

    public static void init(Context context) {
        // Until this runs, rpcService is null and post fails.
        rpcService = (com.didichuxing.foundation.net.rpc.http.HttpRpcClient) new RpcServiceFactory(context).getRpcClient("http");
        initialized = true;
    }

    /**
     * The request always carries the header Content-Encoding gzip, but data is sent as given, so
     * the caller must pass already compressed bytes.
     */
    public static byte[] post(String url, byte[] data) throws IOException {
        try {
            BytesEntity body = BytesEntity.newInstance(MediaTypes.parse("application/x-www-form-urlencoded"), data);
            HttpRpcRequest request = new HttpRpcRequest.Builder()
                    .setUrl(url)
                    .setMethod(HttpMethod.POST, body)
                    .setParam("Content-Encoding", "gzip")
                    .setParam("Encode-Version", "1.0")
                    .build();

            com.didichuxing.foundation.net.rpc.http.HttpRpcClient.Builder builder = rpcService.newBuilder();
            builder
                    .setConnectTimeout(HttpRpcClient.timeoutMs)
                    .setReadTimeout(HttpRpcClient.timeoutMs)
                    .addInterceptor(new UrlRpcInterceptorV2())
            ;
            ResponseContent entity = MapRpcClientBuilder.from(builder).build()
                    .newRpc(request).execute().getContent();
            byte[] result = new ByteArrayDeserializer().deserialize(entity.getContent());
            // This line runs only on success. If deserialize throws, the entity is left unclosed.
            entity.close();
            return result;
        } catch (Throwable throwable) {
            throw new IOException(throwable);
        }
    }

    /**
     * True only after init has set both the flag and the service.
     */
    public static boolean isReady() {
        return initialized && rpcService != null;
    }
}
