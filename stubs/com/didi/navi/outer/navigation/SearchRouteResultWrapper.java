// Stand-in for the navigation engine's route-search result: the routes found, the server code and extra info.
package com.didi.navi.outer.navigation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchRouteResultWrapper {
    private final List<?> routes;
    private final String errorCode;
    private final Object extraInfo;

    SearchRouteResultWrapper(Builder b) {
        routes = b.routes == null ? Collections.emptyList() : new ArrayList<>(b.routes);
        errorCode = b.errorCode;
        extraInfo = b.extraInfo;
    }

    public List<?> getRoutes() { return routes; }
    public String getErrorCode() { return errorCode; }
    public Object getExtraInfo() { return extraInfo; }

    @Override
    public String toString() {
        return "SearchRouteResultWrapper{routes=" + routes.size() + ", errorCode=" + errorCode + "}";
    }

    public static class Builder {
        List<?> routes;
        String errorCode;
        Object extraInfo;

        public Builder setRoutes(List<?> routes) { this.routes = routes; return this; }
        public Builder setErrorCode(String errorCode) { this.errorCode = errorCode; return this; }
        public Builder setExtraInfo(Object extraInfo) { this.extraInfo = extraInfo; return this; }
        public SearchRouteResultWrapper build() { return new SearchRouteResultWrapper(this); }
    }
}
