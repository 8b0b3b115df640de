package l00;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {

    /** Sizes print in the largest unit reached, truncated; GB keeps two unpadded decimals. */
    @Test
    public void formatSize() {
        assertEquals("512B", CacheUtils.formatSize(512));
        assertEquals("1KB", CacheUtils.formatSize(1536));
        assertEquals("5.0MB", CacheUtils.formatSize(5L * 1024 * 1024));
        assertEquals("1.50GB", CacheUtils.formatSize(1536L * 1024 * 1024));
    }

    /** The md5 is 32 lowercase hex digits, leading zeros kept; null input gives null. */
    @Test
    public void md5() {
        assertEquals("5d41402abc4b2a76b9719d911017c592", CacheUtils.md5("hello"));
        // md5("jk8ssl") = 0000000018e6137ac2caab16074784a6
        assertEquals("0000000018e6137ac2caab16074784a6", CacheUtils.md5("jk8ssl"));
        assertNull(CacheUtils.md5(null));
    }

    /** The network counts only when an active network is available; no context means none. */
    @Test
    public void networkAvailability() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(CacheUtils.isNetworkAvailable(app));
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(CacheUtils.isNetworkAvailable(app));
        assertFalse(CacheUtils.isNetworkAvailable(null));
    }
}
