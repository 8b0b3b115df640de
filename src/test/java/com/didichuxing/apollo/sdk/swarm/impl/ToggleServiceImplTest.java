package com.didichuxing.apollo.sdk.swarm.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;
import com.didichuxing.apollo.sdk.swarm.ToggleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToggleServiceImplTest {

    /** The service answers from the toggle store (unset is off) and its listeners hear the store's changes until removed. */
    @Test
    public void answersAndListensThroughTheStore() {
        Apollo.init(RuntimeEnvironment.getApplication());
        ApolloImpl store = (ApolloImpl) Apollo.apollo;
        java.util.Map<String, com.didichuxing.apollo.sdk.ToggleImpl> shipped = store.toggles;
        store.toggles = ApolloImpl.parse("{\"swarm_on\": true}");
        try {
            ToggleService service = new ToggleServiceImpl();
            assertTrue(service.allow("swarm_on"));
            assertFalse(service.allow("swarm_unset"));
            assertTrue(service.getToggle("swarm_on").allow());

            int[] heard = {0};
            OnToggleStateChangeListener l = () -> heard[0]++;
            service.addToggleStateListener(l);
            store.notifyStateChanged();
            service.removeToggleStateListener(l);
            store.notifyStateChanged();
            assertEquals(1, heard[0]);
        } finally {
            store.toggles = shipped;
        }
    }
}
