package navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import ca.NavigationCameraDescriptor;

import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.BaseMarker;

import j3.NaviView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Speed limits of the cameras as labels that point toward the map's centre and turn away from panels over the map. */
@RunWith(RobolectricTestRunner.class)
public class CameraSpeedOverlayTest {

    @Test
    public void labelsAreAddedTurnedAndFadedOut() {
        DidiMapExt map = (DidiMapExt) new MapView(RuntimeEnvironment.getApplication()).getMap();
        map.setCamera(new CameraPosition(new LatLng(39.90, 116.40), 16, 0, 0));
        NaviView view = new NaviView(map);
        CameraSpeedOverlay overlay = new CameraSpeedOverlay(view);
        overlay.setVisible(true);
        NavigationCameraDescriptor camera = new NavigationCameraDescriptor();
        camera.eyeType = 3;
        camera.speed = 60;
        camera.describe = "60";
        camera.mapPoint = new LatLng(39.90, 116.399);
        List<NavigationCameraDescriptor> cameras = new ArrayList<>();
        cameras.add(camera);

        overlay.addDescriptors(cameras);

        BaseMarker marker = overlay.cameraMarkers.get(0).marker;
        assertTrue(map.getElements().contains(marker));
        assertEquals("camera_speed_60.png", marker.getName());
        // left of the centre: anchored at its left corner, the label reaching toward the centre
        assertEquals(overlay.directionRt, camera.direction);
        assertEquals(0f, marker.getOptions().getAnchorU(), 0);

        // a panel over the label: after the map settles, the label turns to another corner
        view.setCollideRects(Collections.singletonList(new Rect(0, 0, 1080, 1920)));
        map.setCamera(new CameraPosition(new LatLng(39.90, 116.40), 16.5f, 0, 0));
        assertTrue(camera.curDirection != camera.direction);

        overlay.removeCamera(camera);
        assertTrue(overlay.cameraMarkers.isEmpty());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertFalse(map.getElements().contains(marker));
    }
}
