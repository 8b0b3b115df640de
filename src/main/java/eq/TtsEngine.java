package eq;

import android.content.Context;

import com.didi.sdk.foundation.tts.engine.TtsPlayer;
import com.didi.sdk.foundation.tts.queue.Priority;
import com.didi.sdk.foundation.tts.queue.Task;
import com.didi.sdk.foundation.tts.task.TextTask;

import gq.TaskPool;

/**
 * The speech engine behind TtsManager: texts become {@link TextTask}s in the priority queue
 * ({@link TaskPool}), whose dispatcher plays them one at a time through the offline synthesizer
 * ({@link TtsPlayer}); what the synthesizer reports goes to the one {@link TtsListener}.
 */
public final class TtsEngine {

    private static volatile TtsListener listener;
    private static volatile long maxWaitMillis;
    private static volatile int strategy;
    private static volatile int config;

    private static final TtsCallback RELAY = new TtsCallback() {
        @Override
        public void onStart(int taskId) {
            TtsListener l = listener;
            if (l != null) {
                l.onStart(taskId);
            }
        }

        @Override
        public void onProgress(int taskId, byte[] data, int len) {
            TtsListener l = listener;
            if (l != null) {
                l.onData(taskId, data, len);
            }
        }

        @Override
        public void onFinish(int taskId) {
            onStop(taskId);
        }

        @Override
        public void onStop(int taskId) {
            TtsListener l = listener;
            if (l != null) {
                l.onStop(taskId);
            }
        }

        @Override
        public void onError(int taskId) {
            TtsListener l = listener;
            if (l != null) {
                l.onError(taskId);
            }
        }
    };

    private TtsEngine() {
    }

    /** Gives the synthesizer the application context and starts the queue's dispatcher. */
    public static void init(Context context) {
        if (context != null) {
            TtsPlayer.INSTANCE.setContext(context);
        }
        TtsPlayer.INSTANCE.setListener(RELAY);
        TaskPool.getInstance();
    }

    /** Tasks that waited longer than this many seconds are dropped unplayed (0: no limit). */
    public static void setTime(int seconds) {
        maxWaitMillis = Math.max(0, seconds) * 1000L;
    }

    public static boolean isSpeaking() {
        return TtsPlayer.INSTANCE.isSpeaking();
    }

    public static void setParameter(int type, String value) {
        TtsLog.log("TtsEngine parameter " + type + "=" + value);
    }

    public static void setStrategy(int value) {
        strategy = value;
        TtsLog.log("TtsEngine strategy " + value);
    }

    public static void setConfig(int value) {
        config = value;
        TtsLog.log("TtsEngine config " + value);
    }

    public static void setListener(TtsListener l) {
        listener = l;
    }

    public static int speakText(Object key, Priority priority, TtsTaskCallback callback, String txt, String code, String scene) {
        TtsLog.log("TtsEngine speak [" + priority + "] code=" + code + " scene=" + scene + " strategy=" + strategy + " config=" + config);
        Task<String, Boolean> task = TaskPool.getInstance().submit(new TextTask(key, priority, txt, callback, maxWaitMillis));
        return task == null ? -1 : task.getId();
    }

    /** Speaks the key itself (a text, or what it stands for as a string). */
    public static int speak(Object key, Priority priority, TtsTaskCallback callback) {
        return speakText(key, priority, callback, key == null ? null : String.valueOf(key), null, null);
    }

    public static int speakTextWithCode(Object key, Priority priority, TtsTaskCallback callback, String txt, String code) {
        return speakText(key, priority, callback, txt, code, null);
    }

    public static int playTextWithCode(Object key, Priority priority, TtsTaskCallback callback, String txt, String code) {
        return speakText(key, priority, callback, txt, code, null);
    }

    /** Speaks at once: whatever plays or waits is stopped first. */
    public static int speakDirect(String txt, boolean b, String s, String code, TtsTaskCallback callback) {
        TaskPool.getInstance().stopAllTasks();
        return speakText(txt, Priority.PUSH_MSG_HP, callback, txt, code, s);
    }

    /** Cancels the tasks of this key: a task id, or the key they were queued with. */
    public static int cancel(final Object key) {
        return cancel(key, null);
    }

    /** As {@link #cancel(Object)}, only tasks of this priority (any, when null). */
    public static int cancel(final Object key, final Priority priority) {
        final int[] count = new int[1];
        TaskPool.getInstance().stopTasks(new TaskPool.TaskFilter() {
            @Override
            public boolean matches(Task<?, ?> task) {
                boolean hit = key != null && (TaskPool.sameTag(key, task.hashCode()) || TaskPool.sameTag(key, task.getKey()))
                        && (priority == null || priority == task.getPriority());
                if (hit) {
                    count[0]++;
                }
                return hit;
            }
        });
        return count[0];
    }

    public static void stopAll() {
        TaskPool.getInstance().stopAllTasks();
        TtsPlayer.INSTANCE.stop();
    }

    public static void release() {
        stopAll();
        TaskPool.getInstance().stopThread();
        listener = null;
    }
}
