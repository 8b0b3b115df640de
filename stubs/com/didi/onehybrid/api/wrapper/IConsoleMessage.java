// Stand-in for the web container SDK's console message: one line that a page wrote to its console.
package com.didi.onehybrid.api.wrapper;

public interface IConsoleMessage {
    String message();

    String sourceId();

    int lineNumber();
}
