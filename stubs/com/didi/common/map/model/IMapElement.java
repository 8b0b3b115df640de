// Stand-in for the map SDK's base of things drawn on the map.
package com.didi.common.map.model;

public interface IMapElement extends element.MapElement {
    String getId();
}
