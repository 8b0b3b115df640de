// Stand-in for the navigation SDK's holder of the road-condition bar (the navigation view contract hands it on; no member is read).
package com.didi.nav.sdk.common.widget.roadcondition;

public class RoadConditionHolder {
}
