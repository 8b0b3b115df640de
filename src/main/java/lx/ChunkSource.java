package lx;

/**
 * 提供合成好的音频块
 */
public interface ChunkSource {

    /**
     * 获取下一条音频数据
     */
    AudioChunk nextChunk();

    /**
     * 指示是否还有数据
     */
    boolean hasNextChunk();

    /**
     * 是否已经读取到了尾部
     */
    boolean isAtEnd();

    /**
     * 从头开始读取
     */
    void reset();

    /**
     * Empty in BaseSynthesizer.
     */
    void feed(byte[] data);

    void setEnded(boolean ended);

    void flush();
}
