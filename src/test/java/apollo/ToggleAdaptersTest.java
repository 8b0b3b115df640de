package apollo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.OmegaConfig;
import com.didichuxing.omega.sdk.common.utils.ABTestControl;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import k90.SdkInitializer;
import sdk.ApolloConfig;
import toggle.ToggleServiceImpl;

/**
 * The toggle adapters (an SDK's FeatureToggles, the analytics toggle service, the Kotlin config
 * reader) answer from the toggle store that the start-up initialises; unset toggles are off and
 * give the caller's defaults.
 */
@RunWith(RobolectricTestRunner.class)
public class ToggleAdaptersTest {

    public ApolloImpl store;
    public java.util.Map<String, com.didichuxing.apollo.sdk.ToggleImpl> shipped;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        SdkInitializer.init(app);
        store = (ApolloImpl) Apollo.apollo;
        shipped = store.toggles;
        // the settings the app ships, as the store reads them
        store.toggles = ApolloImpl.parse("{\"nav_voice\": {\"allow\": 1, \"params\": {\"timeout\": \"600000\", \"speak\": \"go\"}},"
                + " \"plain_on\": true, \"off_one\": {\"allow\": 0, \"params\": {\"timeout\": 5}},"
                + " \"omega_tracker_session_android\": 1}");
    }

    @org.junit.After
    public void tearDown() {
        store.toggles = shipped;
    }

    @Test
    public void adaptersAnswerFromTheStore() {
        ApolloFeatureToggles features = new ApolloFeatureToggles();
        ToggleServiceImpl omegaToggles = new ToggleServiceImpl();
        for (String on : new String[]{"nav_voice", "plain_on"}) {
            assertTrue(features.allow(on));
            assertTrue(omegaToggles.allow(on));
            assertTrue(ApolloConfig.INSTANCE.isSwitchOn(on));
        }
        for (String off : new String[]{"off_one", "never_set"}) {
            assertFalse(features.allow(off));
            assertFalse(omegaToggles.allow(off));
            assertFalse(ApolloConfig.INSTANCE.isSwitchOn(off));
        }

        // a param takes the default's type; a missing param, or any param of an off toggle, gives
        // the default
        assertEquals(Integer.valueOf(600000), features.getParams("nav_voice", "timeout", 1));
        assertEquals("go", omegaToggles.getParams("nav_voice", "speak", "x"));
        assertEquals(Long.valueOf(600000L), ApolloConfig.INSTANCE.getParam("nav_voice", "timeout", 7L));
        assertEquals("dflt", features.getParams("nav_voice", "missing", "dflt"));
        assertEquals(Integer.valueOf(9), features.getParams("off_one", "timeout", 9));
        assertEquals(Integer.valueOf(9), omegaToggles.getParams("never_set", "timeout", 9));

        JSONObject params = ApolloConfig.INSTANCE.getParams("nav_voice");
        assertEquals("go", params.optString("speak"));
        assertNull(ApolloConfig.INSTANCE.getParams("off_one"));
    }

    @Test
    public void listenersHearStoreChanges() {
        List<String> heard = new ArrayList<>();
        new ApolloFeatureToggles().addStateListener(() -> heard.add("features"));
        new ToggleServiceImpl().addToggleStateChangeListener(() -> heard.add("omega"));
        new ToggleServiceImpl().addToggleStateChangeListener(null);
        store.notifyStateChanged();
        assertTrue(heard.contains("features"));
        assertTrue(heard.contains("omega"));
    }

    @Test
    public void abTestDecisionIsKeptForTheNextStart() {
        Omega.init(RuntimeEnvironment.getApplication());
        OmegaConfig.SWITCH_OMEGA_TRACKER_SESSION = false;
        ToggleServiceImpl toggles = new ToggleServiceImpl();
        // this start only writes the store's decision; the switch stays as it was
        ABTestControl.writeABTest(toggles::allow);
        assertFalse(OmegaConfig.SWITCH_OMEGA_TRACKER_SESSION);
        // the next start reads it, once
        ABTestControl.readABTest();
        assertTrue(OmegaConfig.SWITCH_OMEGA_TRACKER_SESSION);
        OmegaConfig.SWITCH_OMEGA_TRACKER_SESSION = false;
        ABTestControl.readABTest();
        assertFalse(OmegaConfig.SWITCH_OMEGA_TRACKER_SESSION);
    }
}
