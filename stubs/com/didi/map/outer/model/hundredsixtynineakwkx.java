// Stand-in for the map engine's marker options under their obfuscated name (same as MarkerOptions).
package com.didi.map.outer.model;

public class hundredsixtynineakwkx extends MarkerOptions {
    public hundredsixtynineakwkx() {
    }

    public hundredsixtynineakwkx(LatLng position) {
        position(position);
    }
}
