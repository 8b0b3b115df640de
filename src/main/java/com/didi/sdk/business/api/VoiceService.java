package com.didi.sdk.business.api;

import android.text.TextUtils;
import android.util.Log;

/** Speaks texts for the app, at a priority and, for messages, with the message id and its statistics. */
public final class VoiceService {

    private static final String TAG = "VoiceService";
    private static final VoiceService INSTANCE = new VoiceService();

    private VoiceService() {
    }

    public static VoiceService getInstance() {
        return INSTANCE;
    }

    /** Speaks a text at the given priority; returns the task id, or 0 for an empty text. */
    public int speak(String text, @TtsService.PriorityLevel int priority) {
        return speakWithStats(text, priority, null, null, null);
    }

    /**
     * Speaks a message text; a null priority means push-message priority (1). The message id and its
     * statistics are logged with the task id.
     */
    public int speakWithStats(String text, Integer priority, TtsService.SpeakCallback callback,
                              String msgId, String statisticsContent) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        int level = priority == null ? 1 : priority;
        int taskId = TtsService.getInstance().speakText(msgId, level, callback, text, null);
        if (!TextUtils.isEmpty(msgId) || !TextUtils.isEmpty(statisticsContent)) {
            Log.i(TAG, "task " + taskId + " msg " + msgId + " stats " + statisticsContent);
        }
        return taskId;
    }
}
