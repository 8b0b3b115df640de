// Stand-in for the map element SDK's search-page elements: the picked POI shown as a marker on the map, and the positions a best view keeps in sight.
package mapelement;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.MarkerOptions;
import com.sdk.address.address.confirm.search.page.map.SearchPoiDataPair;

import java.util.ArrayList;
import java.util.List;

public class SearchMapElementController {
    private final Map map;
    private Marker poiMarker;
    private SearchPoiDataPair shown;

    public SearchMapElementController(Map map) {
        this.map = map;
    }

    public void showSearchPoi(boolean show, SearchPoiDataPair pair) {
        if (poiMarker != null) {
            map.remove(poiMarker);
            poiMarker = null;
        }
        shown = show ? pair : null;
        if (shown != null && shown.poi != null && shown.poi.base_info != null) {
            poiMarker = map.addMarker("search_poi",
                    new MarkerOptions().position(new LatLng(shown.poi.base_info.lat, shown.poi.base_info.lng)));
        }
    }

    public List<IMapElement> getBestViewElements() {
        List<IMapElement> elements = new ArrayList<>();
        if (poiMarker != null) {
            LatLng position = poiMarker.getPosition();
            elements.add(() -> position);
        }
        return elements;
    }
}
