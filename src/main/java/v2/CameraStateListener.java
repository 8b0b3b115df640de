package v2;

import com.didi.navi.core.auto.MapAutoCameraDescriptor;

/** Told when the camera mover starts a run of steps and after each step it applied. */
public interface CameraStateListener {
    void onCameraStart(MapAutoCameraDescriptor descriptor);

    void onCameraUpdate(MapAutoCameraDescriptor descriptor);
}
