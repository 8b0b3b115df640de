package lx;

import android.content.Context;
import android.util.SparseArray;

import com.didi.speechsynthesizer.config.SynthesizerConfig;

/**
 * 文本转语音合成器的基类
 */
public abstract class BaseSynthesizer implements
        Synthesizer, ChunkSource {

    public static boolean enabled = true;
    public SynthesizerConfig config;
    public SynthesisListener listener;
    public SparseArray<AudioChunk> chunks;
    public int chunkIndex;

    /**
     * 是否已收到最后一段数据
     */
    public boolean ended;

    /**
     * 自动播放模式
     * 自动模式下缓存合成的音频，供 nextChunk() 读取
     */
    public boolean autoPlay = false;
    public Context context;

    /**
     * reset runs before the fields are assigned, so chunks is never null after construction.
     */
    public BaseSynthesizer(Context context, SynthesizerConfig config) {
        reset();
        this.context = context;
        this.config = config;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public int prepare(boolean doSpeak) {
        return 0;
    }

    @Override
    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    /**
     * Always null in this class.
     */
    @Override
    public ChunkSource getChunkSource() {
        return null;
    }

    @Override
    public boolean hasNextChunk() {
        // Chunk numbers start at 1, so after a reset chunkIndex 0 points before the first chunk.
        synchronized (chunks) {
            return chunks.get(chunkIndex + 1) != null;
        }
    }

    @Override
    public int sendCommand(String command) {
        return 0;
    }

    @Override
    public void flush() {
    }

    @Override
    public void feed(byte[] data) {
    }

    /**
     * Drops the end and message arguments and calls the three-argument form.
     */
    @Override
    public void synthesizeSegment(String utteranceId, boolean silence, String start, String end, String message) {
        synthesizeSegment(utteranceId, silence, start);
    }

    @Override
    public void release() {

    }

    @Override
    public void setListener(SynthesisListener listener) {
        this.listener = listener;
    }

    /**
     * The same chunks object is cleared instead of replaced, so threads that lock on it keep using
     * the same monitor.
     */
    @Override
    public void reset() {
        chunkIndex = 0;
        ended = false;
        if (chunks == null) {
            chunks = new SparseArray<>();
        } else {
            synchronized (chunks) {
                chunks.clear();
            }
        }
    }
}
