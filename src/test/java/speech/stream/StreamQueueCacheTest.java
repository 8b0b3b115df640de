package speech.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import synthesis.AudioPacket;

@RunWith(RobolectricTestRunner.class)
public class StreamQueueCacheTest {

    /** Streamed audio is cut into 6240-byte packets; the last package flushes the tail and ends the stream once played. */
    @Test
    public void audioIsQueuedInPacketsUntilTheEnd() {
        StreamQueueCache cache = new StreamQueueCache();
        cache.addPackage(new byte[4000]);
        cache.addPackage(new byte[4000]);

        AudioPacket first = cache.poll();
        assertEquals(StreamQueueCache.PACKET_SIZE, first.audioData.length);
        assertEquals(0, first.index);
        assertNull(cache.poll());
        assertFalse(cache.isAtEnd());

        cache.setLastPackageReceived(true);
        assertEquals(8000 - StreamQueueCache.PACKET_SIZE, cache.poll().audioData.length);
        assertTrue(cache.isAtEnd());
    }

    /** Clearing drops queued audio and the end flag, so a new synthesis starts afresh. */
    @Test
    public void clearDropsQueuedAudio() {
        StreamQueueCache cache = new StreamQueueCache();
        cache.addPackage(new byte[7000]);
        cache.setLastPackageReceived(true);

        cache.clear();

        assertNull(cache.poll());
        assertFalse(cache.isAtEnd());
    }
}
