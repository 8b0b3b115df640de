// Stand-in for the logging SDK's write action of a plain message.
package com.didi.sdk.logging.logger2.action;

public class SimpleLogAction extends LoggerAction {
    public String log;

    @Override
    public String format() {
        return header() + log;
    }
}
