package q6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import k90.SdkInitializer;

/** The navi start voice gives its speak/timeout params only while on; 0 and 600000 otherwise. */
@RunWith(RobolectricTestRunner.class)
public class ApolloTogglesTest {

    ApolloImpl store;
    java.util.Map<String, com.didichuxing.apollo.sdk.ToggleImpl> shipped;

    @Before
    public void setUp() {
        SdkInitializer.init(RuntimeEnvironment.getApplication());
        store = (ApolloImpl) Apollo.apollo;
        shipped = store.toggles;
    }

    @After
    public void tearDown() {
        store.toggles = shipped;
    }

    @Test
    public void voiceParamsFollowTheToggle() {
        store.toggles = ApolloImpl.parse("{\"navi_start_voice_new\": {\"allow\": 1, \"params\": {\"speak\": 2, \"timeout\": 30000}},"
                + " \"android_upload_driver_status_use_push\": 1}");
        assertTrue(ApolloToggles.isVoiceNewEnabled());
        assertEquals(2, ApolloToggles.getVoiceSpeakValue());
        assertEquals(30000, ApolloToggles.getVoiceTimeout());
        assertTrue(ApolloToggles.isDriverStatusPushEnabled());
        assertFalse(ApolloToggles.isAnchorpointUploadEnabled());

        store.toggles = ApolloImpl.parse("{\"navi_start_voice_new\": {\"allow\": 1}}");
        assertEquals(0, ApolloToggles.getVoiceSpeakValue());
        assertEquals(600000, ApolloToggles.getVoiceTimeout());

        store.toggles = ApolloImpl.parse("{\"navi_start_voice_new\": {\"allow\": 0, \"params\": {\"speak\": 2, \"timeout\": 30000}}}");
        assertEquals(0, ApolloToggles.getVoiceSpeakValue());
        assertEquals(600000, ApolloToggles.getVoiceTimeout());
    }
}
