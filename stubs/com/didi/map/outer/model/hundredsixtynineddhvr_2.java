// Stand-in for the map engine's overlay (obfuscated name): the common type of markers and route segments on the map.
package com.didi.map.outer.model;

public interface hundredsixtynineddhvr_2 extends MapElement {
}
