package com.didi.map.sdk.assistant.orange;

/** A presenter that knows whether the soft keyboard is up on its page. */
public interface KeyboardStateProvider {

    boolean isKeyboardShowing();
}
