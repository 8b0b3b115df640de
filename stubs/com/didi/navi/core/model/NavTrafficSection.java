// Stand-in for the navigation engine model of one traffic section of the route; callers only pass it on.
package com.didi.navi.core.model;

public class NavTrafficSection {
}
