package com.didi.sdk.foundation.core.audiorecorder.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The trip recording: the service passes the call to its registered provider, which finds the
 * recording SDK's context by the alias "kf_hh_mixing" (files in the configured cache dir, named
 * by the session), records the microphone, ticks the duration, stops at the max duration and hands
 * the file on.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioRecordServiceTest {

    @After
    public void tearDown() {
        AudioRecordService.getInstance().release();
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void recordsUntilMaxDurationAndHandsTheFileOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = offset; i < offset + size; i++) {
                    data[i] = (byte) (i * 7);
                }
                return size;
            }
        });
        List<String> states = new ArrayList<>();
        List<Long> durations = new ArrayList<>();
        List<File> files = new ArrayList<>();
        AudioRecordService service = AudioRecordService.getInstance();
        service.addStateListener(new AudioRecordStateListener() {
            @Override public void onAudioRecordStart() { states.add("start"); }
            @Override public void onAudioRecordPause() { states.add("pause"); }
            @Override public void onAudioRecordResume() { states.add("resume"); }
            @Override public void onAudioRecordStop() { states.add("stop"); }
        });
        service.addDurationListener(durations::add);
        service.addUploadListener(new AudioRecordUploadListener() {
            @Override public void onAudioFileReady(File file) { files.add(file); }
            @Override public void onAudioUploadResult(File file, boolean success) { }
        });
        File dir = new File(app.getCacheDir(), "trip_record");

        service.startRecording(new AudioRecordConfig(dir, 1, "", 0, 0, "", "", "", "", "s7", 1), new AudioRecordServiceConfig() {
            @Override public Context getAppContext() { return app; }
            @Override public boolean isDebuggable() { return true; }
            @Override public FragmentActivity activity() { return null; }
            @Override public AudioRecordServiceConfig.AudioRecordBizManagers bizManagers() { return null; }
        });
        assertTrue(service.isRecording());
        long end = System.currentTimeMillis() + 10_000;
        while (files.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertFalse(service.isRecording());
        assertEquals(List.of("start", "stop"), states);
        assertTrue(durations.get(durations.size() - 1) >= 1); // ticked up to the max duration
        assertEquals(1, files.size());
        File file = files.get(0);
        assertEquals(dir, file.getParentFile());
        assertTrue(file.getName().startsWith("record_s7_"));
        assertTrue(file.length() >= 32_000); // one second of 16 kHz 16-bit PCM
    }
}
