package com.sdk.address.util;

/** Tells network failures (no connection, timeout, unknown host) from server errors. */
public class ErrorUtil {

    /** True when the error, or the error it wraps, is a network failure; null is not. */
    public static boolean isNetworkError(Throwable e) {
        if (e == null) {
            return false;
        }
        return AddressUtil.isNetworkException(e) || AddressUtil.isNetworkException(e.getCause());
    }

    public static boolean isNetError(Throwable e) {
        return isNetworkError(e);
    }
}
