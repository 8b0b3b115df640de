package com.didi.sdk.foundation.core.audiorecorder.api;

/**
 * Told when the recording starts, pauses, resumes or stops.
 */
public interface AudioRecordStateListener {
    void onAudioRecordStart();

    void onAudioRecordPause();

    void onAudioRecordResume();

    void onAudioRecordStop();
}
