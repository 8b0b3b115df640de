package com.didi.sdk.keyreport.supply.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.annotation.Nullable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The key-report voice supplement: record, save as a WAV file, or refuse a recording under a second; remove. */
@RunWith(RobolectricTestRunner.class)
public class DriverVoiceRecordCtrlTest {

    final List<String> events = new ArrayList<>();

    DriverVoiceRecordCtrl.VoiceRecordListener listener = new DriverVoiceRecordCtrl.VoiceRecordListener() {
        @Override
        public void onRecording() {
            events.add("recording");
        }

        @Override
        public void onRecorded(long durationSeconds) {
            events.add("recorded " + durationSeconds);
        }

        @Override
        public void onPlaying() {
            events.add("playing");
        }

        @Override
        public void onPlayed() {
            events.add("played");
        }

        @Override
        public void onRecordRemoved() {
            events.add("removed");
        }

        @Override
        public void onError(int errorCode, @Nullable String msg, @Nullable Exception exception) {
            events.add("error " + errorCode);
        }
    };

    void settle(DriverVoiceRecordCtrl ctrl) throws Exception {
        ctrl.recorder.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        ctrl.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void recordsSavesAndRemovesTheVoice() throws Exception {
        // The microphone gives nothing (Robolectric's default source would give endless zero samples).
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                return 0;
            }

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                return 0;
            }
        });
        DriverVoiceRecordCtrl ctrl = new DriverVoiceRecordCtrl(RuntimeEnvironment.getApplication(), listener);
        assertTrue(ctrl.processVoiceFlow());
        assertEquals(DriverVoiceRecordCtrl.VoiceState.RECORDING, ctrl.getVoiceState());
        assertTrue(ctrl.stopVoiceRecordingIfNeed());
        settle(ctrl);
        // Nothing heard: under a second is refused.
        assertEquals(List.of("recording", "error 102"), events);
        assertEquals(DriverVoiceRecordCtrl.VoiceState.TORECORD, ctrl.getVoiceState());

        // Two seconds of 16 kHz 16-bit mono audio are saved as a WAV file.
        LinkedBlockingQueue<byte[]> audio = new LinkedBlockingQueue<>();
        audio.add(new byte[64000]);
        ctrl.recorder.listener.onAudioData(audio);
        settle(ctrl);
        assertEquals("recorded 2", events.get(2));
        File file = new File(ctrl.getVoiceFilePath());
        assertTrue(file.getName().startsWith(DriverVoiceRecordCtrl.VOICE_FILE_PREFIX));
        assertEquals(44 + 64000, file.length());
        assertEquals(DriverVoiceRecordCtrl.VoiceState.RECORDED, ctrl.getVoiceState());

        ctrl.removeVoiceRecord(true, true);
        assertFalse(file.exists());
        assertEquals("removed", events.get(3));
        assertEquals(DriverVoiceRecordCtrl.VoiceState.TORECORD, ctrl.getVoiceState());
        ctrl.release();
    }
}
