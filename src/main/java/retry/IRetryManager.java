package retry;

import com.didichuxing.tracklib.component.http.model.request.BaseRequest;

/**
 * Entry points for resending requests that were cached after failing.
 */
public interface IRetryManager {

    /**
     * Resends a batch of cached requests when connected.
     */
    void retryLocalData();

    /**
     * Resends the cached copy of a single request after its retry interval.
     */
    void retry(BaseRequest baseRequest);

    /**
     * Registers for network changes so reconnects trigger retries.
     */
    void init();

}
