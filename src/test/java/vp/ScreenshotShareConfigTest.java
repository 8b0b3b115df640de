package vp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.ConfigCenter;
import com.didi.sdk.business.api.ScreenshotShareManager;
import com.didi.sdk.business.api.ShareServiceProvider;
import com.didi.sdk.business.config.api.BizServerConfigBiz;
import com.peltelin.driver.app.StartUp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;
import provider.NetHostConfig;

/**
 * The server config is fetched at the start (the config load of the application's start), again
 * every polling_check_config seconds and on each later load; each answer reaches
 * ScreenshotShareManager through the registered config observer.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotShareConfigTest {

    public static LocalServer server;

    /** Before the application starts: the server holds a config with screenshot_share and a 60 s poll. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new LocalServer().start(0);
        entry("polling_check_config", 60);
        entry("screenshot_share", new LinkedHashMap<>(Map.of("enabled", 1)));
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    /**
     * Start: the entry arrives. A poll after 60 s whose answer lacks the entry clears it; a load
     * brings a new one; a failed answer keeps the last config and its poll interval.
     */
    @Test
    public void configAnswerReachesTheManagerThroughTheObserver() throws Exception {
        StartUp.await();
        ScreenshotShareManager manager = ScreenshotShareManager.getInstance();
        waitFor(() -> manager.getConfig() != null);
        assertEquals(60, BizServerConfigBiz.cache.getLong("polling_check_config"));

        server.state().table("config").removeIf(row -> "screenshot_share".equals(row.get("key")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitFor(() -> manager.getConfig() == null);

        entry("screenshot_share", new LinkedHashMap<>(Map.of("enabled", 0)));
        ConfigCenter.getInstance().getLoader().load(null);
        waitFor(() -> manager.getConfig() != null);
        ShareServiceProvider.ScreenshotConfig last = manager.getConfig();

        AtomicInteger asked = new AtomicInteger();
        server.route("dGetConfig", (req, state) -> {
            asked.incrementAndGet();
            return LocalServer.error(500, "down");
        });
        ConfigCenter.getInstance().getLoader().load(null);
        waitFor(() -> asked.get() == 1);
        // the failed answer is handled, then the next poll comes after the kept 60 s (not the 30 min default)
        for (int i = 0; i < 20 && asked.get() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        }
        waitFor(() -> asked.get() == 2);
        assertSame(last, manager.getConfig());
        assertEquals(60, BizServerConfigBiz.cache.getLong("polling_check_config"));
    }

    private static void entry(String key, Object value) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("key", key);
        row.put("value", value);
        server.state().table("config").add(row);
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
