package ls;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.CameraOptions;
import com.didi.sdk.map.common.base.bubble.BubbleView;

import es.BubbleBitmapParams;

import ns.MarkerListener;

/**
 * Map layer drawing the departure marker and bubble; listeners are added and removed by the same
 * instance.
 */
public interface DepartureMarkerLayer {
    void start();

    void clear();

    boolean isShowing();

    void stop();

    void addMarkerListener(MarkerListener markerListener);

    void removeMarkerListener(MarkerListener markerListener);

    void moveCamera(LatLng latLng, CameraOptions cameraOptions, boolean firstFlag, boolean secondFlag, boolean thirdFlag);

    <T extends BubbleView> T getBubble(Class<T> bubbleClass, String key);

    void setAddress(String address);

    void setBubbleParams(BubbleBitmapParams bubbleBitmapParams);

    void setVisible(boolean visible);
}
