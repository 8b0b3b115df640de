package navi;

import ca.NavigationCameraDescriptor;

import java.util.List;

/** An overlay of the navigation map fed with the speed cameras ahead. */
public interface NaviOverlay {
    void addDescriptors(List<NavigationCameraDescriptor> descriptors);

    void removeCamera(NavigationCameraDescriptor descriptor);

    void update();

    void onDestroy();

    void setEnabled(boolean enabled);

    void reset();

    void setVisible(boolean visible);

    void setNightMode(boolean isNight);

    void setMain(boolean main);

    void untrackMarker(com.didi.map.outer.model.BaseMarker marker);

    void trackMarker(com.didi.map.outer.model.BaseMarker marker);
}
