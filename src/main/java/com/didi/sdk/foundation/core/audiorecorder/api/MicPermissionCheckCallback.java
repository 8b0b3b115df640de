package com.didi.sdk.foundation.core.audiorecorder.api;

/**
 * The result of a microphone permission check or request.
 */
public interface MicPermissionCheckCallback {
    void onPermissionGranted();

    void onPermissionDenied();
}
