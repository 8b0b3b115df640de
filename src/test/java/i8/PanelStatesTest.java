package i8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import panel.PanelState;

/** The navigation panel's states: distinct types, and the normal state hides the overview button while it is on. */
public class PanelStatesTest {

    @Test
    public void statesAndTheOverviewRule() {
        List<PanelState> states = Arrays.asList(new NormalState(), new BigViewState(), new MjoState(),
                new VoiceAssistState(), new SolmeLioState(), new PoiAndAssistState(), new NavEndState());
        HashSet<Integer> types = new HashSet<>();
        for (PanelState s : states) {
            types.add(s.getStateType());
        }
        assertEquals(states.size(), types.size());

        NormalState normal = new NormalState();
        assertTrue(normal.showOverviewButton());
        normal.overviewActive = true;
        assertFalse(normal.showOverviewButton());
        assertEquals("NormalState", normal.getStateName());
    }
}
