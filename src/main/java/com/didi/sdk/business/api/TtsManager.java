package com.didi.sdk.business.api;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a queue of prompts: a raw sound (an Integer resource id, 0 meaning none) and texts, which are
 * spoken through the {@link TtsService}.
 */
public final class TtsManager {

    private static final String TAG = "TtsManager";
    private static final TtsManager INSTANCE = new TtsManager();

    private TtsManager() {
    }

    public static TtsManager getInstance() {
        return INSTANCE;
    }

    /** Speaks a text at the given priority; returns the task id. */
    public int speak(String text, @TtsService.PriorityLevel int priority) {
        return TtsService.getInstance().speakText(null, priority, null, text, null);
    }

    /**
     * Plays the items in order: each sound resource first, then the texts joined into one spoken
     * task. Returns the id of that task (0 when there is no text).
     */
    public int play(List<Object> items, @TtsService.PriorityLevel int priority) {
        if (items == null) {
            return 0;
        }
        List<String> texts = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof Integer) {
                playSound((Integer) item);
            } else if (item != null) {
                texts.add(String.valueOf(item));
            }
        }
        if (texts.isEmpty()) {
            return 0;
        }
        return speak(String.join(" ", texts), priority);
    }

    private void playSound(int resId) {
        if (resId == 0) {
            return;
        }
        Context context = BusinessContext.getInstance().getAppContext();
        if (context == null) {
            return;
        }
        try {
            MediaPlayer player = MediaPlayer.create(context, resId);
            if (player == null) {
                Log.w(TAG, "no sound " + resId);
                return;
            }
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        } catch (RuntimeException e) {
            Log.w(TAG, "sound " + resId + " failed", e);
        }
    }
}
