package p5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.business.VoiceUiListener;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.recordsource.RecordSourceConfig;
import com.didi.map.sdk.assistant.state.State;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import localserver.LocalServer;
import provider.AssistantKey;
import provider.NetHostConfig;
import s5.NeedMultiTurnEvent;
import v5.ActionExecutor;
import voice.PlayListener;

/** The navigation side of the voice assistant, as VoiceManager starts it through voice.VoiceAssistant. */
@RunWith(RobolectricTestRunner.class)
public class NaviAssistManagerTest {

    private LocalServer server;
    private VoiceManager voice;
    private NaviAssistManager assistant;
    private final List<ActionResult> executed = new ArrayList<>();
    private final ActionExecutor executor = result -> {
        executed.add(result);
        return null;
    };

    private final VoiceUiListener page = new VoiceUiListener() {
        @Override public String getDriverId() { return "42"; }
        @Override public String getOrderId() { return "o1"; }
        @Override public String getPageType() { return "2"; }
        @Override public void onWakeUp(boolean isVoiceWake, PlayListener playListener) { playListener.onPlayDone(); }
        @Override public void onAudioForbiddenInCall(boolean isForbidden) { }
        @Override public void onAudioPermissionForbidden(boolean isForbidden) { }
        @Override public void onMultiTurnFinish() { }
    };

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VoiceManager.instance = null;
        NaviAssistManager.sInstance = null;
        voice = VoiceManager.getInstance();
        voice.setCurPage("navi_page", page);
        voice.startVoiceAssistant(activity, "42", "u42", "ticket", "260", "acc", new AssistantKey("k"));
        assistant = NaviAssistManager.getInstance(activity);
        assistant.setActionExecutor(executor);
    }

    @After
    public void tearDown() {
        RecordSourceConfig.isOuterUseRecord = false;
        voice.quitSelfDrivingHome();
        server.stop();
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
    }

    /**
     * A follow-up turn asked on the EventBus restarts listening (permission checked, recorder opened) while a page
     * listens; with the map holding the recorder it only wakes the engine again; with no page it is ignored.
     */
    @Test
    public void multiTurnEventRestartsListeningOnlyWhileAPageListens() {
        assertTrue(EventBus.getDefault().isRegistered(assistant));
        ActionResult result = new ActionResult();
        result.keepListenTip = "还要去哪";

        voice.clearUiListener("navi_page");
        assistant.pause();
        EventBus.getDefault().post(new NeedMultiTurnEvent(result));
        assertFalse(voice.isVoiceRecording());

        voice.setCurPage("navi_page", page);
        EventBus.getDefault().post(new NeedMultiTurnEvent(result));
        assertEquals(State.IDLE, assistant.getState());
        assertTrue(voice.isVoiceRecording());

        assistant.pause();
        RecordSourceConfig.isOuterUseRecord = true;
        EventBus.getDefault().post(new NeedMultiTurnEvent(result));
        assertEquals(State.BACKGROUND, assistant.getState());
        assertFalse(voice.isVoiceRecording());
    }

    /**
     * A sentence from the app's own recording goes to the server for its action, which reaches VoiceManager and the
     * executor; a sentence the server has no action for ends in the generic exception; an answer that comes after
     * the session was cancelled is dropped.
     */
    @Test
    public void sentenceIsAnsweredWithItsActionAndLateAnswersAreDropped() throws Exception {
        Map<String, Object> intent = new LinkedHashMap<>();
        intent.put("keyword", "加油站");
        intent.put("action", "search_poi");
        intent.put("tts", "为你找加油站");
        server.state().table("va_intents").add(intent);
        RecordSourceConfig.isOuterUseRecord = true;

        assistant.onManualRecordResult("附近的加油站");
        assertEquals(State.SENTTEXT, assistant.getState());
        awaitExecuted(1);
        assertEquals("search_poi", executed.get(0).action);
        assertEquals("为你找加油站", executed.get(0).actionSkipTts);
        assertEquals(executed.get(0), voice.getLastActionResult());
        assertEquals(State.PROCESSINTENT, assistant.getState());

        assistant.onManualRecordResult("讲个笑话");
        awaitExecuted(2);
        assertEquals("exception", executed.get(1).action);

        assistant.onManualRecordResult("附近的加油站");
        voice.stopListening();
        assertEquals(State.IDLE, assistant.getState());
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, executed.size());
    }

    /**
     * With no network the sentence is not sent: the "net unavailable" action is dispatched at once.
     */
    @Test
    public void withoutNetworkTheSentenceIsNotSent() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        RecordSourceConfig.isOuterUseRecord = true;
        assistant.onManualRecordResult("附近的加油站");
        assertEquals(1, executed.size());
        assertEquals("exception_net_unavailable", executed.get(0).action);
        assertEquals(State.PROCESSINTENT, assistant.getState());
    }

    /**
     * The navigation page's properties are one JSON object: the start point with its city as a string, and the
     * driver's city and heading.
     */
    @Test
    public void navigationPagePropertiesAreOneJsonObject() throws Exception {
        RpcPoiBaseInfo start = new RpcPoiBaseInfo();
        start.displayname = "西单";
        start.city_id = 1;
        voice.setStartPoi(start);
        JSONObject property = new JSONObject(assistant.buildPageProperty());
        JSONObject base = property.getJSONObject("start_poi").getJSONObject("base_info");
        assertEquals("西单", base.getString("displayname"));
        assertEquals("1", base.get("city_id"));
        assertTrue(property.has("cur_poi_info"));
        assertFalse(property.has("end_poi"));
    }

    private void awaitExecuted(int count) throws InterruptedException {
        for (int i = 0; i < 250 && executed.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, executed.size());
    }
}
