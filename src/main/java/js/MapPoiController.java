package js;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.sdk.map.common.base.BubbleView;
import com.didi.sdk.map.common.base.bubble.Bubble;
import com.sdk.poibase.model.RpcPoi;

import java.util.List;

import x.PoiEntry;

/**
 * Contract for the map component that shows POI markers and bubbles; start, stop and isRunning
 * form its lifecycle.
 */
public interface MapPoiController {
    void setSource(String source);

    boolean containsPosition(LatLng latLng);

    void setEnabled(boolean enabled);

    <T extends Bubble> T createBubble(Class<T> cls, String str);

    /**
     * The marker, relocate flag, animate flag and duration are all passed through with the target
     * position and tag.
     */
    void moveToPosition(LatLng latLng, String tag, Marker rDMarker, boolean relocatePot, boolean animate, Float duration);

    void showRecommendMarkers(Marker marker, LatLng latLng, List<PoiEntry> list);

    boolean isShowing();

    void addBubbleView(BubbleView bubble);

    void clearMarkers();

    void selectPoi(RpcPoi poi, String str);

    /**
     * Counterpart of addBubbleView; pass the same BubbleView instance that was added.
     */
    void removeBubbleView(BubbleView bubble);

    void updatePoi(RpcPoi rpcPoi);

    void start();

    void stop();

    boolean isRunning();
}
