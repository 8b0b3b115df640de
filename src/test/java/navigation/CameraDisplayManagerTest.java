package navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ca.NavigationCameraDescriptor;

import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;

import j3.NavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Electronic eyes as markers: shown with the car marker, an overlapping later one hidden, removed by descriptor. */
@RunWith(RobolectricTestRunner.class)
public class CameraDisplayManagerTest {

    private static NavigationCameraDescriptor camera(int eyeType, LatLng at, int groupId) {
        NavigationCameraDescriptor d = new NavigationCameraDescriptor();
        d.eyeType = eyeType;
        d.speed = 80;
        d.mapPoint = at;
        d.groupId = groupId;
        return d;
    }

    @Test
    public void camerasBecomeMarkersWithoutOverlap() {
        DidiMapExt map = (DidiMapExt) new MapView(RuntimeEnvironment.getApplication()).getMap();
        map.setCamera(new CameraPosition(new LatLng(39.90, 116.40), 16, 0, 0));
        NavigationView view = new NavigationView(map);
        view.setCarMarkerShown(true);
        CameraDisplayManager manager = new CameraDisplayManager(view);
        NavigationCameraDescriptor near = camera(3, new LatLng(39.901, 116.401), 0);
        NavigationCameraDescriptor sameSpot = camera(1, new LatLng(39.901, 116.401), 1);
        List<NavigationCameraDescriptor> cameras = new ArrayList<>();
        cameras.add(near);
        cameras.add(sameSpot);

        manager.showCameras(cameras);

        assertEquals(2, manager.cameraEntries.size());
        Marker first = manager.cameraEntries.get(0).marker;
        Marker second = manager.cameraEntries.get(1).marker;
        assertTrue(map.getElements().contains(first));
        assertEquals(1, near.direction);
        assertEquals(1, sameSpot.direction);
        assertTrue(first.isVisible());
        // the later camera of another group on the same spot is hidden
        assertFalse(second.isVisible());

        manager.removeCamera(near);
        assertEquals(1, manager.cameraEntries.size());
    }
}
