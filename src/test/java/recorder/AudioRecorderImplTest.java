package recorder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Looper;
import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The trip recorder takes the microphone's PCM (Robolectric's AudioRecord, fed a tone paced like
 * a real microphone) through the AMR-NB encoder into a file, with one-second ticks and lifecycle
 * events on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioRecorderImplTest {

    private final List<String> events = new ArrayList<>();
    private final List<Integer> ticks = new ArrayList<>();
    private final List<File> finished = new ArrayList<>();

    @After
    public void clearSources() {
        ShadowAudioRecord.clearSource();
        ShadowMediaCodec.clearCodecs();
        ShadowMediaCodecList.reset();
    }

    /** A microphone giving a 440 Hz tone, 100 ms a read. */
    private static void toneMicrophone() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int n;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(100L * size / 3200);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                for (int i = offset; i + 1 < offset + size; i += 2, n++) {
                    short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * n / 16000.0));
                    data[i] = (byte) s;
                    data[i + 1] = (byte) (s >> 8);
                }
                return size;
            }
        });
    }

    /** A system AMR-NB encoder: each 20 ms frame (320 bytes) becomes a 32-byte frame. */
    private static void amrEncoderOnDevice() {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AMR_NB, 8000, 1);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                .setName("test.amrnb.encoder")
                .setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(format)
                        .setIsEncoder(true)
                        .build())
                .build());
        ShadowMediaCodec.addEncoder("test.amrnb.encoder",
                new ShadowMediaCodec.CodecConfig(320, 32, (in, out) -> {
                    byte[] frame = new byte[32];
                    frame[0] = 0x3c; // 12.2 kbps frame header
                    in.get(new byte[in.remaining()]);
                    out.put(frame);
                }));
    }

    private AudioRecorderImpl newRecorder(File dir) {
        Application app = RuntimeEnvironment.getApplication();
        AudioRecorderImpl recorder = new AudioRecorderImpl(app, new File(app.getFilesDir(), "record").getPath());
        recorder.update(null, "trip", false, dir.getPath(), dir.getPath());
        recorder.setLifecycleListener(new Recorder.LifecycleListener() {
            @Override public void onStart() { events.add("start"); }
            @Override public void onResume() { events.add("resume"); }
            @Override public void onPause() { events.add("pause"); }
            @Override public void onStop() { events.add("stop"); }
        });
        recorder.setTickListener(ticks::add);
        recorder.setFileListener(new Recorder.FileListener() {
            @Override public void onFileStart(String path) { events.add("file start"); }
            @Override public void onFileEnd(String path) { events.add("file end"); }
        });
        recorder.setRecordCallback((file, durationMillis) -> finished.add(file));
        return recorder;
    }

    @Test
    public void recordsAmrWithTicksThroughPauseAndResume() throws Exception {
        toneMicrophone();
        amrEncoderOnDevice();
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "trip_audio");
        AudioRecorderImpl recorder = newRecorder(dir);

        recorder.startRecord();
        assertTrue(recorder.isRecording());
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        recorder.pauseRecord();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(recorder.isRecording());
        assertEquals(Arrays.asList(1000, 2000, 3000), ticks);
        assertEquals(3000, recorder.getDuration());

        // Resume counts on from the paused duration, into a new file.
        recorder.resumeRecord();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        recorder.stopRecord();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1000, 2000, 3000, 4000), ticks);
        assertEquals(0, recorder.getDuration());
        assertEquals(Arrays.asList("file start", "start", "file end", "pause",
                "file start", "resume", "file end", "stop"), events);

        assertEquals(2, finished.size());
        for (File file : finished) {
            assertEquals(dir, file.getParentFile());
            byte[] bytes = Files.readAllBytes(file.toPath());
            assertArrayEquals("#!AMR\n".getBytes("US-ASCII"), Arrays.copyOf(bytes, 6));
            assertTrue(bytes.length > 6 + 32);
            assertEquals(0, (bytes.length - 6) % 32);
            for (int i = 6; i < bytes.length; i += 32) {
                assertEquals(0x3c, bytes[i]);
            }
        }
        recorder.clearIcons();
        for (File file : finished) {
            assertFalse(file.exists());
        }
    }

    @Test
    public void startFailsWithoutAnAmrEncoder() {
        toneMicrophone();
        AudioRecorderImpl recorder = newRecorder(new File(RuntimeEnvironment.getApplication().getCacheDir(), "a"));
        recorder.startRecord();
        assertFalse(recorder.isRecording());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // No start event, no tick; the start error is reported to analytics.
        assertFalse(events.contains("start"));
        assertTrue(ticks.isEmpty());
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Omega")) {
            reported |= item.type == Log.INFO && item.msg.contains("amr_encoder_start");
        }
        assertTrue(reported);
    }
}
