package voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.didi.map.sdk.assistant.recordsource.RecordSourceConfig;
import com.didi.sdk.business.api.DriverSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DidiVoiceControllerTest {

    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        RecordSourceConfig.isOuterUseRecord = false;
        DriverSession.getInstance().reset();
    }

    /**
     * The controller opens the speech server's map client (through rg0.AssistantClientFactory), adds the
     * driver to the session parameters and maps the engine's events to the callback.
     */
    @Test
    public void sessionRunsThroughTheSpeechServerClient() {
        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000000", "t", "u-42", "260"));
        RecordSourceConfig.isOuterUseRecord = true;
        DidiVoiceController controller = new DidiVoiceController(RuntimeEnvironment.getApplication(), new Recorder());

        Map<String, Object> params = new HashMap<>();
        controller.start(params);
        controller.stop();

        assertEquals(List.of("ready", "recordEnd"), events);
        assertEquals("u-42", params.get("uid"));
        assertTrue(params.containsKey("urbo"));
        assertEquals(false, params.get("useMic"));
        Intent config = controller.speechListener.configCallBack();
        assertEquals(27000, config.getIntExtra("pid", 0));
        assertEquals("{}", config.getStringExtra("app_param"));
    }

    /** Volume, result and error events of the engine reach the callback; unknown codes are dropped. */
    @Test
    public void engineEventsAreMapped() {
        DidiVoiceController controller = new DidiVoiceController(RuntimeEnvironment.getApplication(), new Recorder());

        controller.speechListener.onEventStatusChange(1003, 0.5f);
        controller.speechListener.onEventStatusChange(1007, "go home");
        controller.speechListener.onEventStatusChange(4242, "x");
        controller.speechListener.onError(7, "mic busy");

        assertEquals(List.of("volume 0.5", "result go home", "error 7"), events);
    }

    private class Recorder implements VoiceCallback {
        @Override public void onReady() { events.add("ready"); }
        @Override public void onRecordEnd() { events.add("recordEnd"); }
        @Override public void onPartialResult(String result) { events.add("partial " + result); }
        @Override public void onVolume(float volume) { events.add("volume " + volume); }
        @Override public void onAsrStart(Object data) { events.add("asrStart"); }
        @Override public void onAsrResult(Object data) { events.add("result " + data); }
        @Override public void onError(int errorCode) { events.add("error " + errorCode); }
        @Override public void onWakeUp() { events.add("wakeUp"); }
    }
}
