package com.didi.map.sdk.assistant.ui;

/**
 * A scene in which a page wakes the assistant by itself (route change, destination change),
 * with what it shows and sends while the scene lasts.
 */
public class WakeScene {

    public static final int TYPE_CHANGE_ROUTE = 1;
    public static final int TYPE_CHANGE_DEST = 2;

    public final int type;
    /** Whether the scene speaks a prompt before listening. */
    public final boolean speakScene;
    /** Tip shown while listening. */
    public final String listenTip;
    /** "key":value fragment (no braces) added to the page property sent with each request. */
    public final String jsonContent;

    public WakeScene(int type, boolean speakScene, String listenTip, String jsonContent) {
        this.type = type;
        this.speakScene = speakScene;
        this.listenTip = listenTip;
        this.jsonContent = jsonContent;
    }

    public boolean isChangeRoute() {
        return type == TYPE_CHANGE_ROUTE;
    }

    public boolean isChangeDest() {
        return type == TYPE_CHANGE_DEST;
    }

    public boolean isSpeakScene() {
        return speakScene;
    }

    public String getListenTip() {
        return listenTip;
    }

    public String getJsonContent() {
        return jsonContent;
    }

    @Override
    public String toString() {
        return "WakeScene{type=" + type + ", speakScene=" + speakScene + ", listenTip=" + listenTip + "}";
    }
}
