package j3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.hawiinav.outer.navigation.bubble.ReasonBitmapOption;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;

import routereason.ReasonInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reasons of the route as bubbles: placed toward the map's centre, hidden while disabled, drawn again when enabled, removed. */
@RunWith(RobolectricTestRunner.class)
public class UnreasonableRouteDisplayTest {

    @Test
    public void reasonBubblesComeAndGo() {
        DidiMapExt map = (DidiMapExt) new MapView(RuntimeEnvironment.getApplication()).getMap();
        map.setCamera(new CameraPosition(new LatLng(39.90, 116.40), 16, 0, 0));
        UnreasonableRouteDisplay display = new UnreasonableRouteDisplay(new NavigationView(map));
        ReasonInfo left = new ReasonInfo(1, 2, 3, new LatLng(39.90, 116.399), "No left turn 7-9");

        display.addReason(left);

        assertEquals(2, left.direction);
        Bubble bubble = display.reasonBubbles.get(0).bubble;
        assertTrue(map.getBubbleManager().getBubbles().contains(bubble));
        assertEquals(4, bubble.getOverlayRects().size());
        ReasonBitmapOption option = (ReasonBitmapOption) bubble.getOverlayRect(0).resourcePaths;
        assertEquals("No left turn 7-9", option.text);
        assertTrue(bubble.getOverlayRect(0).width > 0);
        display.addReason(new ReasonInfo(1, 2, 3, new LatLng(39.90, 116.399), "again"));
        assertEquals(1, display.reasonBubbles.size());

        display.setEnabled(false);
        assertFalse(bubble.isVisible());
        ReasonInfo right = new ReasonInfo(2, 2, 3, new LatLng(39.90, 116.401), "Bus lane");
        display.addReason(right);
        assertEquals(1, right.direction);
        assertTrue(display.pendingBubbles.containsKey(2L));
        display.setEnabled(true);
        assertEquals(2, display.reasonBubbles.size());
        assertTrue(display.pendingBubbles.isEmpty());

        display.removeReason(left);
        assertFalse(map.getBubbleManager().getBubbles().contains(bubble));
        assertEquals(1, display.reasonBubbles.size());
        display.clear();
        assertTrue(map.getBubbleManager().getBubbles().isEmpty());
    }
}
