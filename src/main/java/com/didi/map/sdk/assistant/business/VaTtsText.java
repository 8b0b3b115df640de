package com.didi.map.sdk.assistant.business;

/**
 * A voice assistant reply, which may be marked to play even over other speech.
 */
public class VaTtsText extends TtsText {
    private boolean forcePlay;

    public VaTtsText(int type, String text, String audioPath, String scene) {
        super(type, text, audioPath, scene);
    }

    public void setForcePlay(boolean forcePlay) {
        this.forcePlay = forcePlay;
    }

    public boolean isForcePlay() {
        return forcePlay;
    }
}
