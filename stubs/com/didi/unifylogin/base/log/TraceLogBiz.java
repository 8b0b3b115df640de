// Stand-in for the sign-in base SDK's trace log: each line goes to the Android log and to the host's log listener.
package com.didi.unifylogin.base.log;

import android.util.Log;

import com.didi.unifylogin.base.api.BaseListenerContainer;

public class TraceLogBiz {

    private static final TraceLogBiz INSTANCE = new TraceLogBiz();

    public static TraceLogBiz getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i("TraceLogBiz", String.valueOf(message));
        LogListener listener = BaseListenerContainer.getLogListener();
        if (listener != null) {
            listener.onLog(message);
        }
    }
}
