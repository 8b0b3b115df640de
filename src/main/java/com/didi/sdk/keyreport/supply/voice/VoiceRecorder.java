package com.didi.sdk.keyreport.supply.voice;

/** The key-report page's recorder (DriverVoiceRecordCtrl): the driver's voice recorder under the calls it makes. */
public class VoiceRecorder extends DriverVoiceRecorder {

    /** Told when recording starts and, after stopRecording, given the recorded audio. */
    public interface RecordCallback extends DriverVoiceRecorder.Listener {
        void onRecordingStarted();

        @Override
        default void onStart() {
            onRecordingStarted();
        }
    }

    public void setRecordCallback(RecordCallback callback) {
        init(callback);
    }

    public boolean startRecording() {
        return start();
    }
}
