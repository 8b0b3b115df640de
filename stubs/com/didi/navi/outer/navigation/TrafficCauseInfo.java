// Stand-in for the navigation engine model of the cause of a traffic jam on the route; callers only pass it on.
package com.didi.navi.outer.navigation;

public class TrafficCauseInfo {
}
