package lx;

/**
 * One piece of synthesized audio. Chunk numbers start at 1; a negative index marks the last chunk.
 */
public class AudioChunk {

    public final byte[] audioData;
    public final int index;
    /** Synthesis progress reported with this chunk. */
    public final int progress;

    public AudioChunk(byte[] audioData, int index, int progress) {
        this.audioData = audioData;
        this.index = index;
        this.progress = progress;
    }
}
