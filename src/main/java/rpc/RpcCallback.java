package rpc;

import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

/**
 * Result of an address request. A reply reaches onSuccess, which hands it to onResult, so a
 * caller overrides either of them; failures reach onFailure.
 */
public abstract class RpcCallback<T> implements RpcService.Callback<T> {

    @Override
    public void onSuccess(T value) {
        onResult(value);
    }

    public void onResult(T value) {
    }

    @Override
    public abstract void onFailure(IOException e);
}
