package fv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ConfigStoreTest {

    /**
     * Values set through the writer read back at once from the cache; a commit writes them to the
     * "imconfig" prefs in the background and then tells the listener.
     */
    @Test
    public void setValuesReadAtOnceAndReachDiskOnCommit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigStore store = new ConfigStore(app);
        PrefsWriter writer = store.getWriter();
        writer.setString("name", null);
        writer.setInt("count", 3);
        writer.setBoolean("on", true);
        assertEquals("", store.getString("name", "def"));
        assertEquals(3, store.getInt("count", 0));
        assertTrue(store.getBoolean("on", false));
        assertEquals(9L, store.getLong("missing", 9L));

        SharedPreferences prefs = app.getSharedPreferences("imconfig", 0);
        assertFalse(prefs.contains("count"));
        CountDownLatch committed = new CountDownLatch(1);
        writer.enqueueCommit(committed::countDown);
        assertTrue(committed.await(5, TimeUnit.SECONDS));
        assertEquals(3, prefs.getInt("count", 0));
        assertTrue(prefs.getBoolean("on", false));
        assertEquals("", prefs.getString("name", "def"));

        // a new store reads what reached disk
        assertEquals(3, new ConfigStore(app).getInt("count", 0));
    }

    /** Fewer than five pending keys wait; the fifth sends a flush by itself. */
    @Test
    public void fivePendingKeysFlush() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigStore store = new ConfigStore(app);
        PrefsWriter writer = store.getWriter();
        SharedPreferences prefs = app.getSharedPreferences("imconfig", 0);
        for (int i = 0; i < 4; i++) {
            writer.setLong("k" + i, i);
        }
        writer.flushIfNeeded();
        Thread.sleep(200);
        assertFalse(prefs.contains("k0"));

        writer.queueFloat("k4", 1.5f);
        writer.flushIfNeeded();
        long end = System.currentTimeMillis() + 5000;
        while (!prefs.contains("k4") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(1.5f, prefs.getFloat("k4", 0f), 0f);
        assertEquals(3L, prefs.getLong("k3", 0L));
    }
}
