// Stand-in for the speech-detect SDK's logger (outside code): writes to logcat.
package com.xiaoju.speechdetect.framework.utils;

import android.util.Log;

public class SpeechLogger {

    private static final String TAG = "SpeechDetect";

    public static void logV(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void logD(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logI(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logW(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void logE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
