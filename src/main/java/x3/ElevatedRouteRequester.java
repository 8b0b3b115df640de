package x3;

import androidx.annotation.NonNull;

import ca.NavigationGlobal;
import navigation.RouteCallbacks;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.TextHelper;
import com.didi.navi.outer.navigation.NavigationStateWrapper;

import request.RequestConfig;
import request.RequestContext;

/**
 * Requester id 8. When the fallback applies, it arms a 5 s timeout and reports to iconLoader at
 * most once per instance. The result callback is not called after the timeout has fired.
 */
public class ElevatedRouteRequester extends RouteRequester {
    public RouteCallbacks.RouteResultCallback resultCallback;
    /**
     * Counts fallback reports; it is never reset, so only the first stop reports.
     */
    public int errorRetries = 0;
    /**
     * Set only by timeoutRunnable. Once true, later stops skip both the fallback and the result
     * callback.
     */
    public boolean timedOut = false;

    public ElevatedRouteRequester(RequestConfig config, RequestContext requestContext, RouteCallbacks.RouteResultCallback resultCallback) {
        super(config, requestContext);
        this.config.setRequesterId(8);

        this.resultCallback = resultCallback;
    }

    @Override
    public void onRetry(int nextAttempt) {
        HWLog.trace("req","ElevatedRouteRequester onRetry");
        NavigationGlobal.NavTracker.trackRouteRequest("selfdriving", 8,
                getServiceName() + "-" + getRequestId());
    }

    @Override
    public boolean shouldRetry(int errorCode) {
        // Same rules as MultiRouteRequester: the listed codes first, then every code of 10000 or
        // more stops and lower codes retry.
        switch (errorCode) {
            // error codes that never trigger a retry
            case 30007:
            case 30009:
            case 30014:
            case 30030:
            case 30040:
            case 31005:
            case 30011:
            case 30012:
                return false;
            case 30000:
            case 30008:
            case 40001:
                return true;
            case 40000:
                return false;
            case 10000:
            case 10001:
            case 10003:
            case 20001:
            case 20002:
            case 20004:
            case 20005:
            case 20009:
            case 20010:
            case 20022:
                return true;
            default:
                if (errorCode >= 10000 && errorCode <= 29999) {
                    return false;
                }
                if (errorCode >= 30000) {
                    return false;
                }
                break;
        }
        return true;
    }

    @Override
    public void onStop(@NonNull RequestResult result) {
        HWLog.trace("req","ElevatedRouteRequester onStop, errorCode = " + result.errorCode);
        if (shouldUseFallback()) {
            // Cancels the pending timeout so it cannot deliver a second result after this one.
            handler.removeCallbacks(timeoutRunnable);
            if (!timedOut && errorRetries <= 0) {
                ++errorRetries;
                // The code is parsed as an integer, with 0 as the default when parsing fails.
                int errorCode = TextHelper.parseInt(result.errorCode, 0);
                NavigationStateWrapper state = newState();
                state.setErrorCode(errorCode);
                if (90000 == errorCode) {
                    iconLoader.onCancel(state);
                } else if (90004 == errorCode) {
                    iconLoader.onTimeout(newState());
                } else {
                    state.setRoutes(result.routes);
                    iconLoader.onResult(state);
                }
            }
        }
        // The timeout's own onStop call still gets through here, because timedOut is set only
        // after onStop returns.
        if (!timedOut) {
            resultCallback.onResult(result.routes, result.errorCode);
        }

        String requestKey = getServiceName() + "-" + getRequestId();
        // Tracking happens even after a timeout. Empty or null routes count as a failure unless
        // the code is 90000.
        if (result.routes != null && result.routes.size() > 0) {
            NavigationGlobal.NavTracker.trackRouteSuccess(result.errorCode, "selfdriving",
                    8, requestKey);
        } else {
            String NETWORK_CANCELED = String.valueOf(90000);
            if (!NETWORK_CANCELED.equals(result.errorCode)) {
                NavigationGlobal.NavTracker.trackRouteFail("selfdriving", result.errorCode,
                        8, requestKey);
            }
        }
    }

    @Override
    public int getRetryCount() {
        return 0;
    }

    @Override
    public void onStart() {
        HWLog.trace("req","ElevatedRouteRequester onStart");
        if (shouldUseFallback()) {
            // The timeout must be posted before iconLoader.onStart so that a fast answer can
            // remove it in onStop.
            handler.postDelayed(timeoutRunnable, getTimeoutMillis());
            iconLoader.onStart(newState());
        }
        // The result callback is reset on every start, even when no fallback is used.
        resultCallback.reset(0);
        NavigationGlobal.NavTracker.trackRouteRequest("selfdriving", 8,
                getServiceName() + "-" + getRequestId());
    }

    public final int getTimeoutMillis() {
        return 5000;
    }
    // reports a timeout result when no answer arrived in time
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onStop(new RequestResult(null, String.valueOf(90004), ""));
            timedOut = true;
        }
    };

    /**
     * Each call builds a new state carrying only requestType.
     */
    public final NavigationStateWrapper newState() {
        NavigationStateWrapper state = new NavigationStateWrapper();
        state.setType(requestType);
        return state;
    }
}
