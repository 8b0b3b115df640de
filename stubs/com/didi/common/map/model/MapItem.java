// Stand-in for the map SDK's map item: an element drawn on the map that an element store can keep (x.Element).
package com.didi.common.map.model;

public interface MapItem extends x.Element {
}
