package hd;

import com.didi.payment.base.net.HttpError;

/**
 * http请求返回接口
 */
public interface HttpCallback {

    /**
     * Called with the parsed response when the request succeeds.
     */
    void onSuccess(Object result);

    void onError(HttpError error);
}
