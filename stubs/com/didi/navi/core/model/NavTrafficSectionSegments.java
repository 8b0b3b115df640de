// Stand-in for the navigation engine model of the traffic sections of a route; callers only pass it on.
package com.didi.navi.core.model;

public class NavTrafficSectionSegments {
}
