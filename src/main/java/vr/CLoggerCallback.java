package vr;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface CLoggerCallback {

    /**
     * funcName is one of the CLoggerStatus keys, and status is a code from that key's group.
     */
    void onStatus(String funcName, int status);
}
