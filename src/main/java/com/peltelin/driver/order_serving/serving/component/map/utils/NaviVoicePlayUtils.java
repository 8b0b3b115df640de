package com.peltelin.driver.order_serving.serving.component.map.utils;

import com.didi.sdk.business.api.TtsManager;

import h0.VoicePrompt;

/** Speaks the navigation's voice prompts through the app's TTS; a prompt the navigation marks urgent goes first. */
public final class NaviVoicePlayUtils {

    public static final int PRIORITY_NAVI = 2;
    public static final int PRIORITY_NAVI_URGENT = 3;

    private NaviVoicePlayUtils() {
    }

    public static void play(VoicePrompt prompt) {
        if (prompt == null || prompt.text == null || prompt.text.isEmpty()) {
            return;
        }
        TtsManager.getInstance().speak(prompt.text, prompt.isIncreasePriority ? PRIORITY_NAVI_URGENT : PRIORITY_NAVI);
    }
}
