package v2;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.BaseMarker;
import com.didi.navi.core.auto.MapAutoCameraDescriptor;

/** The camera of the map that the followed marker is on: puts it on a step's centre and rotation. */
public class CameraDataSource {
    public final BaseMarker marker;

    public CameraDataSource(BaseMarker marker) {
        this.marker = marker;
    }

    /** Moves the camera to the step; a scale level above 0 becomes the zoom, else the zoom stays. */
    public void moveTo(MapAutoCameraDescriptor descriptor, int step) {
        DidiMap map = marker == null ? null : marker.getMap();
        if (map == null || descriptor == null || descriptor.center == null) {
            return;
        }
        CameraPosition now = map.getCameraPosition();
        float zoom = step > 0 ? step : now.zoom;
        map.setCamera(new CameraPosition(descriptor.center, zoom, now.tilt, descriptor.rotateAngle));
    }
}
