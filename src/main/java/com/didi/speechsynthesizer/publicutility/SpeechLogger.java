package com.didi.speechsynthesizer.publicutility;

import android.util.Log;

/**
 * Log lines of the synthesizer: written to logcat and passed to the listener registered on
 * {@link TtsLogProxy}, if any.
 */
public class SpeechLogger {

    public static final String TAG = "SpeechSynthesizer";

    public static void logV(String msg) {
        log(Log.VERBOSE, TAG, msg);
    }

    public static void logD(String msg) {
        log(Log.DEBUG, TAG, msg);
    }

    public static void logD(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void logI(String msg) {
        log(Log.INFO, TAG, msg);
    }

    public static void logI(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void logW(String msg) {
        log(Log.WARN, TAG, msg);
    }

    public static void logE(String msg) {
        log(Log.ERROR, TAG, msg);
    }

    private static void log(int priority, String tag, String msg) {
        String line = msg == null ? "null" : msg;
        String t = tag == null ? TAG : tag;
        Log.println(priority, t, line);
        TtsLogProxy.LogListener listener = TtsLogProxy.getInstance().getLogProxy();
        if (listener != null) {
            listener.onLog(t, line);
        }
    }
}
