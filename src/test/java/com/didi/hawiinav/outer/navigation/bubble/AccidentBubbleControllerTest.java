package com.didi.hawiinav.outer.navigation.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.map.base.bubble.Bubble;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Accident bubbles on the route: added with four placements, restyled for night, removed. */
@RunWith(RobolectricTestRunner.class)
public class AccidentBubbleControllerTest {

    @Test
    public void addsRestylesAndRemovesTheBubble() {
        MapView view = new MapView(RuntimeEnvironment.getApplication());
        DidiMapExt map = (DidiMapExt) view.getMap();
        AccidentBubbleController controller = new AccidentBubbleController(() -> map);

        long id = controller.createAndAddBubble(new String[]{"Accident ahead"}, new LatLng(31.2, 121.4), false, "300 m", null);

        Bubble bubble = map.getBubbleManager().getBubble(id);
        assertEquals("accident_bubble", bubble.getTag());
        assertEquals(4, bubble.getOverlayRects().size());
        AccidentBitmapOpt day = (AccidentBitmapOpt) bubble.getOverlayRect(0).resourcePaths;
        assertFalse(day.isNight());
        assertTrue(bubble.getOverlayRect(0).width > 0);

        controller.updateBubbleNight(id, true);
        Bubble night = map.getBubbleManager().getBubble(id);
        assertTrue(night.getOverlayRect(0).resourcePaths.isNight());
        assertEquals("300 m", ((AccidentBitmapOpt) night.getOverlayRect(0).resourcePaths).getDistance());
        assertEquals(31.2, night.getLatitude(), 0);

        controller.removeBubble(id);
        assertNull(map.getBubbleManager().getBubble(id));
    }

    /** A click listener for a bubble already removed is not set. */
    @Test
    public void clickListenerForARemovedBubbleIsIgnored() {
        MapView view = new MapView(RuntimeEnvironment.getApplication());
        DidiMapExt map = (DidiMapExt) view.getMap();
        AccidentBubbleController controller = new AccidentBubbleController(() -> map);
        long id = controller.createAndAddBubble(new String[]{"Accident ahead"}, new LatLng(31.2, 121.4), false, "300 m", null);
        controller.removeBubble(id);

        controller.setBubbleClickListener(id, null);
        assertNull(map.getBubbleManager().getBubble(id));
    }

    /** An update while the host has no map changes nothing. */
    @Test
    public void updateWithoutAMapIsIgnored() {
        AccidentBubbleController noMap = new AccidentBubbleController(() -> null);
        noMap.updateBubble(1L, new String[]{"x"}, new LatLng(1, 1), false, "", null);
    }

    /** No text, no map view or no map: nothing is added. */
    @Test
    public void nothingToShowGivesTheInvalidId() {
        AccidentBubbleController noMap = new AccidentBubbleController(() -> null);
        assertEquals(AccidentBubbleController.INVALID_ID,
                noMap.createAndAddBubble(new String[]{"x"}, new LatLng(1, 1), false, "", null));
        DidiMapExt detached = new DidiMapExt(RuntimeEnvironment.getApplication());
        assertEquals(AccidentBubbleController.INVALID_ID,
                new AccidentBubbleController(() -> detached).createAndAddBubble(new String[0], new LatLng(1, 1), false, "", null));
        assertTrue(new AccidentBubbleController(() -> detached).isValidLevel(15));
        assertFalse(new AccidentBubbleController(() -> detached).isValidLevel(21));
    }
}
