package b9;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

/**
 * Subclasses provide the base URL and service interface. The constructor builds the RPC proxy from
 * them.
 */
public abstract class BaseRpcService<T extends RpcService> {

    public T service;

    public static final String scheme = "https";


    public HttpRpcClient rpcClient;

    public RpcServiceFactory factory;

    public BaseRpcService(@NonNull Context context) {

        // With a null context, factory, rpcClient and service all stay null.
        if (null == context) {
            return;
        }
        factory = new RpcServiceFactory(context);
        rpcClient = (HttpRpcClient) factory.getRpcClient(scheme);
        // This runs inside the superclass constructor, before subclass fields are set. Overrides
        // must return constants and not rely on instance state.
        initService(getBaseUrl());
    }

    public void cancel(Object tag) {
        rpcClient.cancel(tag);
    }

    public abstract String getBaseUrl();

    public abstract Class<T> getServiceClass();

    public void initService(String baseUrl) {
        service = factory.newRpcService(getServiceClass(), baseUrl);
    }

}
