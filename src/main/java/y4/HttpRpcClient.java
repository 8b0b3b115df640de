package y4;

import android.content.Context;

import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didichuxing.foundation.io.ByteArrayDeserializer;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.net.rpc.http.hundredsixtynineqgqelbf_2;
import com.didichuxing.foundation.net.rpc.http.hundredsixtyninesrujz_2;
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
    public static hundredsixtynineqgqelbf_2 rpcService;
    public static boolean initialized = false;
    public static int timeoutMs = 10000;

    public static void init(Context context) {
        // Until this runs, rpcService is null and post fails.
        rpcService = (hundredsixtynineqgqelbf_2) new RpcServiceFactory(context).getRpcClient("http");
        initialized = true;
    }

    /**
     * The request always carries the header Content-Encoding gzip, but data is sent as given, so
     * the caller must pass already compressed bytes.
     */
    public static byte[] post(String url, byte[] data) throws IOException {
        try {
            BytesEntity body = BytesEntity.newInstance(MediaTypes.parse("application/x-www-form-urlencoded"), data);
            hundredsixtyninesrujz_2 request = new hundredsixtyninesrujz_2.hundredsixtynineeurcnd_2()
                    .hundredsixtynineymxpzymyc(url)
                    .hundredsixtyninetmikfdim(HttpMethod.POST, body)
                    .hundredsixtyninepeuprxs("Content-Encoding", "gzip")
                    .hundredsixtyninepeuprxs("Encode-Version", "1.0")
                    .build();

            hundredsixtynineqgqelbf_2.hundredsixtyninelzbzc_2 builder = rpcService.newBuilder();
            builder
                    .hundredsixtyninepjvdafsd(HttpRpcClient.timeoutMs)
                    .hundredsixtyninexymaon(HttpRpcClient.timeoutMs)
                    .hundredsixtyninevekowqbrk(new UrlRpcInterceptorV2())
            ;
            ResponseContent entity = MapRpcClientBuilder.from(builder).build()
                    .hundredsixtyninejvbvtr(request).execute().hundredsixtynineeurcnd();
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
