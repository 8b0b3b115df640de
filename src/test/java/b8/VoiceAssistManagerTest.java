package b8;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.didi.map.outer.model.LatLng;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.sdk.business.api.DriverSession;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;
import com.didichuxing.apollo.sdk.ToggleImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VoiceAssistManagerTest {

    private final ApolloImpl store = (ApolloImpl) Apollo.apollo;
    private final Map<String, ToggleImpl> shipped = store.toggles;

    @After
    public void tearDown() {
        store.toggles = shipped;
        VoiceAssistManager.getInstance().quitSelfDrivingScene();
    }

    /**
     * The guide bubble in navigation shows for a signed-in driver with the switch on, not while
     * the driver searches by voice, and once a day; its clicks are reported for the driver.
     */
    @Test
    public void guideBubbleShowsOncePerDayForTheDriver() {
        Context context = RuntimeEnvironment.getApplication();
        VoiceAssistManager manager = VoiceAssistManager.getInstance();
        DriverSession.getInstance().reset();
        assertFalse(manager.shouldShowNavGuideBubble(context));

        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000000", "t1", "u1", "258"));
        assertFalse(manager.shouldShowNavGuideBubble(context));
        store.toggles = ApolloImpl.parse("{\"map_hmi_didi_assistant_guide\": {\"allow\": 1}}");
        assertTrue(manager.shouldShowNavGuideBubble(context));

        manager.attachPoiCallback(new NoPoi());
        assertFalse(manager.shouldShowNavGuideBubble(context));
        manager.releaseReferences();

        manager.setSelfNavLastShowTime(context, System.currentTimeMillis());
        assertFalse(manager.shouldShowNavGuideBubble(context));

        manager.onGuideBubbleClick(new LatLng(39.9, 116.3), "1");
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Omega")) {
            reported |= item.msg.contains("driver_navi_hmi_didi_assistant_guide_ck") && item.msg.contains("\"user_id\":\"u1\"");
        }
        assertTrue(reported);
    }

    /** Navigation attaches its controller: the assistant is on self-navigation until it detaches. */
    @Test
    public void navigationAttachAndDetach() {
        VoiceAssistManager manager = VoiceAssistManager.getInstance();
        VoiceManager voice = VoiceManager.getInstance();
        manager.attachNaviController(null);
        assertTrue(voice.isOnSelfNavigation() && voice.hasVoiceScene());
        manager.detachAssistant();
        assertFalse(voice.isOnSelfNavigation() || voice.hasVoiceScene());
    }

    static class NoPoi implements PoiCallback {
        @Override public boolean onPoiClick(com.didi.map.sdk.assistant.action.bean.EndPoiData.BaseInfo baseInfo) { return false; }
        @Override public boolean onPoiShow(com.didi.map.sdk.assistant.action.bean.EndPoiData.BaseInfo baseInfo) { return false; }
        @Override public int setTrafficEnabled(boolean trafficEnabled) { return 0; }
        @Override public boolean onSugSearch(String sugInput, com.didi.nav.sdk.common.assistant.SugPageCallBack callBack) { return false; }
    }
}
