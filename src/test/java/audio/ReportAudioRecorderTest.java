package audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The one-key report voice: recording starts (AMR-NB, one minute at most, a time-stamped file)
 * only when audio focus is granted, and a permanent focus loss interrupts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportAudioRecorderTest {

    private final List<String> events = new ArrayList<>();
    private MediaRecorder started;

    private ReportAudioRecorder.RecordCallback callback() {
        return new ReportAudioRecorder.RecordCallback() {
            @Override public void onRecordStarted(MediaRecorder r) { started = r; events.add("started"); }
            @Override public void onRecordInfo(MediaRecorder r, int what, int extra) { events.add("info"); }
            @Override public void onRecordError(MediaRecorder r, int what, int extra) { events.add("error"); }
            @Override public void onRecordException(Exception e) { events.add("exception " + e); }
            @Override public void onRecordInterrupted(MediaRecorder r) { events.add("interrupted"); }
        };
    }

    @Test
    public void recordsOnlyWithFocusAndStopsWithItsFile() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowAudioManager audio = shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE));
        File dir = new File(activity.getCacheDir(), "report_voice");
        ReportAudioRecorder recorder = new ReportAudioRecorder(dir.getPath(), callback());
        assertTrue(dir.isDirectory());

        // Focus refused: prepared, but not recording.
        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        recorder.resumeRecording(activity);
        assertFalse(recorder.isRecording());
        assertTrue(events.isEmpty());

        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
        recorder.resumeRecording(activity);
        assertTrue(recorder.isRecording());
        assertEquals(List.of("started"), events);
        ShadowMediaRecorder shadow = shadowOf(started);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
        assertEquals(MediaRecorder.OutputFormat.AMR_NB, shadow.getOutputFormat());
        assertEquals(MediaRecorder.AudioEncoder.AMR_NB, shadow.getAudioEncoder());
        assertEquals(60_000, shadow.getMaxDuration());
        File out = new File(shadow.getOutputPath());
        assertEquals(dir, out.getParentFile());
        assertTrue(out.getName().matches("\\d{17}\\.amr"));
        assertEquals(2, recorder.getVolumeLevel());

        // A permanent loss of focus interrupts the recording.
        assertNotNull(audio.getLastAudioFocusRequest());
        audio.getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        audio.getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals(List.of("started", "interrupted"), events);

        assertEquals(out.getPath(), recorder.stopRecording(activity, false));
        assertFalse(recorder.isRecording());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
    }
}
