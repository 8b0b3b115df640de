package ix;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioPeakUtilsTest {

    /** A frame passes while fewer than maxPeakNum samples go over the peak value; odd lengths are refused. */
    @Test
    public void peakCountRule() {
        byte[] pcm = new byte[8];
        short[] samples = {1000, 30000, -32000, 31000};
        ByteBuffer.wrap(pcm).order(ByteOrder.nativeOrder()).asShortBuffer().put(samples);

        assertEquals(1, AudioPeakUtils.checkPeakCount(pcm, 8, 20000, 3));
        assertEquals(0, AudioPeakUtils.checkPeakCount(pcm, 8, 20000, 2));
        assertEquals(-1, AudioPeakUtils.checkPeakCount(pcm, 7, 20000, 2));
    }
}
