// Stand-in for the navigation SDK's road-condition bar contract (the app's bars extend it; it adds no member).
package com.didi.nav.sdk.common.widget.roadcondition;

public interface RoadConditionView {
}
