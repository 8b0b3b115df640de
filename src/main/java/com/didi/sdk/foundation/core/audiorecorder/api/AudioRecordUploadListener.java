package com.didi.sdk.foundation.core.audiorecorder.api;

import java.io.File;

/**
 * Told when a finished recording file is ready, and how its upload ended.
 */
public interface AudioRecordUploadListener {
    void onAudioFileReady(File file);

    void onAudioUploadResult(File file, boolean success);
}
