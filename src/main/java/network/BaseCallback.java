package network;

import com.didi.drivingrecorder.net.http.BaseResponse;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

/**
 * Successful responses are broadcast to the registered listeners. Subclasses overriding onSuccess
 * must call super to keep that broadcast; failures are ignored by default.
 */
public abstract class BaseCallback<T extends BaseResponse> implements RpcService.Callback<T> {
    @Override
    public void onSuccess(T response) {
        CommonParams.dispatchResponse(response);
    }

    @Override
    public void onFailure(IOException exception) {

    }
}
