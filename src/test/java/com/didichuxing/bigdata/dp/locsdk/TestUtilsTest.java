package com.didichuxing.bigdata.dp.locsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;
import java.util.stream.Collectors;

/** The self-test broadcast is registered for this app's own senders only. */
@RunWith(RobolectricTestRunner.class)
public class TestUtilsTest {

    @Test
    public void debugReceiverIsNotExported() {
        Application app = RuntimeEnvironment.getApplication();
        TestUtils.openDebug(app);
        List<ShadowApplication.Wrapper> debug = shadowOf(app).getRegisteredReceivers().stream()
                .filter(w -> w.getIntentFilter().hasAction("action_debug_locsdk"))
                .collect(Collectors.toList());
        assertEquals(1, debug.size());
        assertTrue((debug.get(0).flags & Context.RECEIVER_NOT_EXPORTED) != 0);
        app.unregisterReceiver(debug.get(0).getBroadcastReceiver());
    }
}
