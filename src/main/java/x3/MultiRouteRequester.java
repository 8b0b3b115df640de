package x3;

import androidx.annotation.NonNull;

import navigation.RouteCallbacks;

import com.didi.hawaii.log.HWLog;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import request.RequestConfig;
import request.RequestContext;

/**
 * Requester id 5 with no tracking, only logging. Its zero retry count means shouldRetry has no
 * effect unless retries are enabled elsewhere.
 */
public class MultiRouteRequester extends RouteRequester {
    public RouteCallbacks.RouteCallback routeCallback;

    public MultiRouteRequester(RequestConfig config, RequestContext requestContext, RouteCallbacks.RouteCallback routeCallback) {
        super(config, requestContext);
        this.config.setRequesterId(5);

        this.routeCallback = routeCallback;
    }

    @Override
    public void onRetry(int nextAttempt) {
        HWLog.trace("req", "MultiRouteRequester onRetry");
    }

    @Override
    public boolean shouldRetry(int errorCode) {
        // The explicit lists decide first; for example, 20001 and 30000 retry. After that, any
        // other code of 10000 or more stops. Only codes below 10000, including negatives, fall
        // through and retry.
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
        HWLog.trace("req","MultiRouteRequester onStop, errorCode = " + result.errorCode);
        // The callback gets every result, with or without routes.
        routeCallback.onRouteResult(
                new SearchRouteResultWrapper.Builder()
                        .setRoutes(result.routes)
                        .setErrorCode(result.errorCode).build()
        );
    }

    @Override
    public int getRetryCount() {
        return 0;
    }

    @Override
    public void onStart() {
        HWLog.trace("req","MultiRouteRequester onStart");
        routeCallback.onStart();
    }
}
