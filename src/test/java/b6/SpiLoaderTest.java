package b6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * With no voice-assistant SPI registered, the loader falls back: resources count as downloaded,
 * the version is -1, hooks are absent and log events are dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class SpiLoaderTest {

    @Test
    public void fallsBackWhenNothingIsRegistered() {
        SpiLoader loader = new SpiLoader();
        assertTrue(loader.getWakeupResDownloadProvider().isDownLoad(RuntimeEnvironment.getApplication()));
        assertEquals(-1, loader.getVersion());
        assertNull(loader.getActivityHook());
        assertNull(loader.getHookFactory());
        assertNull(loader.getResLoadListener());
        new LogManager().log(RuntimeEnvironment.getApplication(), 1, "wake", 0, "m", null);
    }
}
