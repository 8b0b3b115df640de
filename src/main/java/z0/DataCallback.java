package z0;

import com.didi.drivingrecorder.net.http.DataResponse;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

public abstract class DataCallback<R extends DataResponse> implements RpcService.Callback<R> {
    @Override
    public void onSuccess(R data) {
        NetworkConfig.handleResponse(data);
    }

    @Override
    public void onFailure(IOException e) {
    }
}
