package model;

import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

/**
 * Adapts RpcService callbacks to two abstract handlers, so subclasses implement handleSuccess and
 * handleFailure.
 */
public abstract class RpcCallback<T> implements RpcService.Callback<T> {

    @Override
    public void onFailure(IOException e) {
        // The IOException is passed on widened to Throwable.
        handleFailure(e);
    }

    @Override
    public void onSuccess(T t) {
        handleSuccess(t);
    }

    public abstract void handleSuccess(T t);

    public abstract void handleFailure(Throwable t);
}
