package x3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.navi.outer.navigation.NavigationStateWrapper;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import navigation.RouteCallbacks;
import request.RequestConfig;
import request.RequestContext;
import route.Route;

/** Route searches with their retry rules, delays, timeout and tracking. */
@RunWith(RobolectricTestRunner.class)
public class RouteRequesterTest {

    /** Answers the queued error codes in turn ("0" gives a route). */
    static RequestContext.RouteSearch answering(LinkedList<String> codes, int[] searches) {
        return answer -> {
            searches[0]++;
            String code = codes.isEmpty() ? null : codes.removeFirst();
            if (code == null) {
                return;
            }
            answer.onAnswer("0".equals(code) ? Collections.singletonList(new Route(3, 900)) : null, code, "");
        };
    }

    static class Results implements RouteCallbacks.RouteCallback {
        int starts;
        final List<SearchRouteResultWrapper> results = new ArrayList<>();
        @Override public void onStart() { starts++; }
        @Override public void onRouteResult(SearchRouteResultWrapper result) { results.add(result); }
    }

    /** How many Omega events with this id were tracked in this test. */
    private static long tracked(String id) {
        return ShadowLog.getLogsForTag("Omega").stream().filter(l -> l.msg.contains("\"" + id + "\"")).count();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Retryable failures are searched again after 5 s, then 10 s, up to the count; the route comes back once. */
    @Test
    public void selfDrivingRetriesUntilARouteComes() {
        int[] searches = {0};
        LinkedList<String> codes = new LinkedList<>(List.of("10000", "40001", "0"));
        RequestConfig config = new RequestConfig();
        config.setMaxRetryCount(3);
        Results results = new Results();
        SelfDrivingRouteRequesterNine requester = new SelfDrivingRouteRequesterNine(config,
                new RequestContext("route", 1, answering(codes, searches), null), results);
        requester.start();
        idle(0);
        assertEquals(1, searches[0]);
        idle(4_999);
        assertEquals(1, searches[0]);
        idle(1);
        assertEquals(2, searches[0]);
        idle(9_999);
        assertEquals(2, searches[0]);
        idle(1);

        assertEquals(3, searches[0]);
        assertEquals(1, results.starts);
        assertEquals(1, results.results.size());
        assertEquals(1, results.results.get(0).getRoutes().size());
        assertEquals(9, config.getRequesterId());
        assertEquals(3, tracked("map_nav_route_request"));
        assertEquals(1, tracked("map_nav_route_success"));
    }

    /** A code that must not be retried ends the search at once; the failure is tracked. */
    @Test
    public void refusedCodeEndsTheSearch() {
        int[] searches = {0};
        RequestConfig config = new RequestConfig();
        config.setMaxRetryCount(3);
        Results results = new Results();
        SelfDrivingRouteRequesterTen requester = new SelfDrivingRouteRequesterTen(config,
                new RequestContext("route", 1, answering(new LinkedList<>(List.of("30011")), searches), null), results);
        requester.start();
        idle(60_000);

        assertEquals(1, searches[0]);
        assertEquals("30011", results.results.get(0).getErrorCode());
        assertEquals(1, tracked("map_nav_route_fail"));
    }

    /** With a state listener the elevated search gives up after 5 s: the page hears a timeout (90004). */
    @Test
    public void elevatedSearchTimesOut() {
        List<String> states = new ArrayList<>();
        RouteRequester.StateListener listener = new RouteRequester.StateListener() {
            @Override public void onStart(NavigationStateWrapper s) { states.add("start " + s.getType()); }
            @Override public void onResult(NavigationStateWrapper s) { states.add("result"); }
            @Override public void onCancel(NavigationStateWrapper s) { states.add("cancel"); }
            @Override public void onTimeout(NavigationStateWrapper s) { states.add("timeout"); }
        };
        List<String> codes = new ArrayList<>();
        RouteCallbacks.RouteResultCallback callback = new RouteCallbacks.RouteResultCallback() {
            @Override public void reset(int state) { codes.add("reset"); }
            @Override public void onResult(List<Route> routes, String errorCode) { codes.add(errorCode); assertNull(routes); }
        };
        ElevatedRouteRequester requester = new ElevatedRouteRequester(new RequestConfig(),
                new RequestContext("route", 7, answer -> { }, listener), callback);

        requester.start();
        idle(5_000);

        assertEquals(List.of("start 7", "timeout"), states);
        assertEquals(List.of("reset", "90004"), codes);
        assertTrue(requester.timedOut);
    }
}
