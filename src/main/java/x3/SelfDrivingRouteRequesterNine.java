package x3;

import androidx.annotation.NonNull;

import ca.NavigationGlobal;
import navigation.RouteCallbacks;

import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import request.RequestConfig;
import request.RequestContext;

/**
 * Route requester with id 9 and retries enabled. Every request, retry and outcome is tracked under
 * the "selfdriving" tag with a key of service name, "-" and request id.
 */
public class SelfDrivingRouteRequesterNine extends RouteRequester {
    public RouteCallbacks.RouteCallback routeCallback;

    public SelfDrivingRouteRequesterNine(RequestConfig config, RequestContext requestContext, RouteCallbacks.RouteCallback callback) {
        super(config, requestContext);
        this.config.setRetryEnabled(true);
        this.config.setRequesterId(9);

        this.routeCallback = callback;
    }

    @Override
    public void onRetry(int nextAttempt) {
        // Each retry is tracked as a new request under the same key, so one logical request can
        // log several requests.
        NavigationGlobal.NavTracker.trackRouteRequest("selfdriving", 9,
                getServiceName() + "-" + getRequestId());
    }

    @Override
    public boolean shouldRetry(int errorCode) {
        // Only the listed codes and the 20000–29999 range stop retrying. Any other code, including
        // 40001 and codes below 20000, retries. For example, 25000 stops and 19999 retries.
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
            case 40001:
                return true;
            case 40000:
                return false;
            default:
                if (errorCode >= 20000 && errorCode < 30000) {
                    return false;
                }
                break;
        }
        return true;
    }

    @Override
    public void onStop(@NonNull RequestResult result) {
        // The callback always gets the result first, whether it holds routes or not; tracking
        // comes after.
        routeCallback.onRouteResult(
                new SearchRouteResultWrapper.Builder()
                        .setRoutes(result.routes)
                        .setErrorCode(result.errorCode).build()
        );

        String requestKey = getServiceName() + "-" + getRequestId();
        // Success means a non-null, non-empty route list. A null or empty list counts as a
        // failure.
        if (result.routes != null && result.routes.size() > 0) {
            NavigationGlobal.NavTracker.trackRouteSuccess(result.errorCode, "selfdriving",
                    9, requestKey);
        } else {
            String NETWORK_CANCELED = String.valueOf(90000);
            // A cancel code (90000) with no routes is neither a success nor a failure, so it is
            // not tracked.
            if (!NETWORK_CANCELED.equals(result.errorCode)) {
                NavigationGlobal.NavTracker.trackRouteFail("selfdriving", result.errorCode,
                        9, requestKey);
            }
        }
    }

    @Override
    public void onStart() {
        routeCallback.onStart();
        NavigationGlobal.NavTracker.trackRouteRequest("selfdriving", 9,
                getServiceName() + "-" + getRequestId());
    }

    @Override
    public long getRetryDelay(int nextAttempt) {
        if (nextAttempt < 2) {    //0 1     5s
            return 5 * 1000;
        }
        if (nextAttempt < 7) {    //2 3 4 5 6        10s
            return 10 * 1000;
        }
        if (nextAttempt < 12) {   //7 8 9 10 11      15s
            return 15 * 1000;
        }
        if (nextAttempt < 17) {   //12 13 14 15 16   30s
            return 30 * 1000;
        }
        if (nextAttempt < 22) {   //17 18 19 20 21   60s
            return 60 * 1000;
        }
        if (nextAttempt < 27) {   //22 23 24 25 26   120s
            return 120 * 1000;
        }
        return 5 * 60 * 1000;  //27+          300s
    }
}
