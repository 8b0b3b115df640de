package pcm;

import ig0.AlgorithmContracts;

/** The shared capture (audiorecord.AudioRecorder): PCM goes to every listener; fed PCM when not recording. */
public interface PcmHub {

    interface AlgorithmBridge {
        void addListener(AlgorithmContracts.PcmFeed listener);

        void removeListener(AlgorithmContracts.PcmFeed listener);

        void feed(byte[] buffer, int length);
    }
}
