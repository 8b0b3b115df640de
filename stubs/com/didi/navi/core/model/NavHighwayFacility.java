// Stand-in for the navigation engine model of a highway service area or toll gate ahead; callers only pass it on.
package com.didi.navi.core.model;

public class NavHighwayFacility {
}
