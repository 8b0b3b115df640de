package n70;

import com.fin.pay.pay.net.response.FinPayBaseResponse;

/**
 * Callers receive exactly one of these three per request; the response type is bounded by
 * FinPayBaseResponse.
 */
public interface ResponseCallback<T extends FinPayBaseResponse>{

    /**
     * success
     *
     * @param response response
     */
    void onSuccess(T response);

    /**
     * failure
     *
     * @param response response
     */
    void onFailure(T response);

    /**
     * error
     *
     * @param response response
     */
    void onError(T response);
}
