// Stand-in for the safety OneSDK's preview-callback states: no frames, frames, or one last frame.
package com.didi.safety.onesdk;

public enum PreviewCallbackStatus {
    CALLBACK_NO,
    CALLBACK_YES,
    CALLBACK_LAST
}
