package t6;

import android.content.Context;

import com.didichuxing.foundation.net.rpc.http.BubbleFactory;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

public class RpcClient {
    public BubbleFactory httpService;
    public Context context;

    /**
     * The factory is built from the same context that is stored.
     */
    public RpcClient(Context c) {
        this.context = c;
        // 创建rpc服务(rpc -> remote procedure calling)
        RpcServiceFactory factory = new RpcServiceFactory(c);
        // Cast assumes the "http" service is a BubbleFactory; another type fails with
        // ClassCastException.
        this.httpService = (BubbleFactory) factory.getRpcService("http");
    }
}
