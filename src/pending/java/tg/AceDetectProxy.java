package tg;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import vg.EventReporter;
import vg.LogUtil;

public class AceDetectProxy extends BaseDetectProxy  {
    public static final String LOG_TAG = "ACEDetectProxy -> ";
    public ig.AudioCallbacks.PcmConsumer pcmConsumer;
    public final TtsBuffer ttsBuffer = new TtsBuffer();
    public qg.TtsClient ttsClient;
    public static final int MAX_NOT_READY_COUNT = 50;

    public final AtomicBoolean aec8kStarted = new AtomicBoolean(false);
    public final AtomicBoolean emptyOutputReported = new AtomicBoolean(false);
    public final AtomicBoolean aec8kErrorReported = new AtomicBoolean(false);
    public final AtomicInteger consecutiveEmptyOutputs = new AtomicInteger(0);
    public final AtomicInteger aec8kNotReadyCount = new AtomicInteger(0);

    public final AtomicBoolean asr16kStarted = new AtomicBoolean(false);
    public final AtomicBoolean asr16kErrorReported = new AtomicBoolean(false);
    public final AtomicInteger detector16kNotReadyCount = new AtomicInteger(0);

    public ig.AudioCallbacks.Pcm16kListener pcm16kListener;

    public AceDetectProxy(Context context) {
        super(context);
    }

    public static TtsBuffer getTtsBuffer(AceDetectProxy proxy) {
        return proxy.ttsBuffer;
    }

    private void resetState() {
        aec8kStarted.set(false);
        emptyOutputReported.set(false);
        aec8kErrorReported.set(false);
        consecutiveEmptyOutputs.set(0);
        aec8kNotReadyCount.set(0);
        asr16kStarted.set(false);
        asr16kErrorReported.set(false);
        detector16kNotReadyCount.set(0);
    }

    @Override
    public void onDetectStop() {
        super.onDetectStop();
        // The TTS connection follows detection. Stopping disconnects, and a later start reconnects
        // the same client.
        if (ttsClient != null) {
            LogUtil.info(LOG_TAG, "onDetectStop, start to disconnect from tts server.");
            ttsClient.disconnect();
        }
    }

    @Override
    public void onDetectStart() {
        super.onDetectStart();
        if (ttsClient != null) {
            LogUtil.info(LOG_TAG, "onDetectStart, start to connect to tts server.");
            ttsClient.connect();
        }
    }

    public void setAsrListener(qg.AsrManager.Listener asrListener) {
        qg.AsrManager.getInstance().setListener(asrListener);
    }

    /**
     * ASR 16k 首次拿到有效输出后上报启动成功（仅一次）。
     */
    public final void reportAsr16kStarted() {
        if (asr16kStarted.compareAndSet(false, true)) {
            EventReporter.reportSuccess(3, 1, 2, "asr_16k");
        }
    }

    /**
     * ASR 16k 不可用时上报 failure（仅一次）。
     */
    public final void reportAsr16kError(String reason) {
        if (asr16kErrorReported.compareAndSet(false, true)) {
            EventReporter.reportFailure(3, 3, 2, "asr_16k", reason, 0);
        }
    }

    public final void checkDetector16kNotReady() {
        if (asr16kErrorReported.get()) {
            return;
        }
        // The counter resets only while state 4 holds. After 50 consecutive not-ready frames the
        // error fires once.
        if (detector16kNotReadyCount.incrementAndGet() >= MAX_NOT_READY_COUNT) {
            reportAsr16kError("detector_not_ready");
        }
    }

    public void connectToTtsServer(String server) {
        LogUtil.info(LOG_TAG, "connectToTtsServer: " + server);
        // The client is created once. Later calls only retarget the server, keeping the listener
        // already set.
        if(ttsClient == null) {
            ttsClient = new qg.TtsClient(server, 6400);
            ttsClient.setListener(new qg.TtsClient.DataListener() {
                @Override
                public void onTtsData(byte[] data, int length) {
                    // TTS audio is buffered only in detect state 4. Data arriving in any other
                    // state is dropped, not queued.
                    if (data != null && data.length > 0 && length > 0) {
                        // 检测器启动时，从tts音存在缓冲区内
                        if (detectState == 4) {
                            TtsBuffer.append(ttsBuffer, data, length);
                        }
                    }
                }
            });
        }else {
            ttsClient.setServer(server);
        }
    }

    /**
     * Reads are synchronized, but the public fields can still be changed without the lock.
     */
    public static class TtsBuffer{

        public List<byte[]> chunks = Collections.synchronizedList(new LinkedList<>());
        public int readIndex = 0;
        public int readOffset = 0;
        public int availableBytes = 0;

        public static void clearBuffer(TtsBuffer ttsBuffer){
            ttsBuffer.clear();
        }

        public static void append(TtsBuffer ttsBuffer, byte[] data, int length) {
            ttsBuffer.add(data, length);
        }

        /**
         * 读取一帧（640 字节）TTS 数据作为参考音频；无数据时返回空帧。
         */
        public synchronized byte[] readFrame() {
            if (availableBytes <= 0) {
                return TtsService.EMPTY_TTS_FRAME;
            }

            // Frames come from a pool, so a caller that keeps a frame holds a pooled array. A null
            // from the pool is treated like an empty buffer.
            byte[] output = vg.ByteArrayPool.obtain(TtsService.TTS_FRAME_SIZE);
            if (output == null) {
                return TtsService.EMPTY_TTS_FRAME;
            }
            int outputOffset = 0;
            // Copies across chunk boundaries until the frame is full or the buffer runs dry. A
            // final short frame keeps zeros only if the pooled array arrives zeroed.
            while (availableBytes > 0 && outputOffset < TtsService.TTS_FRAME_SIZE) {
                byte[] chunk = chunks.get(readIndex);
                int chunkRemaining = chunk.length - readOffset;
                int copyBytes = Math.min(chunkRemaining, TtsService.TTS_FRAME_SIZE - outputOffset);
                System.arraycopy(chunk, readOffset, output, outputOffset, copyBytes);
                outputOffset += copyBytes;
                availableBytes -= copyBytes;

                // A fully consumed chunk advances readIndex, but consumed chunks stay in the list
                // until clear(). Memory therefore grows with all TTS audio received since the last
                // clear.
                if (copyBytes == chunkRemaining) {
                    readIndex++;
                    readOffset = 0;
                } else {
                    readOffset += copyBytes;
                }
            }
            return output;
        }

        public final synchronized void add(byte[] data, int length) {
            chunks.add(data);
            // availableBytes counts the given length, while readFrame copies whole chunk arrays.
            // The two agree only when length equals data.length.
            availableBytes += length;
        }

        public final synchronized void clear() {
            LogUtil.info(LOG_TAG, "clear");
            if (chunks != null) {
                chunks.clear();
            }
            availableBytes = 0;
            readIndex = 0;
            readOffset = 0;
        }
    }

    public final void checkEmptyOutput() {
        if (emptyOutputReported.get()) {
            return;
        }
        // The compareAndSet keeps the report to one even when two threads reach the limit
        // together.
        if (consecutiveEmptyOutputs.incrementAndGet() >= MAX_NOT_READY_COUNT
                && emptyOutputReported.compareAndSet(false, true)) {
            EventReporter.reportFailure(3, 2, 1, "aec_8k", "continuous_empty_output", 0);
        }
    }

    /**
     * AEC 8k 首次输出有效 PCM 后上报启动成功（仅一次）。
     */
    public final void reportAec8kStarted() {
        if (aec8kStarted.compareAndSet(false, true)) {
            EventReporter.reportSuccess(3, 1, 1, "aec_8k");
        }
    }

    public final void reportAec8kError(String reason) {
        if (aec8kErrorReported.compareAndSet(false, true)) {
            EventReporter.reportFailure(3, 3, 1, "aec_8k", reason, 0);
        }
    }

    /**
     * AEC 8k 连续 50 帧未就绪时上报 failure。
     */
    public final void checkAec8kNotReady() {
        if (aec8kErrorReported.get()) {
            return;
        }
        if (aec8kNotReadyCount.incrementAndGet() >= MAX_NOT_READY_COUNT) {
            reportAec8kError("detector_not_ready");
        }
    }

    @Override
    public void onPcm8kFeed(byte[] pcm, int length){
        if(pcmMonitor!=null){
            pcmMonitor.onPcmData(pcm, length);
        }

        if(pcmConsumer==null){
            return;
        }

        // In detect state 4 the mic frame and one TTS reference frame go to the detector. In any
        // other state the raw PCM is passed through and counted toward the not-ready limit.
        if (detectState == 4) {
            aec8kNotReadyCount.set(0);
            try {
                byte[] output = detector.sendData(pcm, ttsBuffer.readFrame(), 2);
                if (output != null && output.length > 0 && pcmConsumer != null) {
                    consecutiveEmptyOutputs.set(0);
                    reportAec8kStarted();
                    pcmConsumer.onPcmData(output, output.length);
                } else {
                    checkEmptyOutput();
                }
                // Returning here skips the raw pass-through. An empty output therefore forwards
                // nothing for this frame.
                return;
            } catch (Exception e) {
                // An exception falls through to the raw pass-through below, so the consumer still
                // gets audio.
                consecutiveEmptyOutputs.set(0);
                reportAec8kError("send_data_exception");
                LogUtil.error(LOG_TAG + "onPcm8kFeed -> sendData failed.", e);
            }
        } else {
            // Any state other than 4 breaks the run of empty outputs, so only consecutive empty
            // outputs in state 4 count.
            consecutiveEmptyOutputs.set(0);
            checkAec8kNotReady();
        }
        if (pcmConsumer != null) {
            pcmConsumer.onPcmData(pcm, length);
        }
    }

    public void clearTtsBuffer() {
        TtsBuffer.clearBuffer(ttsBuffer);
    }

    public void setPcmConsumer(ig.AudioCallbacks.PcmConsumer pcmConsumer) {
        this.pcmConsumer = pcmConsumer;
    }

    /**
     * 16k PCM 经检测器处理后交给监听者；检测器未就绪、输出无效或出错时透传原始数据。
     */
    public void feedPcm16k(byte[] pcm, int length) {
        // Only whole 640-byte frames are handled. Other sizes and a missing listener drop the
        // frame silently.
        if (pcm16kListener == null || pcm == null || length != 640 || pcm.length < length) {
            return;
        }
        byte[] output = pcm;
        int outputLength = length;
        try {
            if (detectState == 4 && detector != null) {
                detector16kNotReadyCount.set(0);
                output = detector.sendData16(pcm, ttsBuffer.readFrame(), 2);
                // A null output or one of the wrong size is reported once. The raw frame is
                // forwarded in its place, keeping the listener's stream continuous.
                if (output == null || output.length != 640) {
                    reportAsr16kError("invalid_output");
                    output = pcm;
                } else {
                    reportAsr16kStarted();
                    outputLength = output.length;
                }
            } else {
                checkDetector16kNotReady();
            }
        } catch (Throwable e) {
            output = pcm;
            reportAsr16kError("send_data16_exception");
            LogUtil.error(LOG_TAG + "onPcm16kFeed -> sendData16 failed.", e);
        }
        pcm16kListener.onPcm16kFeed(output, outputLength);
    }

    public void setPcm16kListener(ig.AudioCallbacks.Pcm16kListener pcm16kListener) {
        this.pcm16kListener = pcm16kListener;
    }

    @Override
    public void start() {
        // One-shot flags and counters are cleared before each start, so every session can report
        // success and failure once.
        resetState();
        super.start();
    }

}
