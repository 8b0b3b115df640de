package v2;

import com.didi.map.outer.model.LatLng;

/** Told where the auto camera is along the route: its route point index, the index it heads for, its centre. */
public interface CameraMoveListener {
    void onCameraChange(int index, int targetIndex, LatLng center, boolean start);
}
