package du;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;

import constant.ConstantHolder;

/**
 * The business cache keeps values in memory and, encrypted, in a directory of the app's files
 * whose name must start with a registered business id.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    static class BizCache extends CacheManager {
        BizCache(String dir) {
            super(dir);
        }
    }

    @After
    public void tearDown() {
        ConstantHolder.getInstance().setConstantListener(null);
    }

    @Test
    public void directoryNameMustStartWithABusinessId() {
        try {
            new BizCache("driver_cache");
            fail("no listener registered");
        } catch (NullPointerException expected) {
        }
        new BizCache("com.didi.sdk.login.c.j"); // the one name allowed without a listener
        ConstantHolder.getInstance().setConstantListener(() -> new String[]{"driver", "order"});
        new BizCache("order_cache");
        try {
            new BizCache("map_cache");
            fail("no business id prefix");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void valuesReachDiskEncryptedAndComeBackInAnotherManager() throws Exception {
        ConstantHolder.getInstance().setConstantListener(() -> new String[]{"driver"});
        Context context = RuntimeEnvironment.getApplication();
        BizCache cache = new BizCache("driver_cache");
        cache.putString(context, "name", "plain text value");
        cache.putLong(context, "count", 258L);
        assertEquals("plain text value", cache.getObject(context, "name"));

        File dir = new File(context.getFilesDir(), "driver_cache");
        long deadline = System.currentTimeMillis() + 5000;
        while (count(dir) < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(2, count(dir));
        for (File f : dir.listFiles()) {
            String raw = new String(java.nio.file.Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
            assertFalse(raw.contains("plain text value"));
        }

        // A new manager has nothing in memory, so it reads and decrypts the disk copy.
        BizCache other = new BizCache("driver_cache");
        assertArrayEquals("plain text value".getBytes(), (byte[]) other.getObject(context, "name"));
        assertArrayEquals(new byte[]{0, 0, 0, 0, 0, 0, 1, 2}, (byte[]) other.getObject(context, "count"));
        assertNull(other.getObject(context, "missing"));

        other.remove("name");
        assertNull(new BizCache("driver_cache").getObject(context, "name"));
        assertTrue(count(dir) == 1);
    }

    @Test
    public void removeInAFreshManagerDeletesTheDiskCopy() throws Exception {
        ConstantHolder.getInstance().setConstantListener(() -> new String[]{"driver"});
        Context context = RuntimeEnvironment.getApplication();
        new BizCache("driver_remove").putString(context, "name", "old");
        File dir = new File(context.getFilesDir(), "driver_remove");
        long deadline = System.currentTimeMillis() + 5000;
        while (count(dir) < 1 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }

        // As in a new process: the manager has opened nothing yet when it removes.
        BizCache fresh = new BizCache("driver_remove");
        fresh.remove("name");
        assertNull(fresh.getObject(context, "name"));
        assertNull(new BizCache("driver_remove").getObject(context, "name"));
    }

    private static int count(File dir) {
        File[] files = dir.listFiles();
        return files == null ? 0 : files.length;
    }
}
