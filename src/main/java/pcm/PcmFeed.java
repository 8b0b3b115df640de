package pcm;

/** 16 kHz PCM handed to a recorder from a capture it doesn't own (the IPC recording host). */
public interface PcmFeed {

    /** Where the fed PCM comes from. */
    interface Provider {
    }

    interface Listener {
        void setPcm16kProvider(Provider provider);

        void onPcm16kFeed(byte[] pcm, int length);
    }
}
