// Stand-in for the logging SDK's write action of a message with format arguments.
package com.didi.sdk.logging.logger2.action;

import java.util.Locale;

public class ArgsLogAction extends LoggerAction {
    public String log;
    public long time;
    public int pid;
    public int tid;
    public String tnm;
    public Object[] args;

    @Override
    public String format() {
        String text = log;
        if (args != null && args.length > 0) {
            try {
                text = String.format(Locale.US, log, args);
            } catch (RuntimeException e) {
                text = log;
            }
        }
        return time + " " + pid + "-" + tid + " " + tnm + " " + header() + text;
    }
}
