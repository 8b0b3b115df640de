package com.didi.sdk.foundation.core.audiorecorder.api;

/**
 * Told the error number when recording fails (5..8 and 15 are start failures).
 */
public interface AudioRecordErrorListener {
    void onAudioRecordError(int errNo);
}
