// Stand-in for the navigation engine's named route section: the point index range of a route that one road name covers.
package com.didi.map.base;

public class RouteSectionWithName {
    public int startNum;
    public int endNum;
    public String roadName;

    public RouteSectionWithName() {
    }

    public RouteSectionWithName(int startNum, int endNum, String roadName) {
        this.startNum = startNum;
        this.endNum = endNum;
        this.roadName = roadName;
    }
}
