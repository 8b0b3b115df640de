// Stand-in for the navigation engine's traffic data of a route (JSON the engine hands on; no member is read).
package com.didi.navi.outer.json;

public class RouteTrafficData {
}
