// Stand-in for the search-POI SDK's tracking: an address change on the search page goes to the analytics stand-in.
package searchpoi;

import com.didichuxing.omega.sdk.Omega;
import com.sdk.poibase.PoiSelectParam;

import java.util.HashMap;
import java.util.Map;

public final class SearchPoiTracker {
    private SearchPoiTracker() {
    }

    public static void trackAddressChanged(PoiSelectParam<?, ?> param, String poiId, String name, String index,
                                           String operation, String source, String searchId) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("poi_id", poiId);
        attrs.put("name", name);
        attrs.put("index", index);
        attrs.put("operation", operation);
        attrs.put("source", source);
        attrs.put("search_id", searchId);
        attrs.put("product_id", param == null ? 0 : param.productid);
        Omega.trackEvent("map_search_poi_address_changed", attrs);
    }
}
