package request;

/** How a route requester runs: its id, whether it retries and at most how many times. */
public class RequestConfig {
    public int requesterId;
    public boolean retryEnabled;
    public int maxRetryCount;

    public void setRequesterId(int requesterId) {
        this.requesterId = requesterId;
    }

    public int getRequesterId() {
        return requesterId;
    }

    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    public boolean isRetryEnabled() {
        return retryEnabled;
    }

    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }
}
