package network;

import com.didi.drivingrecorder.net.http.BaseResponse;

/**
 * Receives every successful response that BaseCallback dispatches through CommonParams.
 */
public interface ResponseListener<T extends BaseResponse> {

    void onResponse(T response);
}
