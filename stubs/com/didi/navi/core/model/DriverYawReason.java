// Stand-in for the navigation engine model of why the driver left the route; callers only pass it on.
package com.didi.navi.core.model;

public class DriverYawReason {
}
