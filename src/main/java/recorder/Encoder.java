package recorder;

import ig.RecorderContracts;

/** Turns microphone PCM into the bytes the file writer stores. */
public interface Encoder extends RecorderContracts.Recorder, PcmPipeline.Listener, PcmPipeline.Source {
}
