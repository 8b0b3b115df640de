// Stand-in for the map POI-select layer's pin controller: the centre pin of a page, its address lookups and its camera.
package pincontroller;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;
import com.didi.sdk.map.common.base.DestinationPinListener;
import com.sdk.poibase.model.RpcPoi;

import java.util.List;

import mapelement.IMapElement;

public interface PinController {
    void setPinVisible(boolean visible);

    void addListener(DestinationPinListener listener);

    void removeListener(DestinationPinListener listener);

    boolean isSearching();

    boolean isPointValid(LatLng latLng);

    void setAbsorbAddress(RpcPoi poi, String defaultAddressName);

    void guideBestView(Padding padding, LatLng destPoint, List<IMapElement> elements);

    void stop();

    void setDestinationLocation(LatLng latLng, String requestId, Padding padding, boolean useBubbleBounds,
                                boolean animate, Float zoom);

    void setPinOperation(String operation);

    Object getBubble(Class<?> bubbleClass, String mode);

    void setSugRecPoi(RpcPoi poi);

    void setDragging(boolean dragging);
}
