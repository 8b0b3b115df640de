package x3;

import androidx.annotation.NonNull;

import ca.NavigationGlobal;
import navigation.RouteCallbacks;

import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import request.RequestConfig;
import request.RequestContext;

/**
 * Route requester with id 11 and retries enabled in config. It tracks like ids 9 and 10 but
 * reports a zero retry count.
 */
public class SelfDrivingRouteRequesterEleven extends RouteRequester {

    public RouteCallbacks.RouteCallback routeCallback;

    public SelfDrivingRouteRequesterEleven(RequestConfig config, RequestContext requestContext, RouteCallbacks.RouteCallback callback) {
        super(config, requestContext);
        this.config.setRetryEnabled(true);
        this.config.setRequesterId(11);

        this.routeCallback = callback;
    }

    @Override
    public void onRetry(int nextAttempt) {
        // Each retry is tracked as a new request under the same key.
        NavigationGlobal.NavTracker.trackRouteRequest("selfdriving", 11,
                getServiceName() + "-" + getRequestId());
    }

    @Override
    public boolean shouldRetry(int errorCode) {
        // Only the listed codes and the 20000–29999 range stop retrying. For example, 40001 and
        // 10000 retry and 30011 does not.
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
        // The callback gets every result before any tracking happens.
        routeCallback.onRouteResult(
                new SearchRouteResultWrapper.Builder()
                        .setRoutes(result.routes)
                        .setErrorCode(result.errorCode).build()
        );

        String requestKey = getServiceName() + "-" + getRequestId();
        // Non-empty routes count as a success. An empty or null list counts as a failure unless
        // the code is 90000.
        if (result.routes != null && result.routes.size() > 0) {
            NavigationGlobal.NavTracker.trackRouteSuccess(result.errorCode, "selfdriving",
                    11, requestKey);
        } else {
            String NETWORK_CANCELED = String.valueOf(90000);
            if (!NETWORK_CANCELED.equals(result.errorCode)) {
                NavigationGlobal.NavTracker.trackRouteFail("selfdriving", result.errorCode,
                        11, requestKey);
            }
        }
    }

    @Override
    public int getRetryCount() {
        // The zero count overrides whatever count the base class uses, even though config enables
        // retries.
        return 0;
    }

    @Override
    public void onStart() {
        routeCallback.onStart();
        NavigationGlobal.NavTracker.trackRouteRequest("selfdriving", 11,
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
