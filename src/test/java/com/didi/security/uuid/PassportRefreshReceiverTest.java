package com.didi.security.uuid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;
import com.didichuxing.apollo.sdk.ToggleImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** A passport token refresh broadcast, delivered through the manifest, reports missing extras only while the upload toggle is on. */
@RunWith(RobolectricTestRunner.class)
public class PassportRefreshReceiverTest {

    private static final String EVENT = "tech_wsg_passport_token_refresh_exception";

    ApolloImpl store;
    Map<String, ToggleImpl> shipped;

    @Before
    public void setUp() {
        store = (ApolloImpl) Apollo.apollo;
        shipped = store.toggles;
    }

    @After
    public void tearDown() {
        store.toggles = shipped;
    }

    private List<String> events() {
        return ShadowLog.getLogsForTag("Omega").stream()
                .map(l -> l.msg).filter(m -> m.contains(EVENT)).collect(Collectors.toList());
    }

    private void send(String token, String type, String appid) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(PassportRefreshReceiver.ACTION_REFRESH_EVENT).setPackage(app.getPackageName());
        intent.putExtra(PassportRefreshReceiver.EXTRA_TOKEN, token);
        intent.putExtra(PassportRefreshReceiver.EXTRA_TYPE, type);
        intent.putExtra(PassportRefreshReceiver.EXTRA_APPID, appid);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void missingExtrasAreReportedOnlyWithTheToggleOn() {
        store.toggles = ApolloImpl.parse("{}");
        send("tok", "", "app");
        assertTrue(events().isEmpty());

        store.toggles = ApolloImpl.parse("{\"wsg_fingerprint_passport_token_upload\": {\"allow\": 1}}");
        send("tok", "", "app");
        List<String> events = events();
        assertEquals(1, events.size());
        // The present token is masked; the code marks the empty extras.
        assertTrue(events.get(0), events.get(0).contains("Empty:***&&app"));
        assertTrue(events.get(0), !events.get(0).contains("tok&"));

        // All three present: no exception event, the report waits 5 s for the fingerprint.
        send("tok", "refresh", "app");
        assertEquals(1, events().size());
    }
}
