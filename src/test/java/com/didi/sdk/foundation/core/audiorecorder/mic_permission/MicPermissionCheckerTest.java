package com.didi.sdk.foundation.core.audiorecorder.mic_permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers;
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MicPermissionCheckerTest {

    private final List<String> dialogs = new ArrayList<>();
    private final List<String> answers = new ArrayList<>();
    private final List<Boolean> broadcasts = new ArrayList<>();
    private int deniedWhileOnline;
    private boolean online = true;
    private boolean serving;
    private AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener onlineListener;
    private Runnable cancel;
    private String lastTitle;
    private Application app;
    private FragmentActivity page;

    private final MicPermissionCheckCallback callback = new MicPermissionCheckCallback() {
        @Override public void onPermissionGranted() { answers.add("granted"); }
        @Override public void onPermissionDenied() { answers.add("denied"); }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AudioRecordService.getInstance().startRecording(new AudioRecordConfig(app.getCacheDir(), -1, "", 0, 0, "", "", "", "", "", 1), config());
        AudioRecordBizHolder.INSTANCE.listenerManager().addMicPermissionChangedListener(new MicPermissionCheckCallback() {
            @Override public void onPermissionGranted() { broadcasts.add(true); }
            @Override public void onPermissionDenied() { broadcasts.add(false); }
        });
    }

    /**
     * Listening for orders without the microphone: the caller hears "denied", the online state is
     * told, the auto-end-off dialog shows; asking again with nothing changed shows no second dialog.
     * Once granted, the caller and the permission listeners hear it.
     */
    @Test
    public void listeningSceneDeniedShowsDialogOnceThenGrantIsBroadcast() {
        resetToGranted();
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        AudioRecordService.getInstance().checkMicPermission(2, page, callback);
        AudioRecordService.getInstance().checkMicPermission(2, page, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("denied", "denied"), answers);
        assertEquals("Microphone is off", lastTitle);
        assertEquals(List.of("Without the microphone you are taken offline. Allow it in Settings to keep getting orders."), dialogs);
        assertEquals(1, deniedWhileOnline);
        assertEquals(List.of(false), broadcasts);

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AudioRecordService.getInstance().checkMicPermission(2, page, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("granted", answers.get(2));
        assertEquals(List.of(false, true), broadcasts);
    }

    /**
     * Scene mapping: trip end maps by online state (offline: the going-online dialog), an H5 call
     * while serving maps to the trip check; a recorder start error 15 is taken as no microphone
     * and shows the trip check even when nothing changed, other errors are not.
     */
    @Test
    public void scenesMapByStateAndStartErrorsCountAsDenied() {
        online = false;
        resetToGranted();
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        AudioRecordService.getInstance().checkMicPermission(4, page, callback);
        assertEquals(List.of(string(com.didi.sdk.foundation.core.audiorecorder.R.string.hh_mic_permission_tips_dialog_content_for_start_off)), dialogs);

        serving = true;
        resetToGranted();
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        AudioRecordService.getInstance().checkMicPermission(5, page, null);
        String tripCheck = "Trips are recorded for your safety, which needs the microphone. Allow it in Settings.";
        assertEquals(List.of(tripCheck), dialogs);

        dialogs.clear();
        AudioRecordBizHolder.INSTANCE.listenerManager().onAudioRecordError(4);
        assertTrue(dialogs.isEmpty());
        AudioRecordBizHolder.INSTANCE.listenerManager().onAudioRecordError(15);
        assertEquals(List.of(tripCheck), dialogs);
    }

    /**
     * Online, the permission is polled every 10 s: listening maps to the auto-end-off dialog,
     * serving to the trip check. Start errors 5-8 count as denied, but not while a call holds
     * the audio. Going offline with nothing served stops the polling.
     */
    @Test
    public void onlineItPollsAndStartErrorsInACallAreNotDenied() {
        resetToGranted();
        onlineListener.onOnlineStateChanged(true, false);
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(List.of(string(com.didi.sdk.foundation.core.audiorecorder.R.string.hh_mic_permission_tips_dialog_content_for_auto_end_off)), dialogs);
        assertEquals(1, deniedWhileOnline);

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        serving = true;
        dialogs.clear();
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        String tripCheck = string(com.didi.sdk.foundation.core.audiorecorder.R.string.hh_mic_permission_tips_dialog_content_for_trip_check);
        assertEquals(List.of(tripCheck), dialogs);

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setMode(AudioManager.MODE_IN_CALL);
        for (int error : new int[] {5, 6, 7, 8}) {
            AudioRecordBizHolder.INSTANCE.listenerManager().onAudioRecordError(error);
        }
        audio.setMode(AudioManager.MODE_NORMAL);
        assertEquals(1, dialogs.size());
        AudioRecordBizHolder.INSTANCE.listenerManager().onAudioRecordError(7);
        assertEquals(List.of(tripCheck, tripCheck), dialogs);

        cancel.run();
        serving = false;
        online = false;
        onlineListener.onOnlineStateChanged(false, true);
        dialogs.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(dialogs.isEmpty());
    }

    /**
     * The trip check dialog: a cancel is recorded and stops its 180 s timer; one left unanswered
     * is recorded as late. The AI assistant scene shows its own dialog.
     */
    @Test
    public void tripCheckDialogTimerAndAiAssistantDialog() {
        resetToGranted();
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        AudioRecordBizHolder.INSTANCE.listenerManager().onAudioRecordError(8);
        cancel.run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(180));
        assertEquals(0, audioLog("not answered in time"));
        assertEquals(1, audioLog("permission dialog click: scene=3, goSetting=false"));

        AudioRecordBizHolder.INSTANCE.listenerManager().onAudioRecordError(6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(179));
        assertEquals(0, audioLog("not answered in time"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, audioLog("not answered in time"));

        resetToGranted();
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        AudioRecordService.getInstance().checkMicPermission(6, page, callback);
        assertEquals(List.of(string(com.didi.sdk.foundation.core.audiorecorder.R.string.hh_mic_permission_tips_dialog_content_for_ai_assistant)), dialogs);
    }

    private static int audioLog(String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AudioRecord")) {
            n += item.msg.contains(text) ? 1 : 0;
        }
        return n;
    }

    /** Brings the last known permission state to granted and forgets what that showed. */
    private void resetToGranted() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AudioRecordService.getInstance().checkMicPermission(0, page, null);
        shadowOf(Looper.getMainLooper()).idle();
        dialogs.clear();
        answers.clear();
        broadcasts.clear();
        deniedWhileOnline = 0;
    }

    private String string(int id) {
        return app.getString(id);
    }

    private AudioRecordServiceConfig config() {
        AudioRecordBizManagers.BizViewService views = new AudioRecordBizManagers.BizViewService() {
            @Override
            public AudioRecordBizManagers.BizViewService.BizDialog createDialog(FragmentActivity activity, String title, String content,
                    String positiveBtnText, Runnable positive, String negativeBtnText, Runnable negative) {
                dialogs.add(content);
                lastTitle = title;
                cancel = negative;
                return () -> { };
            }

            @Override public void showToast(String msg) { }

            @Override public BizPermissionFloatCardView createPermissionFloatCard(Context context) { return null; }
        };
        AudioRecordBizManagers managers = new AudioRecordBizManagers() {
            @Override public BizPassportManager passportManager() {
                return new BizPassportManager() {
                    @Override public boolean isLogin() { return true; }
                    @Override public String uid() { return "42"; }
                    @Override public void addLoginStateChangedListener(LoginStateChangedListener l) { }
                    @Override public void removeLoginStateChangedListener(LoginStateChangedListener l) { }
                };
            }

            @Override public BizOnlineStateManager onlineStateManager() {
                return new BizOnlineStateManager() {
                    @Override public boolean isOnline() { return online; }
                    @Override public boolean isOnlineOrCached() { return online; }
                    @Override public void onMicPermissionDenied() { deniedWhileOnline++; }
                    @Override public void addOnlineStateChangedListener(OnlineStateChangedListener l) { onlineListener = l; }
                    @Override public void removeOnlineStateChangedListener(OnlineStateChangedListener l) { }
                };
            }

            @Override public BizOrderServingManager orderServingManager() {
                return new BizOrderServingManager() {
                    @Override public boolean isServingOrder() { return serving; }
                    @Override public BizOrder servingOrder() { return null; }
                    @Override public void addOrderOrStateChangedListener(OrderOrStateChangedListener l) { }
                    @Override public void removeOrderOrStateChangedListener(OrderOrStateChangedListener l) { }
                    @Override public void addTravelServingStateChangedListener(TravelServingStateChangedListener l) { }
                    @Override public void removeTravelServingStateChangedListener(TravelServingStateChangedListener l) { }
                };
            }

            @Override public TtsService ttsService() { return null; }

            @Override public BizViewService viewService() { return views; }

            @Override public BizAudioUploader audioUploader() { return null; }
        };
        return new AudioRecordServiceConfig() {
            @Override public Context getAppContext() { return app; }
            @Override public boolean isDebuggable() { return true; }
            @Override public FragmentActivity activity() { return page; }
            @Override public AudioRecordBizManagers bizManagers() { return managers; }
        };
    }
}
