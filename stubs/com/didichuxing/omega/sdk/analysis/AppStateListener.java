// Stand-in for the analytics SDK's app state listener: told when the app comes to the foreground and goes to the background.
package com.didichuxing.omega.sdk.analysis;

public interface AppStateListener {
    void applicationForegrounded();

    void applicationBackgrounded();
}
