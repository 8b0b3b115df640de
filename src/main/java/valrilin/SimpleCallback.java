package valrilin;

import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

/**
 * Maps the RpcService callbacks onto handleSuccess and handleFailure.
 */
public abstract class SimpleCallback<T> implements RpcService.Callback<T> {

    public abstract void handleSuccess(T t);
    public abstract void handleFailure(IOException ex);




    @Override
    public void onFailure(IOException e) {
        handleFailure(e);
    }

    @Override
    public void onSuccess(T t) {
        handleSuccess(t);
    }
}
