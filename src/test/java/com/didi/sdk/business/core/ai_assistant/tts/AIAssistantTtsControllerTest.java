package com.didi.sdk.business.core.ai_assistant.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.TtsService;
import com.didi.sdk.business.api.TtsStreamManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.didi.sdk.tools.utils.Schedulers;

import gq.TaskPool;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class AIAssistantTtsControllerTest {

    private final List<Boolean> playing = new CopyOnWriteArrayList<>();
    private final AIAssistantTtsController controller = new AIAssistantTtsController(p -> {
        playing.add(p);
        return Unit.INSTANCE;
    });

    /** The speaker is app-wide: speech that an earlier test's flow left playing would hold it. */
    @Before
    public void freeTheSpeaker() throws InterruptedException {
        TaskPool.getInstance().stopAllTasks();
        eq.TtsManagerTest.restartQueue();
        for (int i = 0; i < 300 && TtsStreamManager.getInstance().isBusy(); i++) {
            Thread.sleep(10);
        }
    }

    /** The assistant's reply is streamed: its first text starts a stream and it is reported playing. */
    @Test
    public void replyTextStartsAStream() throws Exception {
        onState(() -> controller.setEnabled(true));
        onState(() -> controller.appendText("你好", "s1"));
        onState(() -> controller.appendText("，我在", "s1"));
        waitFor(true);
        onState(() -> controller.reset());
        onState(() -> controller.release());
    }

    /** A reply that ends normally is no longer reported playing once its round is reset. */
    @Test
    public void finishedRoundIsReportedStopped() throws Exception {
        onState(() -> controller.setEnabled(true));
        onState(() -> controller.appendText("你好", "s1"));
        waitFor(true);
        onState(() -> controller.reset());
        waitFor(false);
        onState(() -> controller.release());
    }

    /**
     * While queued speech holds the speaker the reply is not streamed, and the round stays stopped
     * after the speech ends; the next round streams again.
     */
    @Test
    public void blockedRoundStaysStoppedUntilTheNextRound() throws Exception {
        onState(() -> controller.setEnabled(true));
        TtsService.getInstance().speakText(null, 3, null, "前方路口请掉头前方路口请掉头前方路口请掉头前方路口请掉头", null);
        for (int i = 0; i < 200 && !TtsStreamManager.getInstance().isBusy(); i++) {
            Thread.sleep(10);
        }
        assertTrue(TtsStreamManager.getInstance().isBusy());
        onState(() -> controller.appendText("你好", "s1"));
        waitFor(false);
        for (int i = 0; i < 1000 && TtsStreamManager.getInstance().isBusy(); i++) {
            Thread.sleep(10);
        }
        playing.clear();
        onState(() -> controller.appendText("还在吗", "s1"));
        Thread.sleep(200);
        assertTrue(playing.isEmpty());

        onState(() -> controller.reset());
        onState(() -> controller.appendText("在的", "s2"));
        waitFor(true);
        onState(() -> controller.release());
    }

    /** The controller keeps its round on the state thread, where its playback callbacks run too. */
    private static void onState(Runnable call) throws Exception {
        Schedulers.executeOnStateThread(call).get();
    }

    private void waitFor(boolean value) throws InterruptedException {
        for (int i = 0; i < 1000 && (playing.isEmpty() || playing.get(playing.size() - 1) != value); i++) {
            Thread.sleep(10);
        }
        assertEquals(value, playing.get(playing.size() - 1));
    }
}
