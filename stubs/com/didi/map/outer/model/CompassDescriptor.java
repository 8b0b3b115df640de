// Stand-in for the map engine's compass images: the dial and the four direction letters.
package com.didi.map.outer.model;

public class CompassDescriptor {
    public final BitmapDescriptor compass;
    public final BitmapDescriptor north;
    public final BitmapDescriptor south;
    public final BitmapDescriptor east;
    public final BitmapDescriptor west;

    public CompassDescriptor(BitmapDescriptor compass, BitmapDescriptor north, BitmapDescriptor south,
                             BitmapDescriptor east, BitmapDescriptor west) {
        this.compass = compass;
        this.north = north;
        this.south = south;
        this.east = east;
        this.west = west;
    }
}
