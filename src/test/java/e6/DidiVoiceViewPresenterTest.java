package e6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ui.DidiVoiceView;
import com.didi.map.sdk.assistant.ui.WakeScene;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import t5.ClearMultiTurnEvent;

@RunWith(RobolectricTestRunner.class)
public class DidiVoiceViewPresenterTest {

    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onClear(ClearMultiTurnEvent event) {
        events.add("clear");
    }

    /**
     * A panel bound after the session moved on shows the session's state (the old panel is taken
     * off its container, e.g. after a turn of the screen); closing clears the dialogue first, then tells the listeners and takes
     * the panel off the screen.
     */
    @Test
    public void reboundPanelShowsTheSessionAndCloseTakesItOff() {
        EventBus.getDefault().register(this);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout screen = new FrameLayout(activity);
        FrameLayout container = new FrameLayout(activity);
        screen.addView(container);
        DidiVoiceView first = new DidiVoiceView(activity);
        container.addView(first);

        DidiVoiceViewPresenter presenter = DidiVoiceViewPresenter.create(activity, first, "s1");
        presenter.addListener(new DidiVoiceViewPresenter.Listener() {
            @Override public void onListening(VoiceView view) { events.add("listening"); }
            @Override public void onThinking(VoiceView view) { events.add("thinking"); }
            @Override public void onSpeak(VoiceView view) { events.add("speak"); }
            @Override public void onClose(VoiceView view, int closeType) { events.add("close " + closeType); }
        });
        presenter.startThinking("查路况");
        assertEquals("查路况", first.textView.getText().toString());

        DidiVoiceView second = new DidiVoiceView(activity);
        FrameLayout turned = new FrameLayout(activity);
        turned.addView(second);
        screen.addView(turned);
        presenter.bindView(second);
        assertNull(first.getParent());
        assertEquals("查路况", second.textView.getText().toString());
        assertEquals(List.of("thinking", "thinking"), events);

        presenter.removeVoiceViewSafely(DidiVoiceViewPresenter.CLOSE_TYPE_CLICK);
        assertEquals(List.of("thinking", "thinking", "clear", "close 2"), events);
        assertNull(turned.getParent());
    }

    /**
     * A wake during a kept-listening dialogue listens with the dialogue's tip, during a wake scene
     * with the scene's tip; without either it still listens but reports nothing handled.
     */
    @Test
    public void wakeDuringDialogueOrSceneListensWithItsTip() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DidiVoiceView view = new DidiVoiceView(activity);
        DidiVoiceViewPresenter presenter = DidiVoiceViewPresenter.create(activity, view, "s1");
        assertFalse(presenter.interruptWakeUp());
        assertEquals(DidiVoiceViewPresenter.STATUS_LISTENING, presenter.getStatus());

        ActionResult result = new ActionResult();
        result.keepListenTip = "还要去哪";
        presenter.setActionResult(result);
        assertTrue(presenter.interruptWakeUp());
        assertEquals("还要去哪", view.textView.getText().toString());

        presenter.clearResult();
        DidiVoiceViewPresenter scene = DidiVoiceViewPresenter.createWithScene(activity, view, "s2",
                new WakeScene(WakeScene.TYPE_CHANGE_ROUTE, false, "换哪条路", "{}"));
        assertTrue(scene.interruptWakeUp());
        assertEquals("换哪条路", view.textView.getText().toString());
    }
}
