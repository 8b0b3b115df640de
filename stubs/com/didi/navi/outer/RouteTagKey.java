// Stand-in for the navigation engine's key of a route tag (the navigation engine hands it on; no member is read).
package com.didi.navi.outer;

public class RouteTagKey {
}
