// Stand-in for the logging SDK's action that flushes the native (mmap) buffer; it writes no line of its own.
package com.didi.sdk.logging.logger2.action;

public class NativeLogAction extends LoggerAction {
    @Override
    public String format() {
        return null;
    }
}
