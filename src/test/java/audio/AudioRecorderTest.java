package audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.security.diaudio.model.DiAudioGuideResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {

    @After
    public void clearSource() {
        ShadowAudioRecord.clearSource();
    }

    /**
     * With no recording host the recorder takes the microphone itself; on stop the PCM becomes a
     * 16 kHz mono WAV with the volumes sampled on the way (a loud tone is well above silence).
     */
    @Test
    public void recordsTheMicrophoneIntoAWavWithVolumes() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                for (int i = 0; i + 1 < size; i += 2) {
                    short sample = (short) ((i / 2) % 2 == 0 ? 16000 : -16000);
                    data[offset + i] = (byte) sample;
                    data[offset + i + 1] = (byte) (sample >> 8);
                }
                return size;
            }
        });
        DiAudioGuideResult.Recording config = new DiAudioGuideResult.Recording();
        config.recordingVolumeCheckInterval = 1;
        List<Object> results = new ArrayList<>();
        AudioRecorder recorder = new AudioRecorder(RuntimeEnvironment.getApplication(), config, new AudioRecorder.Callback() {
            @Override public void onSuccess(String wavPath, int recordMode, ArrayList<Double> volumeList) {
                results.add(wavPath);
                results.add(recordMode);
                results.add(new ArrayList<>(volumeList));
            }
            @Override public void onFailure(int errorCode, int recordMode) { results.add("failure " + errorCode); }
            @Override public void onError(String error, int recordMode) { results.add("error " + error); }
        });

        recorder.startRecording();
        assertEquals(1, recorder.recordMode);
        Thread.sleep(100);
        recorder.onIpcStop();

        assertEquals(3, results.size());
        File wav = new File((String) results.get(0));
        assertEquals(1, results.get(1));
        byte[] bytes = Files.readAllBytes(wav.toPath());
        ByteBuffer header = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(bytes, 0, 4, "US-ASCII"));
        assertEquals(16000, header.getInt(24));
        assertEquals(1, header.getShort(22));
        assertEquals(bytes.length - 44, header.getInt(40));
        assertTrue(bytes.length > 44);
        assertFalse(new File(wav.getParent(), wav.getName().replace(".wav", ".pcm")).exists());
        List<?> volumes = (List<?>) results.get(2);
        assertFalse(volumes.isEmpty());
        assertEquals(84.0, (Double) volumes.get(0), 1.0);
    }

    /** A local recording ends by itself once its configured duration is up, and its WAV is delivered. */
    @Test
    public void localRecordingEndsAfterItsDuration() {
        DiAudioGuideResult.Recording config = new DiAudioGuideResult.Recording();
        config.recordingDuration = 6;
        List<Object> results = new ArrayList<>();
        AudioRecorder recorder = new AudioRecorder(RuntimeEnvironment.getApplication(), config, new AudioRecorder.Callback() {
            @Override public void onSuccess(String wavPath, int recordMode, ArrayList<Double> volumeList) { results.add(wavPath); }
            @Override public void onFailure(int errorCode, int recordMode) { results.add("failure " + errorCode); }
            @Override public void onError(String error, int recordMode) { results.add("error " + error); }
        });
        recorder.startRecording();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(results.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, results.size());
        assertTrue(((String) results.get(0)).endsWith(".wav"));
    }

    /** Stopping a recording whose PCM file is gone reports failure 1 instead of a WAV. */
    @Test
    public void missingPcmIsAFailure() {
        List<Object> results = new ArrayList<>();
        AudioRecorder recorder = new AudioRecorder(RuntimeEnvironment.getApplication(), new DiAudioGuideResult.Recording(), new AudioRecorder.Callback() {
            @Override public void onSuccess(String wavPath, int recordMode, ArrayList<Double> volumeList) { results.add(wavPath); }
            @Override public void onFailure(int errorCode, int recordMode) { results.add("failure " + errorCode); }
            @Override public void onError(String error, int recordMode) { results.add("error " + error); }
        });
        recorder.onIpcStop();
        assertEquals(List.of("failure 1"), results);
    }
}
