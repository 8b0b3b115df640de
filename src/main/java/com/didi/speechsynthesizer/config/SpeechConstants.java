package com.didi.speechsynthesizer.config;

public class SpeechConstants {

    /** Asset / files-dir names of the offline TTS models. */
    public static final String TTS_SPEECH_MODLE = "speech_chn_didi";
    public static final String TTS_TEXT_MODLE = "text_hts_didi.dat";

    /** Speech model path the engine was last initialised with. */
    public static String TTS_SPEECH_PATH = "/tts/speech_chn_didi";

    /** Timeouts (ms) of the synthesizer's HTTP client. */
    public static final int DEFAULT_CONNECTION_TIMEOUT = 10 * 1000;
    public static final int DEFAULT_SO_TIMEOUT = 10 * 1000;
}
