package ix;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioPeakUtils {

    public static final String ANDROID_AUDIO_PEAK_PARAM_SHARE_TOGGLE = "Android_audio_peak_param_share_toggle";

    public static final String maxPeakValue = "maxPeakValue";

    public static final String maxPeakNum = "maxPeakNum";

    /**
     * Returns -1 for invalid input, 0 for empty data or too many peaks, and 1 when fewer than
     * maxPeakNum samples exceed maxPeakValue.
     */
    public static int checkPeakCount(byte[] audioData, int audioDataLen, int maxPeakValue, int maxPeakNum) {
        // 参数校验，音频数据的byte[]序列长度为偶数
        if (audioData == null || audioDataLen < 0 || audioDataLen % 2 != 0) {
            return -1;
        }

        // 长度一定为零肯定不溢出。
        if (audioDataLen == 0) {
            return 0;
        }

        short[] audioShorts = toShortArray(audioData);
        // 判断最大振幅
        int peakNum = 0;
        // Only the first audioDataLen / 2 samples are checked; audioDataLen larger than
        // audioData.length throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < audioDataLen / 2; ++i) {
            // Only positive excursions count, so a large negative sample never adds to the peak
            // count.
            if (audioShorts[i] > maxPeakValue) {
                ++peakNum;
            }
        }
        return peakNum < maxPeakNum ? 1 : 0;
    }

    /**
     * Reads 16-bit samples in the device's native byte order; an odd trailing byte is ignored,
     * e.g. 5 bytes yield 2 shorts.
     */
    public static short[] toShortArray(byte[] src) {

        int count = src.length >> 1;
        ByteBuffer byteBuffer = ByteBuffer.allocate(src.length);
        byteBuffer.order(ByteOrder.nativeOrder());
        byteBuffer.put(src);
        ((Buffer) byteBuffer).clear();

        short[] dest = new short[count];
        byteBuffer.asShortBuffer().get(dest);
        return dest;
    }
}
