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

import com.didi.sdk.audiorecorder.model.UploadResponse;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers;
import com.didi.sdk.foundation.core.audiorecorder.recorder.AudioRecordContextImpl;

import org.json.JSONObject;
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
import java.util.Map;

import audiocontext.RecordContext;
import audioupload.Uploader;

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

    /**
     * The context the recording SDK finds by the alias: the host's user, the trip scene and the
     * served product in its extra JSON, record mode 1 unless 2 is asked for, and an uploader that
     * hands the upload to the host's and its answer back. Released, the service is no longer set up.
     */
    @Test
    public void contextFoundByAliasCarriesTheHostsTripAndUploader() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> uploads = new ArrayList<>();
        AudioRecordBizManagers managers = (AudioRecordBizManagers) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AudioRecordBizManagers.class, AudioRecordBizManagers.BizPassportManager.class,
                        AudioRecordBizManagers.BizOrderServingManager.class, AudioRecordBizManagers.BizOrderServingManager.BizOrder.class,
                        AudioRecordBizManagers.BizAudioUploader.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "uid": return "42";
                        case "isServingOrder": return true;
                        case "getBaseProductId": return 260;
                        case "passportManager": case "orderServingManager": case "servingOrder": case "audioUploader": return proxy;
                        case "upload":
                            uploads.add(args[0] + " " + args[1]);
                            ((AudioRecordBizManagers.BizAudioUploader.AudioUploadCallback) args[2])
                                    .onSuccess(new AudioRecordBizManagers.BizAudioUploader.UploadResponse(3, "busy", 1));
                            return null;
                        default: return method.getReturnType() == boolean.class ? false : null;
                    }
                });
        AudioRecordService service = AudioRecordService.getInstance();
        service.startRecording(new AudioRecordConfig(app.getCacheDir(), 60, "", 0, 0, "", "", "", "", "s1", 0), new AudioRecordServiceConfig() {
            @Override public Context getAppContext() { return app; }
            @Override public boolean isDebuggable() { return false; }
            @Override public FragmentActivity activity() { return null; }
            @Override public AudioRecordBizManagers bizManagers() { return managers; }
        });
        assertTrue(service.isInitialized());

        RecordContext context = new spi.ServiceLoader<>(RecordContext.class, AudioRecordContextImpl.BUSINESS_ALIAS).get();
        assertEquals("42", context.getUserId());
        JSONObject extra = new JSONObject(context.getExtraJson());
        assertEquals(0, extra.getInt("scene_flag"));
        assertEquals(260, extra.getInt("base_product_id"));
        assertEquals(1, context.getRecordMode());
        UploadResponse[] answer = new UploadResponse[1];
        context.getUploader().upload("/audio", Map.of("oid", "o1"), new Uploader.Callback() {
            @Override public void onFailed() { }
            @Override public void onSuccess(UploadResponse response) { answer[0] = response; }
        });
        assertEquals(List.of("/audio {oid=o1}"), uploads);
        assertEquals(3, answer[0].errno);
        assertEquals("busy", answer[0].errmsg);
        assertEquals(1, answer[0].retry);

        service.release();
        assertFalse(service.isInitialized());
    }
}
