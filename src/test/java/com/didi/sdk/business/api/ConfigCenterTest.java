package com.didi.sdk.business.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.core.home.util.PopSourceHelper;
import com.peltelin.driver.app.StartUp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;
import provider.NetHostConfig;

/**
 * The switches are the config server's: the app fetches them at its start and on each config load, and
 * the code that reads them gets the last answer; a switch the server doesn't name is off or at the
 * caller's default.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigCenterTest {

    static LocalServer server;

    /** Before the application starts: the server has the pop-source switch on. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new LocalServer().start(0);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("name", "hhdriver_pop_source_config");
        row.put("allow", true);
        row.put("params", Map.of("zx_act_main_part", "https://h5.example/pop"));
        server.state().table("toggles").add(row);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    @Test
    public void switchesComeFromTheConfigServerAtStartAndOnReload() throws Exception {
        StartUp.await();
        waitFor(() -> !PopSourceHelper.INSTANCE.resolvePopSource(null).isEmpty());
        assertEquals("https://h5.example/pop", PopSourceHelper.INSTANCE.resolvePopSource(null));
        assertFalse(ConfigCenter.toggles().get("hhdriver_not_on_server").isEnabled());
        assertTrue(ConfigCenter.getInstance().getBoolean("hhdriver_not_on_server", true).get());

        server.state().table("toggles").clear();
        // A load the start sent before the clear (the grey switch's) may answer after a later one; the
        // switches follow the loads sent after the clear once that one is in.
        for (int i = 0; i < 5 && !PopSourceHelper.INSTANCE.resolvePopSource(null).isEmpty(); i++) {
            AtomicBoolean loaded = new AtomicBoolean();
            ConfigCenter.getInstance().getLoader().load(() -> loaded.set(true));
            waitFor(loaded::get);
        }
        assertEquals("", PopSourceHelper.INSTANCE.resolvePopSource(null));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
