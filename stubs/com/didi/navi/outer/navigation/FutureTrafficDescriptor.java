// Stand-in for the navigation engine's forecast of traffic ahead: where the tag goes and what it says.
package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.LatLng;

public class FutureTrafficDescriptor {
    public LatLng tagPosition;
    public String tagValue;
    public String toastInfo;

    @Override
    public String toString() {
        return "FutureTrafficDescriptor{tag=" + tagValue + ", pos=" + tagPosition + ", toast=" + toastInfo + "}";
    }
}
