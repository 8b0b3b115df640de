// Stand-in for the navigation engine's route node: a way point or destination on the route's point list.
package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.LatLng;

public class NavigationNodeDescriptor {
    /** Index of the node in the route's points. */
    public int coorIndex = -1;
    /** Index of the way point in the order's way points. */
    public int passPointIndex = -1;
    public LatLng targetPoint;
    public boolean hasArrived;
    public LatLng poiLatLng;
    public String poiName;
    public String poiUID;
    public String address;
}
