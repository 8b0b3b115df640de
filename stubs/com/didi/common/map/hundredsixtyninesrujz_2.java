// Stand-in for the map SDK's projection under its obfuscated name (same as Projection).
package com.didi.common.map;

public class hundredsixtyninesrujz_2 extends Projection {
    public hundredsixtyninesrujz_2(Map map) {
        super(map);
    }

    /** Metres per screen pixel at the latitude. */
    public double hundredsixtyninepjvdafsd(double latitude) { return metersPerPixel(latitude); }
}
