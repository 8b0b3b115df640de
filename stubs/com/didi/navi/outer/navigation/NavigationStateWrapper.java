// Stand-in for the navigation engine's state of a route search as a page shows it: kind, error code and routes.
package com.didi.navi.outer.navigation;

import java.util.List;

public class NavigationStateWrapper {
    private int type;
    private int errorCode;
    private List<?> routes;

    public void setType(int type) { this.type = type; }
    public int getType() { return type; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public void setRoutes(List<?> routes) { this.routes = routes; }
}
