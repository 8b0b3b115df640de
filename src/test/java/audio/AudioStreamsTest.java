package audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.media.AudioRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.IOException;
import java.util.Arrays;

/**
 * The speech capture streams: the microphone stream fills its one-second ring from AudioRecord and
 * gives only whole requests; the pipe stream gives back what an outside writer fed it.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioStreamsTest {

    @After
    public void clearSource() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void microphoneStreamReadsRecordedPcmInWholeRequests() throws Exception {
        // The microphone gives bytes counting up (mod 256), 320 bytes every 10 ms.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int n;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                for (int i = 0; i < size; i++) {
                    data[offset + i] = (byte) n++;
                }
                return size;
            }
        });
        MicrophoneStream mic = new MicrophoneStream();
        mic.start();
        byte[] data = new byte[640];
        int read = 0;
        for (int i = 0; i < 200 && read == 0; i++) {
            read = mic.read(data, 0, data.length);
            if (read == 0) {
                Thread.sleep(10);
            }
        }
        assertEquals(640, read);
        for (int i = 0; i < 640; i++) {
            assertEquals((byte) i, data[i]);
        }
        // Going back 10 bytes rounds to 8 and gives those bytes again.
        mic.skip(10);
        byte[] again = new byte[8];
        assertEquals(8, mic.read(again, 0, 8));
        assertArrayEquals(Arrays.copyOfRange(data, 632, 640), again);
        mic.stop();
        assertEquals(-1, mic.read(again, 0, 8));
    }

    /**
     * A skip right after start does not move before the first byte, and a recorder error ends
     * only that run: after stop and start the stream reads again.
     */
    @Test
    public void microphoneStreamReadsAfterAnEarlySkipAndAfterARestartFromAnError() throws Exception {
        int[] reads = new int[1];
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // The first read fails; later ones give bytes counting up (mod 256).
                if (reads[0]++ == 0) {
                    return AudioRecord.ERROR_INVALID_OPERATION;
                }
                for (int i = 0; i < size; i++) {
                    data[offset + i] = (byte) i;
                }
                return size;
            }
        });
        MicrophoneStream mic = new MicrophoneStream();
        mic.start();
        byte[] data = new byte[8];
        IOException failed = null;
        for (int i = 0; i < 200 && failed == null; i++) {
            try {
                mic.read(data, 0, data.length);
                Thread.sleep(10);
            } catch (IOException e) {
                failed = e;
            }
        }
        assertNotNull(failed);
        mic.stop();

        mic.start();
        mic.skip(100);
        int read = 0;
        for (int i = 0; i < 200 && read == 0; i++) {
            read = mic.read(data, 0, data.length);
            if (read == 0) {
                Thread.sleep(10);
            }
        }
        assertEquals(8, read);
        assertArrayEquals(new byte[] {0, 1, 2, 3, 4, 5, 6, 7}, data);
        mic.stop();
    }

    @Test
    public void pipeStreamGivesBackWhatWasWrittenAndReplaysOnSkip() throws Exception {
        PipeStream pipe = new PipeStream();
        pipe.start();
        byte[] in = new byte[100];
        for (int i = 0; i < in.length; i++) {
            in[i] = (byte) i;
        }
        pipe.write(in, 0, in.length);
        byte[] out = new byte[100];
        assertEquals(100, pipe.read(out, 0, 100));
        assertArrayEquals(in, out);
        assertEquals(0, pipe.read(out, 0, 100));

        pipe.skip(6);
        byte[] replay = new byte[10];
        assertEquals(4, pipe.read(replay, 0, 10));
        assertArrayEquals(new byte[] {96, 97, 98, 99}, Arrays.copyOf(replay, 4));

        // After stop the reader sees the end of the stream.
        pipe.stop();
        assertTrue(pipe.read(out, 0, 100) <= 0);
    }
}
