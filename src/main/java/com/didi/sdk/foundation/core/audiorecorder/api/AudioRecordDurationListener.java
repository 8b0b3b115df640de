package com.didi.sdk.foundation.core.audiorecorder.api;

/**
 * Told the recorded length, in seconds, every second while recording.
 */
public interface AudioRecordDurationListener {
    void onAudioRecordDuration(long durationS);
}
