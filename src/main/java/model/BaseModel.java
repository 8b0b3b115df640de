package model;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

public class BaseModel implements base.BaseContract.Model {

    public RpcServiceFactory rpcFactory = null;

    public BaseModel(Context context) {
        // A null context is rejected, so rpcFactory is never null after construction.
        if (context != null) {
            rpcFactory = new RpcServiceFactory(context);
        } else {
            throw new IllegalArgumentException("baseModel:context\u7a7a");
        }
    }

    /**
     * Returns the context held by the RPC factory, not a separate field.
     */
    public Context getContext() {
        return rpcFactory == null ? null : rpcFactory.getContext();
    }

    /**
     * Builds a service of the given class bound to the given URL through the shared factory.
     */
    public <T extends RpcService> T createService(@NonNull Class<T> serviceClass, @NonNull String url) {
        return rpcFactory.newRpcService(serviceClass, url);
    }
}
