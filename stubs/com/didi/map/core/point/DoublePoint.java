// Stand-in for the map engine's screen point with double coordinates.
package com.didi.map.core.point;

public class DoublePoint {
    public double x;
    public double y;

    public DoublePoint() {
    }

    public DoublePoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
