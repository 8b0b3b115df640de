package com.didi.sdk.foundation.tts.task;

import com.didi.sdk.foundation.tts.engine.TtsPlayer;
import com.didi.sdk.foundation.tts.queue.Priority;
import com.didi.sdk.foundation.tts.queue.Task;

import eq.TtsTaskCallback;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A text to speak: played through the offline synthesizer ({@link TtsPlayer}); the dispatcher waits
 * until it is spoken, cancelled, or its timeout has passed. Gives back whether it was spoken.
 */
public class TextTask extends Task<String, Boolean> {

    private final String text;
    private volatile CountDownLatch playing;

    public TextTask(Object key, Priority priority, String text, TtsTaskCallback callback, long maxWaitMillis) {
        super(key, priority, text, callback, maxWaitMillis);
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public Boolean execute() throws InterruptedException {
        if (text == null || text.isEmpty() || isCancelled()) {
            return false;
        }
        final boolean[] failed = new boolean[1];
        final CountDownLatch done = new CountDownLatch(1);
        playing = done;
        boolean started = TtsPlayer.INSTANCE.speak(text, getId(), new TtsPlayer.TtsListener() {
            @Override
            public void onStart(int id) {
            }

            @Override
            public void onDone(int id) {
                done.countDown();
            }

            @Override
            public void onError(int id) {
                failed[0] = true;
                done.countDown();
            }
        });
        try {
            if (started && !done.await(getTimeoutMillis() > 0 ? getTimeoutMillis() : Long.MAX_VALUE, TimeUnit.MILLISECONDS)) {
                TtsPlayer.INSTANCE.stop();
                return false;
            }
        } finally {
            playing = null;
        }
        return started && !failed[0] && !isCancelled();
    }

    @Override
    public void cancel() {
        super.cancel();
        if (playing != null) {
            TtsPlayer.INSTANCE.stop();
        }
    }
}
