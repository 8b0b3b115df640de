// Stand-in for the logging SDK's formatted log line: the message with its process, thread and time.
package com.didi.sdk.logging.logger2.action;

import com.didi.sdk.logging.Level;

public class WriteFormatAction extends LoggerAction {
    public final String log;
    public int pid = android.os.Process.myPid();
    public int tid = android.os.Process.myTid();
    public String tnm = Thread.currentThread().getName();
    public long time = System.currentTimeMillis();

    public WriteFormatAction(Level level, String tag, String log) {
        super(Action.WRITE_FORMAT, level, tag, log);
        this.log = log;
    }
}
