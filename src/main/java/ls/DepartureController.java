package ls;

import android.graphics.drawable.Animatable;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.bubble.Bubble;
import com.sdk.poibase.model.RpcPoi;

import es.BubbleBitmapParams;
import es.LocationInfo;
import es.MapState;
import ms.DepartureMapElementController;

/**
 * The departure page as its reverse-geocode tasks (DepartureLocationHandler) see it: the pin's position and map,
 * the marker layer, the bubble and loading animation over the pin, and the task id that only the newest task holds.
 */
public interface DepartureController {
    int getTaskId();

    LocationInfo getLocationInfo();

    BubbleBitmapParams getBubbleParams();

    MapState getMapState();

    DepartureMapElementController getMarkerLayer();

    Bubble getDepartureBubble();

    Animatable getLoadingAnimator();

    /** Moves the pin (the map's centre) to the position before it is reverse-geocoded. */
    void setCenterLocation(LatLng latLng, String coordinateType);

    /** Shows the pickup address (and the start fence's description) at the pin. */
    void showAddress(String fenceDesc, LatLng latLng, String address);

    /** Shows the address at a pin dropped outside the pickup area. */
    void showCenterAddress(LatLng latLng, String address);

    /** The pin was absorbed to a place (null: it stays where it was dropped). */
    void onAbsorbed(RpcPoi poi, String operationKey);
}
