package com.didi.tools.performance.hook.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import k90.SdkInitializer;

/** Hooks are on for every model unless the blacklist names this one (whitelist: only those named). */
@RunWith(RobolectricTestRunner.class)
public class HookTogglesTest {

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

    void set(String listed) {
        store.toggles = ApolloImpl.parse("{\"hook_io_thread_count_check\": {\"allow\": 1, \"params\": {\"black_models\": \"" + listed + "\"}},"
                + " \"thread_suspend_abort_hook\": {\"allow\": 1, \"params\": {\"black_models\": \"" + listed + "\"}},"
                + " \"hook_io_thread_count\": {\"allow\": 1, \"params\": {\"white_models\": \"" + listed + "\"}}}");
    }

    @Test
    public void modelListsDecide() {
        String model = Build.MODEL;
        set("X1, " + model + " ,");
        assertFalse(HookToggles.isIoThreadCountCheckEnabled());
        assertFalse(HookToggles.isThreadSuspendAbortHookEnabled());
        assertTrue(HookToggles.isIoThreadCountEnabled());

        set("X1,," + model + "-pro");
        assertTrue(HookToggles.isIoThreadCountCheckEnabled());
        assertTrue(HookToggles.isThreadSuspendAbortHookEnabled());
        assertFalse(HookToggles.isIoThreadCountEnabled());

        set("");
        assertTrue(HookToggles.isIoThreadCountCheckEnabled());
        assertTrue(HookToggles.isIoThreadCountEnabled());

        store.toggles = ApolloImpl.parse("{}");
        assertFalse(HookToggles.isIoThreadCountCheckEnabled());
        assertFalse(HookToggles.isIoThreadCountEnabled());
        assertFalse(HookToggles.isThreadSuspendAbortHookEnabled());
    }
}
