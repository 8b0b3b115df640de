package t6;

import android.content.Context;

import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

public class RpcClient {
    public HttpRpcClient httpService;
    public Context context;

    /**
     * The factory is built from the same context that is stored.
     */
    public RpcClient(Context c) {
        this.context = c;
        // 创建rpc服务(rpc -> remote procedure calling)
        RpcServiceFactory factory = new RpcServiceFactory(c);
        // Cast assumes the "http" service is the HTTP client; another type fails with
        // ClassCastException.
        this.httpService = (HttpRpcClient) factory.getRpcService("http");
    }
}
