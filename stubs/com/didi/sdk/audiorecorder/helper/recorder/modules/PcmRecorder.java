// Stand-in for the audio recorder SDK's microphone PCM source contract: started and stopped by the recorder, reporting its state.
package com.didi.sdk.audiorecorder.helper.recorder.modules;

public interface PcmRecorder {

    /** Told of each state change of the source (e.g. "recording", "stopped") with its error code, 0 for none. */
    interface OnUploadStateListener {
        void onUploadState(String state, int errCode);
    }

    void setOnUploadStateListener(OnUploadStateListener listener);

    void start();

    void stop();

    boolean isStarted();
}
