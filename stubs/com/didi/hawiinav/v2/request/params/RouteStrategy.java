// Stand-in for the navigation engine's route strategy of a route request (held and passed on by reference).
package com.didi.hawiinav.v2.request.params;

public class RouteStrategy {
}
