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

import java.util.concurrent.ConcurrentHashMap;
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

    /** A key set again while a flush is writing it stays pending, so its newer value reaches disk. */
    @Test
    public void keySetDuringFlushIsKept() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("flushrace", 0);
        PrefsWriter writer = new PrefsWriter();
        writer.handler.getLooper().quit();
        writer.setEditor(prefs.edit());
        boolean[] setAgain = {false};
        writer.setCache(new ConcurrentHashMap<String, Object>() {
            @Override
            public Object get(Object key) {
                Object value = super.get(key);
                // another thread sets the key again just after the flush read it
                if (!setAgain[0]) {
                    setAgain[0] = true;
                    writer.setInt("speed", 2);
                }
                return value;
            }
        });
        writer.setInt("speed", 1);
        writer.flushPending();
        writer.flushPending();
        assertEquals(2, prefs.getInt("speed", 0));
    }
}
