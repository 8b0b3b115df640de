// Stand-in for the navigation engine's request point: a place by id, name and position.
package com.didi.hawiinav.v2.request.params;

import com.didi.map.outer.model.LatLng;

public class NaviPoi {
    public String uid;
    public String name;
    public LatLng point;

    public NaviPoi() {
    }

    public NaviPoi(LatLng point) {
        this.point = point;
    }

    @Override
    public String toString() {
        return "NaviPoi{uid=" + uid + ", name=" + name + ", point=" + point + "}";
    }
}
