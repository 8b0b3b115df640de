package j3;

import ca.NavigationCameraDescriptor;

import com.didi.map.outer.model.OverlayElement;

import java.util.List;

/** Hears the speed cameras of the navigation and the state of the map they are drawn on. */
public interface CameraListener {
    void onStart();

    void setVisible(boolean visible);

    void setDistanceVisible(boolean markerVisible);

    void setRampMode(boolean rampMode);

    void setEnlarged(boolean enlarged);

    void updateDescriptors(List<NavigationCameraDescriptor> cameraList);

    void onDescriptorRemoved(NavigationCameraDescriptor descriptor);

    void onElementAdded(OverlayElement marker);

    void onElementRemoved(OverlayElement marker);

    void onStop();

    void onDestroy();
}
