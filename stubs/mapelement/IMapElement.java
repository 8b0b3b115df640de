// Stand-in for the map POI-select layer's map element kept in a best view: its position.
package mapelement;

import com.didi.common.map.model.LatLng;

public interface IMapElement {
    LatLng getPosition();
}
