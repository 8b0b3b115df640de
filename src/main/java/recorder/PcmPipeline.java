package recorder;

import com.didi.sdk.audiorecorder.helper.recorder.modules.PcmRecorder;

import java.io.File;

/** The links of the chain microphone -> encoder -> file writer. */
public interface PcmPipeline {

    /** Takes raw PCM from the microphone. */
    interface Listener extends PcmRecorder.PcmListener {
    }

    interface PcmConsumer {
        void onPcmData(byte[] buffer, int size);
    }

    /** Takes encoded audio. */
    interface Sink {
        void onEncoded(byte[] data, int length);
    }

    /** Gives encoded audio to the attached sink. */
    interface Source {
        void attach(Sink sink);

        /** Detaches the sink; null detaches whichever is attached. */
        void detach(Sink sink);
    }

    /** Told when the writer opens and closes a file. */
    interface Output extends Recorder.CompletionListener {
        void onFileStart(File file);
    }
}
