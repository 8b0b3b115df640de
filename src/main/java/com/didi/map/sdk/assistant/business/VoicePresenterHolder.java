package com.didi.map.sdk.assistant.business;

/** Holds the voice view's tip, a "key":value JSON fragment sent with a navigation page's request. */
public class VoicePresenterHolder {
    public String tipText;

    public String getTipText() {
        return tipText;
    }
}
