package bitmapcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.didi.map.common.FileCache;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapCacheTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final AtomicInteger decodes = new AtomicInteger();

    /** Decodes to a bitmap as wide as the bytes are long; names map to "<name>.bin", the name "-" to no file. */
    private BitmapCache.DataSource source(File dir, int maxSize) {
        FileCache files = new FileCache(dir);
        return new BitmapCache.DataSource() {
            @Override public Bitmap decodeBitmap(byte[] bytes) {
                decodes.incrementAndGet();
                return bytes == null || bytes.length == 0 ? null : Bitmap.createBitmap(bytes.length, 1, Bitmap.Config.ARGB_8888);
            }
            @Override public FileCache getFileCache() { return files; }
            @Override public String getFileName(String name) { return "-".equals(name) ? "" : name + ".bin"; }
            @Override public int getMaxSize() { return maxSize; }
        };
    }

    /** A loaded bitmap is kept in memory and written to its file in the background; a new cache reads it back from the file. */
    @Test
    public void loadKeepsInMemoryAndFileBacksANewCache() throws Exception {
        File dir = folder.newFolder();
        BitmapCache cache = new BitmapCache(source(dir, 4));
        Bitmap icon = cache.loadBitmap("icon", new byte[7], false);
        assertEquals(7, icon.getWidth());
        assertSame(icon, cache.loadBitmap("icon", new byte[3], false));
        assertEquals(1, decodes.get());
        File file = new File(dir, "icon.bin");
        for (int i = 0; i < 100 && !file.isFile(); i++) {
            Thread.sleep(20);
        }
        assertEquals(7, file.length());

        BitmapCache fresh = new BitmapCache(source(dir, 4));
        Bitmap read = fresh.getBitmap("icon");
        assertEquals(7, read.getWidth());
        assertSame(read, fresh.getBitmap("icon"));
        assertNull(fresh.getBitmap("missing"));
        assertNull(fresh.readBytes("-"));
    }

    /** Temporary bitmaps stay out of the files; memory keeps the most recent ones up to its size; bad bytes give null. */
    @Test
    public void temporaryLoadsEvictionAndBadBytes() throws Exception {
        File dir = folder.newFolder();
        BitmapCache cache = new BitmapCache(source(dir, 2));
        cache.loadBitmap("a", new byte[1], true);
        cache.loadBitmap("b", new byte[2], true);
        cache.getMemoryBitmap("a");
        cache.loadBitmap("c", new byte[3], true);
        assertNotNull(cache.getMemoryBitmap("a"));
        assertNull(cache.getMemoryBitmap("b"));
        assertNull(cache.getMemoryBitmap(null));
        Thread.sleep(100);
        assertFalse(new File(dir, "a.bin").exists());

        assertNull(cache.loadBitmap("bad", new byte[0], false));
        assertNull(cache.loadBitmap("none", null, false));
        assertEquals(3, cache.getBitmapFromBytes("d", new byte[3]).getWidth());
        cache.remove("d");
        assertNull(cache.getMemoryBitmap("d"));
        cache.clearMemory();
        assertNull(cache.getMemoryBitmap("a"));
        assertTrue(dir.isDirectory());
    }
}
