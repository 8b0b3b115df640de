package com.sdk.address.util;

import android.text.TextUtils;

/**
 * 网络故障
 */
public class NetworkErrorUtil {

    public static boolean isNetworkError(Throwable throwable) {
        boolean result = false;
        if (throwable != null) {
            // Only the direct cause is inspected. A network exception thrown at top level, or
            // nested deeper, is not detected.
            Throwable cause = throwable.getCause();
            if (cause != null) {
                String errorInfo = cause.toString();
                if (!TextUtils.isEmpty(errorInfo)) {
                    // Matching is done on the text of the cause. Any exception whose class name or
                    // message contains these names therefore counts as a network error.
                    if (errorInfo.contains("ConnectException")) {
                        result = true;
                    } else if (errorInfo.contains("SocketTimeoutException")) {
                        result = true;
                    } else if (errorInfo.contains("UnknownHostException")){
                        result = true;
                    }
                }
            }
        }

        return result;
    }


}
