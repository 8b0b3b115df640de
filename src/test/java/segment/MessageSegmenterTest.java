package segment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Messages split into 15-byte segments with a check sum and merge back in any order. */
@RunWith(RobolectricTestRunner.class)
public class MessageSegmenterTest {

    private static byte[] message(int length, int seed) {
        byte[] msg = new byte[length];
        for (int i = 0; i < length; i++) {
            msg[i] = (byte) (seed + i * 37);
        }
        return msg;
    }

    @Test
    public void splitSegmentsMergeBackInAnyOrder() {
        byte[] msg = message(40, 3);
        List<byte[]> segments = MessageSegmenter.split(msg);
        // 40 bytes + 1 check sum byte: 15 + 15 + 11, each behind a 5-byte header.
        assertEquals(3, segments.size());
        assertEquals(20, segments.get(0).length);
        assertEquals(16, segments.get(2).length);

        assertNull(MessageSegmenter.merge(segments.get(2)));
        // The same index again is rejected; the cached segments still complete the message.
        assertNull(MessageSegmenter.merge(segments.get(2)));
        assertNull(MessageSegmenter.merge(segments.get(0)));
        byte[] merged = MessageSegmenter.merge(segments.get(1));
        assertArrayEquals(msg, Arrays.copyOf(merged, msg.length));
        assertEquals(msg.length + 1, merged.length);

        // With its check sum byte, 3824 bytes fill 255 segments; one byte more would need 256, which the
        // one-byte count cannot carry, so it is refused instead of sent unmergeable.
        assertEquals(255, MessageSegmenter.split(message(3824, 5)).size());
        try {
            MessageSegmenter.split(message(3825, 5));
            fail("256 segments");
        } catch (IllegalArgumentException expected) {
            // too large
        }
    }

    @Test
    public void corruptOrMalformedSegmentsGiveNoMessage() {
        List<byte[]> segments = MessageSegmenter.split(message(20, 9));
        assertEquals(2, segments.size());
        byte[] first = segments.get(0).clone();
        first[7] ^= 0x10; // payload byte changed: the check sum no longer matches
        assertNull(MessageSegmenter.merge(first));
        assertNull(MessageSegmenter.merge(segments.get(1)));

        // Index beyond the count, and a payload shorter than its header says.
        assertNull(MessageSegmenter.merge(new byte[]{1, 99, 2, 2, 1, 0}));
        List<byte[]> again = MessageSegmenter.split(message(20, 1));
        byte[] shortened = Arrays.copyOf(again.get(0), again.get(0).length - 1);
        assertNull(MessageSegmenter.merge(again.get(1)));
        assertNull(MessageSegmenter.merge(shortened));
    }
}
