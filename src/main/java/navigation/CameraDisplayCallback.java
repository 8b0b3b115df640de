package navigation;

import ca.NavigationCameraDescriptor;

import com.didi.map.outer.model.Marker;

import java.util.List;

/** What the navigation tells the display of its speed cameras. */
public interface CameraDisplayCallback {
    void setDisplayEnabled(boolean enabled);

    void setCompact(boolean isCompact);

    void onPause();

    void setNightMode(boolean nightMode);

    void refresh();

    void removeMarker(Marker marker);

    void addMarker(Marker marker);

    void onDestroy();

    void setMarkersVisible(boolean isVisible);

    void showCameras(List<NavigationCameraDescriptor> navigationCameraList);

    void removeCamera(NavigationCameraDescriptor camera);
}
