package x3;

import androidx.annotation.NonNull;

import request.RequestConfig;
import request.RequestContext;

/**
 * Requester id 4. It never retries, tracks nothing and ignores start and stop.
 */
public class NoOpRouteRequester extends RouteRequester {

    public NoOpRouteRequester(RequestConfig config, RequestContext requestContext) {
        super(config, requestContext);
        this.config.setRequesterId(4);
    }

    @Override
    public void onRetry(int nextAttempt) {}

    @Override
    public boolean shouldRetry(int errorCode) {
        return false;
    }

    @Override
    public void onStop(@NonNull RequestResult result) { }

    @Override
    public int getRetryCount() {
        // A zero retry count together with shouldRetry=false means at most one attempt.
        return 0;
    }

    @Override
    public void onStart() {

    }
}
