// Stand-in for the navigation engine's auto-camera step: route point index, target index, centre, rotation and end time.
package com.didi.navi.core.auto;

import com.didi.map.outer.model.LatLng;

public class MapAutoCameraDescriptor {
    public int index;
    public int targetIndex;
    public LatLng center;
    public float rotateAngle;
    public long endTime;
}
