// Stand-in for the audio recorder SDK's microphone PCM source contract: started and stopped by the recorder, reporting its state.
package com.didi.sdk.audiorecorder.helper.recorder.modules;

import ig.RecorderContracts;

public interface PcmRecorder extends RecorderContracts.Recorder, RecorderContracts.ErrorCodeAware {

    /** Told of each state change of the source (e.g. "read_error") with its error code, 0 for none. */
    interface OnUploadStateListener {
        void onUploadState(String state, int errCode);
    }

    /** Told when the source starts or stops giving silent (all-zero) PCM. */
    interface SilenceListener {
        void onSilenceChanged(boolean silence);
    }

    /** Gets each PCM buffer read from the source; only the first length bytes are valid. */
    interface PcmListener {
        void onPcm(byte[] pcm, int length);
    }

    void setOnUploadStateListener(OnUploadStateListener listener);

    void setSilenceListener(SilenceListener listener);

    void addPcmListener(PcmListener listener);

    void removePcmListener(PcmListener listener);
}
