package com.didi.speech.res.store;

import android.content.Context;
import android.content.SharedPreferences;

import utils.GsonUtils;

/** Keeps each resource type's record as JSON in SharedPreferences. */
public class SpeechResSP {
    public static final SpeechResSP instance = new SpeechResSP();

    private static final String SP_NAME = "speech_res";
    private static final String KEY_TTS = "tts_";
    private static final String KEY_ASSISTANT = "assistant_";

    private SharedPreferences prefs;

    private SpeechResSP() {
    }

    public static SpeechResSP get() {
        return instance;
    }

    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public TTSRes getTtsRes(String resType) {
        TTSRes res = GsonUtils.fromJson(read(KEY_TTS + resType), TTSRes.class);
        return res == null ? new TTSRes() : res;
    }

    public void saveTtsRes(String resType, TTSRes res) {
        write(KEY_TTS + resType, GsonUtils.toJson(res));
    }

    public AssistantRes getAssistantRes(String resType) {
        AssistantRes res = GsonUtils.fromJson(read(KEY_ASSISTANT + resType), AssistantRes.class);
        return res == null ? new AssistantRes() : res;
    }

    public void saveAssistantRes(String resType, AssistantRes res) {
        write(KEY_ASSISTANT + resType, GsonUtils.toJson(res));
    }

    private String read(String key) {
        return prefs == null ? null : prefs.getString(key, null);
    }

    private void write(String key, String json) {
        if (prefs != null) {
            prefs.edit().putString(key, json).apply();
        }
    }
}
