// Stand-in for the navigation engine's driver distance info of a route (callers only create and hold it).
package com.didi.navi.outer.navigation;

public class DriverDistanceInfo {
}
