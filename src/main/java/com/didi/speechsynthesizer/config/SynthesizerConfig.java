package com.didi.speechsynthesizer.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of a synthesizer: engine parameters (e.g. "spd", "vol") and the streaming settings
 * (e.g. "timeout", "tts_speaker_type", "tts_ws_url").
 */
public class SynthesizerConfig {

    private final Map<String, Object> params = new HashMap<>();
    private final Map<String, String> streamConfig = new HashMap<>();

    public Map<String, Object> getParams() {
        return params;
    }

    public Map<String, String> getStreamConfig() {
        return streamConfig;
    }
}
