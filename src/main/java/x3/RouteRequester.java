package x3;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.didi.hawaii.utils.TextHelper;
import com.didi.navi.outer.navigation.NavigationStateWrapper;

import java.util.List;

import request.RequestConfig;
import request.RequestContext;
import route.Route;

/**
 * Runs a route search with retries: start tells onStart and searches; a failed answer (no routes) is searched
 * again after getRetryDelay while retries are enabled, fewer than getRetryCount were made and shouldRetry allows
 * its code (each retry told to onRetry); the final answer goes to onStop. Answers arrive on the main thread.
 */
public abstract class RouteRequester {
    /** Code of a search that was cancelled. */
    public static final String CANCELED = "90000";

    /** Hears the state of a search that the page shows (start, result, cancel, timeout). */
    public interface StateListener {
        void onStart(NavigationStateWrapper state);

        void onResult(NavigationStateWrapper state);

        void onCancel(NavigationStateWrapper state);

        void onTimeout(NavigationStateWrapper state);
    }

    /** One search's outcome: the routes (null or empty on failure), the error code and extra info. */
    public static class RequestResult {
        public final List<Route> routes;
        public final String errorCode;
        public final String extraInfo;

        public RequestResult(List<Route> routes, String errorCode, String extraInfo) {
            this.routes = routes;
            this.errorCode = errorCode;
            this.extraInfo = extraInfo;
        }
    }

    private static int sequence;

    public final RequestConfig config;
    public final RequestContext requestContext;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final int requestType;
    public final StateListener iconLoader;
    private final int requestSeq = ++sequence;
    private int attempt;
    private boolean running;

    protected RouteRequester(RequestConfig config, RequestContext requestContext) {
        this.config = config;
        this.requestContext = requestContext;
        this.requestType = requestContext.requestType;
        this.iconLoader = requestContext.stateListener;
    }

    public abstract void onStart();

    public abstract void onStop(@NonNull RequestResult result);

    public abstract void onRetry(int nextAttempt);

    public abstract boolean shouldRetry(int errorCode);

    public int getRetryCount() {
        return config.getMaxRetryCount();
    }

    public long getRetryDelay(int nextAttempt) {
        return 0;
    }

    public String getServiceName() {
        return requestContext.serviceName;
    }

    /** The requester's id and this request's number, e.g. "11-3". */
    public String getRequestId() {
        return config.getRequesterId() + "-" + requestSeq;
    }

    /** The page shows the search state (and gives up waiting after a while) only with a state listener. */
    public boolean shouldUseFallback() {
        return iconLoader != null;
    }

    public void start() {
        attempt = 0;
        running = true;
        onStart();
        search();
    }

    /** Stops waiting: onStop hears the cancel code at once and a later answer is dropped. */
    public void cancel() {
        if (!running) {
            return;
        }
        running = false;
        handler.removeCallbacksAndMessages(null);
        onStop(new RequestResult(null, CANCELED, ""));
    }

    private void search() {
        requestContext.search.search((routes, errorCode, extraInfo) ->
                handler.post(() -> onAnswer(new RequestResult(routes, errorCode, extraInfo))));
    }

    private void onAnswer(RequestResult result) {
        if (!running) {
            return;
        }
        boolean failed = result.routes == null || result.routes.isEmpty();
        if (failed && config.isRetryEnabled() && attempt < getRetryCount()
                && shouldRetry(TextHelper.parseInt(result.errorCode, 0))) {
            attempt++;
            onRetry(attempt);
            handler.postDelayed(this::search, getRetryDelay(attempt));
            return;
        }
        running = false;
        onStop(result);
    }
}
