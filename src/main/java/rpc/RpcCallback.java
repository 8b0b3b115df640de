package rpc;

import java.io.IOException;

/**
 * Result of an address request. A reply reaches onSuccess, which hands it to onResult, so a
 * caller overrides either of them; failures reach onFailure. It is the POI service's
 * df0.RpcCallback, so the address data sources take it.
 */
public abstract class RpcCallback<T> implements df0.RpcCallback<T> {

    @Override
    public void onSuccess(T value) {
        onResult(value);
    }

    public void onResult(T value) {
    }

    @Override
    public abstract void onFailure(IOException e);
}
