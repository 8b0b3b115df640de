package h8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The navigation state policy: each index selects its state, whose card decides what may show over it. */
@RunWith(RobolectricTestRunner.class)
public class NavStatusManagerTest {

    @Test
    public void indexesSelectTheirStates() {
        NavStatusManager manager = new NavStatusManager();
        for (int i = 0; i < manager.states.length; i++) {
            assertEquals(i, manager.states[i].getStateIndex());
        }
        assertTrue(manager.isStateZero());
        assertEquals("NormalState", manager.getStateName());
        manager.changeState(5, "test");
        assertTrue(manager.isStateThreeOrFive());
        assertTrue(manager.isStateFourOrFive());
        manager.changeState(3, "test");
        assertEquals("MJOState", manager.getStateName());
        assertFalse(manager.isStateFourOrFive());
    }

    @Test
    public void aCardBlocksWhatWouldCoverIt() {
        NavStatusManager manager = new NavStatusManager();
        manager.changeState(1, "naving");
        assertTrue(manager.allowChangeToMjo() && manager.allowChangeToBigView() && manager.canShowMission());

        // multi route: as NavDialogWindowManager's multi route window, the road yaw window and report still show
        manager.changeState(2, "multi");
        assertFalse(manager.allowChangeToMjo() || manager.allowChangeToBigView() || manager.canShowMission()
                || manager.allowShowYawWindow() || manager.allowShowDynamicWindow());
        assertTrue(manager.allowShowRoadYawWindow() && manager.onWindowToggle(true) && manager.canShowMultiRoute());

        // MJO (the panel state): no event report either way, no multi route; with a guide, voice assist may come
        manager.changeState(3, "mjo");
        assertFalse(manager.onWindowToggle(false) || manager.canShowMultiRoute() || manager.allowChangeToVoiceAssist());
        manager.changeState(5, "mjo guide");
        assertTrue(manager.allowChangeToVoiceAssist());
        assertFalse(manager.allowChangeToBigView());

        // POI select (the panel state): a report only by hand, nothing else over it
        manager.changeState(6, "poi");
        assertTrue(manager.onWindowToggle(false));
        assertFalse(manager.onWindowToggle(true) || manager.allowShowRoadYawWindow() || manager.isNeedEffectButton());
        assertTrue(manager.allowChangeToSolmeLio());
    }

    @Test
    public void landscapeReachesEveryState() {
        NavStatusManager manager = new NavStatusManager();
        manager.setLandscape(true);
        manager.changeState(4, "guide");
        assertTrue(manager.currentState.isLandscape());
    }
}
