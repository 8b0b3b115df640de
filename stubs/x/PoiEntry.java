// Stand-in for the map POI-select layer's recommended-marker entry: one POI shown as a marker.
package x;

import com.sdk.poibase.model.RpcPoi;

public class PoiEntry {
    public RpcPoi poi;
}
