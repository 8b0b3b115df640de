package com.didi.map.sdk.assistant.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.FrameLayout;

import com.didi.map.sdk.assistant.state.State;
import com.didi.map.sdk.assistant.ui.DidiVoiceView;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.speechsynthesizer.SpeechSynthesizer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import e6.DidiVoiceViewPresenter;
import i6.MapSettingPreferences;
import message.WakeSceneQuitEvent;
import p5.NaviAssistManager;
import provider.AssistantKey;
import voice.PlayListener;

@RunWith(RobolectricTestRunner.class)
public class VoiceManagerTest {

    private Activity activity;
    private VoiceManager manager;
    private final List<Boolean> heard = new ArrayList<>();
    private final List<Object> quits = new ArrayList<>();

    /** The page's side: it plays the wake reply at once and reports who is asking. */
    private final VoiceUiListener page = new VoiceUiListener() {
        @Override public String getDriverId() { return "42"; }
        @Override public String getOrderId() { return "o1"; }
        @Override public String getPageType() { return "2"; }
        @Override public void onWakeUp(boolean isVoiceWake, PlayListener playListener) {
            heard.add(isVoiceWake);
            playListener.onPlayDone();
        }
        @Override public void onAudioForbiddenInCall(boolean isForbidden) { }
        @Override public void onAudioPermissionForbidden(boolean isForbidden) { }
        @Override public void onMultiTurnFinish() { heard.add(null); }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VoiceManager.instance = null;
        NaviAssistManager.sInstance = null;
        manager = VoiceManager.getInstance();
        manager.setCurPage("navi_page", page);
        manager.startVoiceAssistant(activity, "42", "u42", "ticket", "260", "acc", new AssistantKey("k"));
    }

    @After
    public void tearDown() {
        manager.quitSelfDrivingHome();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onQuit(WakeSceneQuitEvent event) {
        quits.add(event);
    }

    private DidiVoiceViewPresenter showPanel(WakeScene scene) {
        FrameLayout container = new FrameLayout(activity);
        DidiVoiceView view = new DidiVoiceView(activity);
        container.addView(view);
        return DidiVoiceViewPresenter.createWithScene(activity, view, "s", scene);
    }

    /**
     * A click heard the assistant: the page hears the wake, a session starts (tracked with the
     * driver and "c" for a click wake), the panel is ready to listen; a click close
     * cancels the listening session, closes the panel (the page hears the dialogue end) and is
     * tracked as "c".
     */
    @Test
    public void clickWakeListensAndClickCloseEndsTheSession() {
        assertTrue(manager.isWatchingWakeupWord());
        AtomicInteger dings = new AtomicInteger();
        DidiVoiceViewPresenter presenter = showPanel(null);
        manager.setDidiVoiceViewPresenter("navi_page", presenter, true, dings::incrementAndGet);
        assertEquals(1, dings.get());
        assertTrue(manager.hasPresenter());

        manager.clickOpenVoiceAssistant();
        assertEquals(List.of(true), heard);
        assertTrue(manager.mCurSessionId.startsWith("android:42"));
        assertEquals(State.READYTOLISTEN, manager.getState());
        assertEquals(DidiVoiceViewPresenter.STATUS_LISTENING, presenter.getStatus());
        assertFalse(MapSettingPreferences.getInstance(activity).isAudioDenied());
        assertTrue(omega("pub_navi_hmi_didi_assistant_active_en").contains("\"method\":\"c\""));

        manager.closeVoiceAssistant(2, activity);
        assertEquals(Arrays.asList(true, null), heard);
        assertEquals(State.IDLE, manager.getState());
        assertFalse(manager.hasPresenter());
        assertTrue(presenter.isDetached());
        assertTrue(omega("pub_navi_hmi_didi_assistant_listen_ex").contains("\"method\":\"c\""));
    }

    /**
     * A speaking wake scene speaks its text on entry; the page's panel joins the record only for
     * the same scene object; quitting posts the quit event and closes the panel.
     */
    @Test
    public void wakeSceneSpeaksBindsItsPanelAndQuits() throws InterruptedException {
        EventBus.getDefault().register(this);
        WakeScene scene = new WakeScene(WakeScene.TYPE_CHANGE_DEST, true, "说目的地", "{}");
        manager.enterTelbeVo(activity, "navi_page", scene, new VaTtsText(0, "要换目的地吗", "", ""));
        for (int i = 0; i < 100 && !SpeechSynthesizer.spoken().contains("要换目的地吗"); i++) {
            Thread.sleep(20);
        }
        assertTrue(SpeechSynthesizer.spoken().contains("要换目的地吗"));
        assertTrue(manager.isInTelbeVo("navi_page", scene));
        assertFalse(manager.isInTelbeVo("navi_page", new WakeScene(WakeScene.TYPE_CHANGE_DEST, true, "说目的地", "{}")));

        DidiVoiceViewPresenter presenter = showPanel(scene);
        manager.setDidiVoiceViewPresenter("navi_page", presenter, false, null);
        assertEquals("说目的地", presenter.wakeupText);
        presenter.setPendingCount(2);
        assertEquals(2, manager.getPendingCount());

        manager.quitTelbeVo("navi_page", scene);
        assertEquals(1, quits.size());
        assertNull(manager.getTelbeVoRecord());
        assertTrue(presenter.isDetached());
    }

    /**
     * Each entry counts a scene; the assistant is torn down only when the last one quits (the
     * count never goes below zero), and the next manager is a new one.
     */
    @Test
    public void assistantLivesUntilTheLastSceneQuits() {
        manager.recordSource("navi_page");
        manager.recordSource("main_page");
        assertTrue(manager.isOnSelfNavigation());
        manager.quitVAScene("serving");
        assertTrue(manager.isInitialized());
        manager.quitVAScene("serving");
        manager.quitVAScene("serving");
        assertFalse(manager.isInitialized());
        assertEquals(0, manager.mVoiceSceneCount);
        assertNotSame(manager, VoiceManager.getInstance());
    }

    /** Started, the assistant records; the map takes the recorder and gives it back: it stops and resumes recording. */
    @Test
    public void recorderIsHandedOverAndBack() {
        assertTrue(manager.isVoiceRecording());
        manager.clickOpenVoiceAssistant();
        assertTrue(manager.isVoiceRecording());
        manager.notifyMapReleaseRecorder(1);
        assertFalse(manager.isVoiceRecording());
        manager.onRecorderRelease();
        assertTrue(manager.isVoiceRecording());
        assertSame(manager, VoiceManager.getInstance());
    }

    private static String omega(String eventId) {
        String last = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Omega")) {
            if (item.msg.contains(eventId)) {
                last = item.msg;
            }
        }
        return last;
    }
}
