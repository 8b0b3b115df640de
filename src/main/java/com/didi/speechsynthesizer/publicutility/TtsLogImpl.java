package com.didi.speechsynthesizer.publicutility;

import logging.AbsLogger;

public class TtsLogImpl extends AbsLogger {


    @Override
    public void logMsg(String tag, String msg) {
        // The built string is discarded; only the listener receives the tag and message.
        new StringBuilder().append("tag:").append(tag).append(",").append("msg:").append(msg);
        TtsLogProxy.LogListener listener = TtsLogProxy.getInstance().getLogProxy();
        if (listener != null) {
            listener.onLog(tag, msg);
        }
    }

}
