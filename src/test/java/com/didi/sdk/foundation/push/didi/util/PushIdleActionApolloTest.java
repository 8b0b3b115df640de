package com.didi.sdk.foundation.push.didi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;
import com.peltelin.driver.app.StartUp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/**
 * The push idle action is allowed only when toggle kfdriver_push_idle_action is on and the device's
 * brand and model are on its white lists ("all" for any); the toggle is read again on each change.
 */
@RunWith(RobolectricTestRunner.class)
public class PushIdleActionApolloTest {

    ApolloImpl store;
    java.util.Map<String, com.didichuxing.apollo.sdk.ToggleImpl> shipped;

    @Before
    public void setUp() throws InterruptedException {
        StartUp.await();
        store = (ApolloImpl) Apollo.apollo;
        shipped = store.toggles;
        ShadowBuild.setBrand("google");
        ShadowBuild.setModel("Pixel 8");
    }

    @After
    public void tearDown() {
        store.toggles = shipped;
        store.notifyStateChanged();
    }

    void toggle(String json) {
        store.toggles = ApolloImpl.parse("{\"kfdriver_push_idle_action\": " + json + "}");
        store.notifyStateChanged();
    }

    @Test
    public void allowedOnlyWhenOnAndDeviceIsWhiteListed() {
        toggle("{\"allow\": 1, \"params\": {\"back_time_ms\": 3000, \"white_brands\": \"all\", \"white_models\": \"Pixel 8,Mate 60\"}}");
        assertTrue(PushIdleActionApollo.isIdleActionAllowed());
        assertEquals(3000, PushIdleActionApollo.currentBackTimeMs());

        ShadowBuild.setModel("Pixel 7");
        assertFalse(PushIdleActionApollo.isIdleActionAllowed());
        toggle("{\"allow\": 1, \"params\": {\"white_brands\": \"huawei,google\", \"white_models\": \"all\"}}");
        assertTrue(PushIdleActionApollo.isIdleActionAllowed());
        // the back time falls back to 5 s
        assertEquals(5000, PushIdleActionApollo.currentBackTimeMs());

        // switched off, or unset: not allowed whatever the lists say
        toggle("{\"allow\": 0, \"params\": {\"white_brands\": \"all\", \"white_models\": \"all\"}}");
        assertFalse(PushIdleActionApollo.isIdleActionAllowed());
        store.toggles = ApolloImpl.parse("{}");
        store.notifyStateChanged();
        assertFalse(PushIdleActionApollo.isIdleActionAllowed());
    }
}
