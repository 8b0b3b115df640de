package lx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.didi.speechsynthesizer.config.SynthesizerConfig;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.io.FileOutputStream;
import java.util.Set;
import java.util.TreeSet;

import vx.SynthesisWorker;

public class TextSpeaker extends BaseSynthesizer {

    // 输入文本
    public String text;
    public Handler handler;
    public int maxIndex;
    public SynthesisWorker worker;
    public static FileOutputStream logStream;

    public TextSpeaker(Context context, SynthesizerConfig config) {
        super(context, config);
    }

    /**
     * Reports every chunk to the listener first; a negative index marks the last chunk and is
     * stored under its absolute value. With autoPlay off the key is kept with a null value, so
     * findFirstGap still counts it but hasNextChunk and nextChunk see nothing.
     */
    private void storeChunk(AudioChunk chunk) {
        listener.onAudioData(this, chunk.audioData, chunk.index < 0, 0);
        synchronized (chunks) {
            // 非自动播放模式下不缓存此数据
            chunks.put(Math.abs(chunk.index), !autoPlay ? null : chunk);
        }

        // Outside autoPlay, handler message 1 is sent after each chunk until the last one has
        // arrived.
        if (!autoPlay && !ended) {
            // 非自动播放且未结束时通知处理下一段
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void cancel() {
        SynthesisWorker worker = this.worker;
        if (worker != null) {
            worker.cancel();
        }
    }

    @Override
    public void synthesize(String text, String utteranceId) {
        speak(text);
    }

    @Override
    public void synthesizeSegment(String utteranceId, boolean silence, String text) {

    }

    @Override
    public void setRequestId(int requestId) {

    }

    public void setText(String text) {
        this.text = text;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Example: chunks 1, 2 and -3 leave maxIndex at 3 and ended true. A late positive index never
     * lowers maxIndex.
     */
    public final void updateIndex(AudioChunk chunk) {
        if (chunk.index < 0) {
            // 负数序号表示最后一段
            maxIndex = -chunk.index;
            ended = true;

            // Status 0 with an empty message is sent once, when the last chunk arrives.
            listener.onStatus(this, 0, "");
        } else if (chunk.index > maxIndex) {
            maxIndex = chunk.index;
        }
    }

    /**
     * 重置状态后开始合成文本，合成过程是异步的
     */
    public void speak(String text) {
        reset();
        ensureWorker();
        worker.setText(text);
        worker.start();
    }

    @SuppressLint("NewApi")
    public void onChunk(AudioChunk chunk) {
        SpeechLogger.logI("get audio data length: " + chunk.audioData.length);

        int newProgress = chunk.progress;
        SpeechLogger.logV("new_progress_callback: " + newProgress);
        listener.onProgress(this, newProgress);

        updateIndex(chunk);
        storeChunk(chunk);
    }

    public String getText() {
        return text;
    }

    /**
     * 找出从1开始第一个缺失的块号
     */
    public int findFirstGap(Set<Integer> progress) {
        TreeSet<Integer> set = new TreeSet<>();
        if (progress != null) {
            set.addAll(progress);
        }
        synchronized (chunks) {
            for (int i = 0; i < chunks.size(); i++) {
                int key = chunks.keyAt(i);
                set.add(key);
            }
        }
        int first = 1;

        for (Integer i : set) {
            if (first == i) {
                first++;
            } else {
                break;
            }
        }

        return first;
    }

    @Override
    public AudioChunk nextChunk() {
        // Reading and advancing chunkIndex stay under the same lock that storeChunk uses for
        // writing.
        synchronized (chunks) {
            if (hasNextChunk()) {
                AudioChunk chunk = chunks.get(chunkIndex + 1);
                chunkIndex++;
                // When the cache runs out before the last chunk, handler message 1 is sent to ask
                // for more.
                if (!hasNextChunk() && !ended) {
                    // 缓存已读完且未结束时，请求更多数据
                    handler.sendEmptyMessage(1);
                }
                return chunk;
            }
        }
        return null;
    }

    /**
     * Builds the worker once and resets it on later calls, so a single SynthesisWorker stays bound
     * to this speaker.
     */
    public final void ensureWorker() {
        SynthesisWorker worker = this.worker;
        if (worker == null) {
            this.worker = new SynthesisWorker(context, config, this, listener);
        } else {
            worker.reset();
        }
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public boolean isAtEnd() {
        // True only when the last chunk has arrived and reading has reached the end of the
        // unbroken run starting at 1. Example: keys 1 to 3 and chunkIndex 3 give true.
        return ended && chunkIndex == findFirstGap(null) - 1;
    }

    @Override
    public void reset() {
        maxIndex = 0;
        super.reset();
    }
}
