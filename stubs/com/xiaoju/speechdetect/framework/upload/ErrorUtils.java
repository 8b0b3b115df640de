// Stand-in for the speech-detect SDK's error-upload helper (outside code): a throwable's stack trace as text.
package com.xiaoju.speechdetect.framework.upload;

import android.util.Log;

public class ErrorUtils {

    public static String getStackTrace(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
