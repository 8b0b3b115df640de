package x3;

import androidx.annotation.NonNull;

import ca.RouteSearcher.SearchCallback;
import ca.TraceHelper.RouteTrace;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import y3.RequesterConfig;
import y3.RouteSearchParams;

/**
 * Requester for the first route search; forwards start, result and failure to the SearchCallback
 * and traces each request and retry under OMEGA_TAG.
 */
public class FirstRouteRequester extends BaseRouteRequester {
    public static final String OMEGA_TAG = "selfdriving";
    /**
     * Stays -1 until start() runs, so costTime logged in onStop is only meaningful after start().
     */
    public long startTime = -1;
    public SearchCallback callback;

    public FirstRouteRequester(RouteSearchParams src, RequesterConfig param, SearchCallback callback) {
        super(src, param);
        // Search type 0 marks this as a first search; it is forced here whatever the incoming
        // params carried.
        searchParams.setSearchType(0);
        this.callback = callback;
        boolean isRgvrp = com.didi.navi.outer.json.SourceUtils.isRgvrp(src.getSource());
        // Strategy 0 is promoted to 1 only when the switch is enabled and the source is rgvrp; any
        // other strategy set by the caller is kept.
        if (searchParams.getRouteStrategy() == 0 && com.didi.hawiinav.common.utils.NavSwitches.isEnabled() && isRgvrp) {
            searchParams.setRouteStrategy(1);
        }
    }

    @Override
    public void start() {
        super.start();
        startTime = HWSystem.currentTime();
    }

    @Override
    public void onStart() {
        HWLog.info("req", "FirstRouteRequester onStart " + hashCode());
        callback.onSearchStart();
        RouteTrace.traceRequest(OMEGA_TAG, 0, getRequestName() + "-" + getRequestSeq());
    }


    @Override
    public long getRetryDelay(int currCount) {
        // Delay in ms grows with the retry count: counts 0-1 wait 5000, 2-6 wait 10000, 7-11 wait
        // 15000, 12-16 wait 30000, 17-21 wait 60000, 22-26 wait 120000, then 300000. With
        // getMaxRetryCount at 10, only the first three tiers are reachable if the base class stops
        // at that limit.
        if (currCount < 2) {
            return 3000 + 2_000;
        } else if (currCount < 7) {
            return 5000 + 5_000;
        } else if (currCount < 12) {
            return 10000 + 5_000;
        } else if (currCount < 17) {
            return 15000 + 15_000;
        } else if (currCount < 22) {
            return 30000 + 30_000;
        } else if (currCount < 27) {
            return 60000 + 60_000;
        } else {
            return 60000 * 5;
        }
    }

    @Override
    public int getMaxRetryCount() {
        return 10;
    }

    /**
     * Returns whether an error code is worth retrying; the listed service codes and 40000 stop
     * retries, 40001 always retries.
     */
    @Override
    public boolean shouldRetry(int errno) {

        //服务特殊处理错误
        switch (errno) {
            case 30007:
            case 30009:
            case 30014:
            case 30030:
            case 30040:
            case 31005:
            case 30011:
            case 30012:
                return false;
            case 40000:
                return false;
            case 40001:
                return true;
        }

        //参数错误
        if (errno >= 20000 && errno < 30000) {
            return false;
        }

        // Unlisted codes, including network-level ones, are retried by default.
        return true;
    }

    @Override
    public void onStop(@NonNull Result result) {

        HWLog.info("req","FirstRouteRequester onStop,"+result.toString()+"  costTime ="+(HWSystem.currentTime() - startTime)+" ,hash = "+this.hashCode());

        SearchRouteResultWrapper wrapper = new SearchRouteResultWrapper.Builder()
                .setRoutes(result.routes)
                .setErrorCode(result.errorCode)
                .setExtraInfo(result.extraInfo)
                .build();
        // The result is always forwarded, even when it holds no routes.
        callback.onSearchResult(wrapper);

        // onSearchFailed is sent only once retries are exhausted and no route came back, so
        // earlier empty results stay silent apart from onSearchResult.
        if (retryCount >= getMaxRetryCount() &&
                (result.routes == null || result.routes.size() == 0)) {
            callback.onSearchFailed();
        }

        String content = getRequestName() + "-" + getRequestSeq();
        // log
        if (result.routes != null && result.routes.size() > 0) {
            RouteTrace.traceSuccess(result.errorCode, OMEGA_TAG, 0, content);
        } else {
            // Error code "90000" is excluded from failure tracing; any other empty result is
            // traced as a failure.
            if (!String.valueOf(90000).equals(result.errorCode)) {
                RouteTrace.traceFailure(OMEGA_TAG, result.errorCode, 0, content);
            }
        }
    }

    @Override
    public void onRetry(int cnt) {
        HWLog.info("req", "FirstRouteRequester onRetry = " + cnt);
        RouteTrace.traceRequest(OMEGA_TAG, 0, getRequestName() + "-" + getRequestSeq());
    }
}
