package lx;

/**
 * A text-to-speech synthesizer driven by text or text segments; results go to its SynthesisListener.
 */
public interface Synthesizer {

    void setAutoPlay(boolean autoPlay);

    int prepare(boolean doSpeak);

    /** The source of cached audio chunks, or null when the synthesizer keeps none. */
    ChunkSource getChunkSource();

    int sendCommand(String command);

    void synthesize(String text, String utteranceId);

    void synthesizeSegment(String utteranceId, boolean silence, String text);

    void synthesizeSegment(String utteranceId, boolean silence, String start, String end, String message);

    void setRequestId(int requestId);

    void setListener(SynthesisListener listener);

    int getStatus();

    void cancel();

    void reset();

    void release();
}
