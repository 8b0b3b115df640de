package h0;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.internal.navi.Navigator;

import java.util.List;

import factory.NaviFactory;

/**
 * <B>combine all details needed when you paint a map presentation with a navi object.<B/>
 */
public class NaviMapController {

    public Navigator navi;

    /**
     * A null map leaves navi null, since no listener is registered.
     */
    public NaviMapController(final Map map) {
        bindMap(map);
        if (map != null) {
            // rebind the navigator whenever the map vendor changes
            map.addOnVendorChangeListener(new Map.OnVendorChangeListener() {
                @Override
                public void onVendorChanged(MapVendor vendor) {
                    bindMap(map);
                }
            });
        }
    }

    /**
     * Any exception from the factory leaves navi null, so every delegating method below checks for
     * null first.
     */
    public final void bindMap(Map map) {
        try {
            navi = NaviFactory.create(map);
        } catch (Exception e) {
            navi = null;
        }
    }

    /**
     * Silently ignored while no navigator is bound.
     */
    public void setRoutePoints(List<LatLng> points) {
        if (navi != null) {
            navi.setRoutePoints(points);
        }
    }

    /**
     * May return null if binding failed or no map was given.
     */
    public Navigator getNavi() {
        return navi;
    }

    public void setOptions(NaviOptions options){
        if(navi != null){
            navi.setOptions(options);
        }
    }

    public void setCenterPoint(LatLng point){
        if(navi != null){
            navi.setCenterPoint(point);
        }
    }

}
