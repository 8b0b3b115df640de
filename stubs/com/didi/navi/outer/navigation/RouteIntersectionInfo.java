// Stand-in for the navigation engine model of an intersection on the route; callers only pass it on.
package com.didi.navi.outer.navigation;

public class RouteIntersectionInfo {
}
