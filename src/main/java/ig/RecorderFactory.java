package ig;

import com.didi.sdk.audiorecorder.helper.recorder.modules.DefaultPcmRecorder;
import com.didi.sdk.audiorecorder.helper.recorder.modules.PcmRecorder;

import ipc.RecorderConfig;

public class RecorderFactory {
    /**
     * The config is ignored; every call returns a new DefaultPcmRecorder.
     */
    public PcmRecorder createRecorder(RecorderConfig recorderConfig) {
        return new DefaultPcmRecorder();
    }
}
