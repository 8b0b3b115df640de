package recorder;

import com.didi.sdk.audiorecorder.helper.recorder.modules.PcmRecorder;

import ipc.RecorderConfig;

/** Makes the microphone source of a recorder. */
public class RecorderFactory {

    private final ig.RecorderFactory factory = new ig.RecorderFactory();

    public PcmRecorder create(RecorderConfig config) {
        return factory.createRecorder(config);
    }
}
