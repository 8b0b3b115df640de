package z0;

import com.didi.drivingrecorder.net.http.BaseResponse;

import network.CommonParams;

/** Response handling of the driving-recorder RPC layer. */
public final class NetworkConfig {

    private NetworkConfig() {
    }

    /** Hands a successful response to the listeners registered with CommonParams. */
    public static void handleResponse(BaseResponse response) {
        CommonParams.dispatchResponse(response);
    }
}
