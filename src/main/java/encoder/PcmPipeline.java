package encoder;

/** Links of the 8 kHz encoding chain: PCM in, encoded frames out. */
public interface PcmPipeline {

    /** Takes 8 kHz PCM; only the first length bytes are valid. */
    interface PcmConsumer {
        void onPcm8kFeed(byte[] pcm, int length);
    }

    /** Takes encoded frames. */
    interface Listener {
        void onEncoded(byte[] data, int length);
    }

    interface Encoder {
        void setListener(Listener listener);
    }
}
