package eq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.business.api.TtsService;
import com.didi.sdk.foundation.tts.engine.PlaybackCoordinator;
import com.didi.sdk.foundation.tts.engine.TextToSpeechSynthesizer;
import com.didi.sdk.foundation.tts.engine.TtsPlayer;
import com.didi.sdk.foundation.tts.queue.Priority;
import com.didi.sdk.foundation.tts.queue.Task;
import com.didi.sdk.foundation.tts.task.TextTask;
import com.didi.speechsynthesizer.SpeechSynthesizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import gq.TaskDispatcher;
import gq.TaskPool;
import ttscore.StreamListener;

@RunWith(RobolectricTestRunner.class)
public class TtsManagerTest {

    /** Records every event as "kind:id". */
    static final class Events implements TtsService.SpeakCallback, TtsService.SpeechListener {
        final List<String> seen = new CopyOnWriteArrayList<>();

        @Override public void onStart(int taskId) { seen.add("start:" + taskId); }
        @Override public void onComplete(int taskId) { seen.add("complete:" + taskId); }
        @Override public void onCancel(int taskId) { seen.add("cancel:" + taskId); }
        @Override public void onProgress(int index) { }
        @Override public void onData(int taskId, byte[] data, int samples) { seen.add("data:" + taskId); }
        @Override public void onPause(int taskId) { }
        @Override public void onResume(int taskId) { }
        @Override public void onStop(int taskId) { seen.add("stop:" + taskId); }
        @Override public void onError(int result) { seen.add("error:" + result); }

        void await(String event) throws InterruptedException {
            for (int i = 0; i < 300 && !seen.contains(event); i++) {
                Thread.sleep(20);
            }
            assertTrue(event + " in " + seen, seen.contains(event));
        }
    }

    /** A task that plays until it is released: like a player, it stops a moment after its cancel. */
    static final class HoldTask extends Task<String, Boolean> {
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);

        HoldTask(Priority priority) {
            super(null, priority, "hold", null, 0);
        }

        @Override
        public Boolean execute() throws InterruptedException {
            started.countDown();
            return release.await(5, TimeUnit.SECONDS);
        }
    }

    /** The queue is one per process: speech left by an earlier test class must not hold it. */
    @Before
    public void emptyTheQueue() {
        TaskPool.getInstance().stopAllTasks();
    }

    /**
     * Starts the app-wide queue's dispatcher anew and ends the old ones: a dispatcher asked to quit while
     * a task plays swallows the interrupt and would go on taking this queue's tasks.
     */
    public static void restartQueue() throws InterruptedException {
        TaskPool.getInstance().restartThread();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            while (t instanceof TaskDispatcher && ((TaskDispatcher) t).quitRequested && t.isAlive()) {
                t.interrupt();
                t.join(100);
            }
        }
    }

    /** The registered speech service queues the text, the synthesizer speaks it, caller and listeners hear of it. */
    @Test
    public void registeredServiceSpeaksThroughTheQueueAndSynthesizer() throws InterruptedException {
        TtsService tts = TtsService.getInstance();
        assertTrue(tts instanceof TtsManager);
        Events listener = new Events();
        Events callback = new Events();
        tts.addListener(listener);
        try {
            int id = tts.speakText("nav", 2, callback, "前方两百米右转", null);
            callback.await("complete:" + id);
            assertEquals("start:" + id, callback.seen.get(0));
            listener.await("stop:" + id);
            assertTrue(listener.seen.contains("start:" + id));
            assertTrue(listener.seen.contains("data:" + id));
            assertTrue(SpeechSynthesizer.spoken().contains("前方两百米右转"));
        } finally {
            tts.removeListener(listener);
        }
    }

    /** Signing out stops what is being spoken: its caller hears it cancelled. */
    @Test
    public void logoutStopsSpeech() throws InterruptedException {
        TtsService tts = TtsService.getInstance();
        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000000", "ticket", "42", "260"));
        Events callback = new Events();
        int id = tts.speakText(null, 3, callback, "乘客已上车请系好安全带乘客已上车请系好安全带乘客已上车", null);
        callback.await("start:" + id);
        DriverSession.getInstance().logout();
        callback.await("cancel:" + id);
        assertFalse(callback.seen.contains("complete:" + id));
    }

    /**
     * The priority table: while a navigation prompt plays, a manual one is dropped, a push message
     * waits, and an order prompt interrupts it and plays before the waiting one.
     */
    @Test
    public void priorityTableDecidesInterruptQueueOrDrop() throws InterruptedException {
        TaskPool pool = TaskPool.getInstance();
        // the pool is app-wide: prompts that earlier tests' flows left queued would play first,
        // and an earlier sign-out may have stopped its dispatcher
        pool.stopAllTasks();
        restartQueue();
        HoldTask navi = new HoldTask(Priority.NAVI);
        pool.submit(navi);
        assertTrue(navi.started.await(10, TimeUnit.SECONDS));

        HoldTask manual = new HoldTask(Priority.MANUAL);
        pool.submit(manual);
        assertFalse(pool.getAllTasks().contains(manual));
        HoldTask push = new HoldTask(Priority.PUSH_MSG);
        pool.submit(push);
        assertTrue(pool.getAllTasks().contains(push));
        HoldTask order = new HoldTask(Priority.ORDER);
        pool.submit(order);
        assertTrue(navi.isCancelled());
        // the interrupted prompt stops once the order prompt is queued
        navi.release.countDown();

        assertTrue(order.started.await(10, TimeUnit.SECONDS));
        assertEquals(1, push.started.getCount());
        order.release.countDown();
        assertTrue(push.started.await(10, TimeUnit.SECONDS));
        push.release.countDown();
        assertEquals(1, manual.started.getCount());
    }

    /** A text may wait 0.6 s a character; a task without text gets the long default. */
    @Test
    public void timeoutFollowsTextLength() {
        TaskPool pool = TaskPool.getInstance();
        HoldTask hold = new HoldTask(Priority.PUSH_MSG_HP);
        pool.submit(hold);
        try {
            TextTask text = new TextTask(null, Priority.PUSH_MSG, "0123456789", null, 0);
            TextTask none = new TextTask(null, Priority.PUSH_MSG, null, null, 0);
            pool.submit(text);
            pool.submit(none);
            assertEquals(6000, text.getTimeoutMillis());
            assertEquals(30000L * 1000, none.getTimeoutMillis());
            pool.stopAllTasks();
        } finally {
            hold.release.countDown();
        }
    }

    /** Stream speech is refused (-2) while a queued task plays, and runs once the queue is idle. */
    @Test
    public void streamWaitsForNormalSpeech() throws InterruptedException {
        HoldTask hold = new HoldTask(Priority.NAVI);
        TaskPool.getInstance().submit(hold);
        assertTrue(hold.started.await(3, TimeUnit.SECONDS));
        final List<String> seen = new CopyOnWriteArrayList<>();
        StreamListener listener = new StreamListener() {
            @Override public void onTtsPlayStart(int taskId) { seen.add("start:" + taskId); }
            @Override public void onTtsPlayComplete(int taskId) { seen.add("complete:" + taskId); }
            @Override public void onTtsPlayInterrupt(int taskId) { seen.add("interrupt:" + taskId); }
            @Override public void onTtsPlayError(int taskId) { seen.add("error:" + taskId); }
        };
        assertEquals(-2, PlaybackCoordinator.INSTANCE.startStream("你好", false, "s1", "u1", listener));
        hold.release.countDown();
        int id = -2;
        for (int i = 0; i < 100 && id == -2; i++) {
            Thread.sleep(20);
            id = PlaybackCoordinator.INSTANCE.startStream("你好", false, "s1", "u1", listener);
        }
        assertTrue(id > 0);
        PlaybackCoordinator.INSTANCE.appendStream(id, "，我在");
        PlaybackCoordinator.INSTANCE.finishStream(id);
        assertEquals(java.util.Arrays.asList("start:" + id, "complete:" + id), seen);
    }

    /** A busy synthesizer (2003) is cancelled and the new text is played on the one retry. */
    @Test
    public void busySynthesizerIsCancelledAndRetriedOnce() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        TextToSpeechSynthesizer synthesizer = new TextToSpeechSynthesizer(app);
        final CountDownLatch firstDone = new CountDownLatch(1);
        final CountDownLatch secondDone = new CountDownLatch(1);
        assertTrue(synthesizer.speak("一二三四五六七八九十", 1, listener(firstDone)));
        assertTrue(synthesizer.speak("好的", 2, listener(secondDone)));
        assertTrue(firstDone.await(1, TimeUnit.SECONDS));
        assertTrue(secondDone.await(3, TimeUnit.SECONDS));
        assertTrue(SpeechSynthesizer.spoken().contains("好的"));
        synthesizer.release();
    }

    private static TtsPlayer.TtsListener listener(final CountDownLatch done) {
        return new TtsPlayer.TtsListener() {
            @Override public void onStart(int id) { }
            @Override public void onDone(int id) { done.countDown(); }
            @Override public void onError(int id) { }
        };
    }
}
