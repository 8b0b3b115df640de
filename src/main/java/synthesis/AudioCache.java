package synthesis;

/** Synthesized audio waiting for the player (speech.stream.StreamQueueCache, StreamSynthesizer). */
public interface AudioCache {

    void addPackage(byte[] audio);

    /** True: the synthesis sent its last audio; false: more is coming (appended text). */
    void setLastPackageReceived(boolean lastPackageReceived);

    boolean hasMore();

    void clear();

    /** All audio of the finished synthesis has been taken. */
    boolean isAtEnd();

    void reset();

    /** The next packet, or null when none is ready. */
    AudioPacket poll();
}
