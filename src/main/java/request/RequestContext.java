package request;

import java.util.List;

import route.Route;

/**
 * What a route requester searches with: the service it names in its tracking, the kind of request, the search
 * itself, and (when the page shows the search state) the listener of that state.
 */
public class RequestContext {
    /** Runs one route search and hands its answer back once, on any thread. */
    public interface RouteSearch {
        void search(Answer answer);
    }

    /** The answer of one search: the routes (none on failure), the error code ("0" on success) and extra info. */
    public interface Answer {
        void onAnswer(List<Route> routes, String errorCode, String extraInfo);
    }

    public final String serviceName;
    public final int requestType;
    public final RouteSearch search;
    public final x3.RouteRequester.StateListener stateListener;

    public RequestContext(String serviceName, int requestType, RouteSearch search,
                          x3.RouteRequester.StateListener stateListener) {
        this.serviceName = serviceName;
        this.requestType = requestType;
        this.search = search;
        this.stateListener = stateListener;
    }
}
