package com.didi.map.sdk.assistant.business;

/**
 * What the voice assistant says: a text to speak, or a bundled sound (an asset path) to play.
 */
public class TtsText {
    private final int type;
    private String text;
    private final String audioPath;
    private final String scene;
    private boolean useAudio;

    public TtsText(int type, String text, String audioPath, String scene) {
        this.type = type;
        this.text = text;
        this.audioPath = audioPath;
        this.scene = scene;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public String getScene() {
        return scene;
    }

    /** Plays the sound at the audio path instead of speaking the text. */
    public void setUseAudio(boolean useAudio) {
        this.useAudio = useAudio;
    }

    /** True when set, or when there is no text but a sound. */
    public boolean isUseAudio() {
        return useAudio || ((text == null || text.isEmpty()) && audioPath != null && !audioPath.isEmpty());
    }
}
