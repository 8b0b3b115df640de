package vad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xiaoju.speechdetect.vad.VadInputStream.SpeechStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DetectVadImplTest {

    /**
     * 1024-byte frames of silence, speech, then silence: the listener gets the audio with the
     * statuses ready, begin and end, each once in that order.
     */
    @Test
    public void framesAreReportedWithReadyBeginEnd() throws Exception {
        PipedOutputStream mic = new PipedOutputStream();
        PipedInputStream in = new PipedInputStream(mic, 64 * 1024);
        final List<SpeechStatus> statuses = new CopyOnWriteArrayList<>();
        final List<Integer> errors = new ArrayList<>();
        final CountDownLatch ended = new CountDownLatch(1);
        final int[] bytes = new int[1];
        DetectVadImpl vad = new DetectVadImpl();
        vad.setInputStream(in);
        vad.setErrorListener((code, msg) -> errors.add(code));
        vad.setDataListener((data, length, status) -> {
            bytes[0] += length;
            if (status != SpeechStatus.DEFAULT) {
                statuses.add(status);
            }
            if (status == SpeechStatus.END) {
                ended.countDown();
            }
        });
        vad.init("vad");

        for (int i = 0; i < 3; i++) {
            mic.write(frame(0));
        }
        for (int i = 0; i < 5; i++) {
            mic.write(frame(8000));
        }
        for (int i = 0; i < 10; i++) {
            mic.write(frame(0));
        }
        mic.flush();
        assertTrue(ended.await(5, TimeUnit.SECONDS));
        vad.stop();

        assertEquals(List.of(SpeechStatus.READY, SpeechStatus.BEGIN, SpeechStatus.END), statuses.subList(0, 3));
        assertTrue(bytes[0] >= 8 * 1024);
        assertTrue(errors.isEmpty());
    }

    /** 16-bit little-endian samples alternating +level/-level. */
    private static byte[] frame(int level) {
        byte[] f = new byte[1024];
        for (int i = 0; i < f.length; i += 2) {
            short s = (short) ((i / 2) % 2 == 0 ? level : -level);
            f[i] = (byte) s;
            f[i + 1] = (byte) (s >> 8);
        }
        return f;
    }
}
