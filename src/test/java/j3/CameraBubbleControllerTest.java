package j3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ca.NavigationCameraDescriptor;

import com.didi.hawaii.basic.HWContextProvider;
import com.didi.hawiinav.outer.navigation.bubble.CameraBubbleBitmapOpt;
import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Speed cameras ahead as bubbles: distance bubbles on alternating sides, icons on the road, queued while hidden. */
@RunWith(RobolectricTestRunner.class)
public class CameraBubbleControllerTest {

    private static NavigationCameraDescriptor camera(int bubbleType, int eyeType, int speed, LatLng at, int distance) {
        NavigationCameraDescriptor d = new NavigationCameraDescriptor();
        d.bubbleType = bubbleType;
        d.eyeType = eyeType;
        d.speed = speed;
        d.mapPoint = at;
        d.distance = distance;
        return d;
    }

    @Test
    public void camerasBecomeBubbles() {
        DidiMapExt map = (DidiMapExt) new MapView(RuntimeEnvironment.getApplication()).getMap();
        map.setCamera(new CameraPosition(new LatLng(39.90, 116.40), 16, 0, 0));
        CameraBubbleController controller = new CameraBubbleController(new NaviView(map));
        NavigationCameraDescriptor first = camera(0, 3, 60, new LatLng(39.901, 116.401), 300);
        NavigationCameraDescriptor second = camera(0, 1, 0, new LatLng(39.902, 116.401), 500);
        NavigationCameraDescriptor icon = camera(1, 3, 60, new LatLng(39.903, 116.401), 700);
        List<NavigationCameraDescriptor> list = new ArrayList<>();
        list.add(first);
        list.add(second);
        list.add(icon);

        controller.updateDescriptors(list);

        assertEquals(3, controller.entries.size());
        // the first camera is right of the centre: its bubble goes to its left; the next one alternates
        assertEquals(2, first.direction);
        assertEquals(1, second.direction);
        assertEquals("300\u7c73", first.describe);
        Bubble distance = controller.entries.get(0).bubble;
        assertEquals(0f, distance.getOverlayRect(0).anchorX, 0);
        assertTrue(distance.getOverlayRect(0).width > 0);
        assertNotNull(controller.entries.get(0).virtualBubble);
        Bubble iconBubble = controller.entries.get(2).bubble;
        CameraBubbleBitmapOpt opt = (CameraBubbleBitmapOpt) iconBubble.getOverlayRect(0).resourcePaths;
        assertEquals("navi/camera_speed_icon_60.png", opt.fileNames.get(0));
        // a speed camera (eye type 3) ranks 5th: priority 16 - 5, above every distance bubble
        assertEquals(511, iconBubble.getPriority());

        controller.setDistanceVisible(false);
        controller.updateDescriptors(new ArrayList<>(List.of(camera(0, 5, 0, new LatLng(39.904, 116.401), 900))));
        assertEquals(1, controller.pendingDescriptors.size());
        controller.setDistanceVisible(true);
        assertEquals(4, controller.entries.size());

        controller.onDescriptorRemoved(camera(0, 3, 0, new LatLng(39.901, 116.401), 0));
        assertEquals(3, controller.entries.size());
        assertTrue(!map.getBubbleManager().getBubbles().contains(distance));

        controller.onDestroy();
        assertTrue(map.getBubbleManager().getBubbles().isEmpty());
    }

    /** Cameras that arrive before the map: the loaders are registered once the map is there. */
    @Test
    public void loadersAreRegisteredWhenTheMapComesLater() {
        HWContextProvider.setContext(RuntimeEnvironment.getApplication());
        List<String> registered = new ArrayList<>();
        DidiMapExt map = new DidiMapExt(RuntimeEnvironment.getApplication()) {
            final BubbleManager manager = new BubbleManager(this) {
                @Override
                public void registerBitmapLoader(String name, BaseBubbleBitmapLoader loader) {
                    registered.add(name);
                }
            };

            @Override
            public BubbleManager getBubbleManager() {
                return manager;
            }
        };
        DidiMap[] current = {null};
        CameraBubbleController controller = new CameraBubbleController(() -> current[0]);
        controller.updateDescriptors(new ArrayList<>(List.of(camera(1, 3, 60, new LatLng(39.901, 116.401), 300))));

        current[0] = map;
        controller.updateDescriptors(new ArrayList<>(List.of(camera(1, 3, 60, new LatLng(39.902, 116.401), 500))));
        assertTrue(registered.contains("CameraBitmapLoader"));
        assertTrue(registered.contains("CameraDistanceBubbleBitmapLoader"));
    }
}
