package speech.stream;

import android.content.Context;

import com.didi.speechsynthesizer.config.SynthesizerConfig;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;
import com.xiaoju.didispeech.jni.ResampleJni;

import synthesis.AudioCache;
import synthesis.AudioCallback;
import synthesis.AudioPacket;
import synthesis.StreamController;
import synthesis.SynthesizerTask;

import engine.EngineConfig;
import engine.SynthesizerApi;

public class StreamSynthesizer implements StreamController, AudioCache, SynthesizerApi {

    public final SynthesizerTask task;
    public ResampleJni resampler;
    public int taskId;
    public final AudioCache streamCache = new StreamQueueCache();
    public final int[] resampleCount = new int[1];

    public AudioCallback callback ;
    public boolean autoPlay;
    public StreamSynthesizer(Context context, SynthesizerConfig config) {
        task = new SynthesizerTask(context, config, this);
        task.setFinishListener(new SynthesizerTask.FinishListener() {
            @Override
            public void onFinish() {
                SpeechLogger.logD("------  onFinish  receive ---------");
                // Finish from the task is what lets the cache flush its tail and later report
                // isAtEnd.
                getStreamCache(StreamSynthesizer.this).setLastPackageReceived(true);
            }
        });
    }
    /**
     * Returns the input unchanged at 16000 Hz; any other rate is treated as 24000 Hz input.
     */
    private byte[] resample(byte[] audio) {
        if (getSampleRate() == 16000) {
            return audio;
        }
        if (resampler == null) {
            // Created lazily once and reused for the rest of this instance.
            resampler = new ResampleJni(24000, 16000);
        }
        // Output is two thirds of the input, rounded up, e.g. 6240 bytes becomes 4160.
        byte[] dstBuffer = new byte[(int) Math.ceil(audio.length * (16000.0 / 24000.0))];
        resampler.resample(audio, audio.length, dstBuffer,
                resampleCount);
        return dstBuffer;
    }

    private int getSampleRate() {
        return EngineConfig.getInstance().getSampleRate();
    }

    @Override
    public void cancel() {
        task.cancel();
        // Cancels the task first so no further data reaches the cache after it is emptied.
        streamCache.clear();
        SpeechLogger.logD("  ----------stream data cancel---------  ");
    }

    @Override
    public int getStatus(boolean ignoredLastByte) {
        return 0;
    }

    public void start(String text) {
        task.start(text, taskId);
    }

    @Override
    public void onEvent(String providerCode, String message) {
        // no op
    }

    @Override
    public void setLastPackageReceived(boolean isLastData) {
        streamCache.setLastPackageReceived(isLastData);
        SpeechLogger.logD("stream set last data=" + isLastData);
    }

    @Override
    public boolean hasMore() {
        return streamCache.hasMore();
    }

    @Override
    public int onAudioData(byte[] data, int taskId) {
        // taskId 0 is accepted from any task; other ids must match the current one or the data is
        // dropped.
        if (taskId == 0 || taskId == this.taskId) {
            if (callback != null) {
                // Only the callback gets resampled audio; the cache below keeps the original
                // bytes.
                byte[] res = resample(data);
                callback.onAudio(null, res, false, taskId);
            }
            // 添加到流式队列缓存
            streamCache.addPackage(data);
        } else {
            SpeechLogger.logD("tts stream discard data due to taskId mismatch: received="
                    + taskId + ", current=" + this.taskId);
        }
        return 0;
    }

    @Override
    public void startAppend(String text, boolean isLastText, String sessionId) {
        SpeechLogger.logD("tts stream server inner");
        // Every piece is appended to the current stream, and sessionId is passed through as the
        // session id.
        startSynthesize(text, true, null, sessionId, null);
    }

    @Override
    public AudioPacket poll() {
        return streamCache.poll();
    }

    @Override
    public void clear() {
        // 清除缓存
        streamCache.clear();
    }

    @Override
    public void interruptTask(int taskId) {
        task.interrupt(taskId);
    }

    @Override
    public void addPackage(byte[] data) {
        streamCache.addPackage(data);
    }

    @Override
    public void startSynthesize(String text, boolean isAppend, String extra, String sessionId, String uid) {
        // A new synthesis drops cached audio and counters; an append keeps them and only reopens
        // the stream.
        if (!isAppend) {
            // 非追加模式下清除缓存数据
            streamCache.clear();
        } else {
            streamCache.setLastPackageReceived(false);
        }
        SpeechLogger.logD("tts stream data startSynthesize isAppend=" + isAppend + ", taskId=" + taskId + ", sessionId=" + sessionId + ", uid=" + uid);
        // Uses the taskId set earlier through setTaskId; setting it after this call does not
        // affect this run.
        task.synthesize(text, taskId, sessionId, uid);
    }

    @Override
    public int getOffset(String text) {
        return 0;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
        SpeechLogger.logD("tts stream data set taskId: " + taskId);
    }

    @Override
    public int getSourceType() {
        return 4;
    }

    @Override
    public void setCallback(AudioCallback callback) {
        this.callback = callback;
        task.setCallback(callback);
    }

    @Override
    public void onStop() {
        // no op
    }

    @Override
    public AudioCache getAudioCache() {
        // Returns this synthesizer, which forwards cache calls to streamCache.
        return this;
    }

    @Override
    public boolean isAtEnd() {
        return streamCache.isAtEnd();
    }

    /**
     * 重置流式队列缓存
     */
    @Override
    public void reset() {
        streamCache.reset();
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * 获取流式队列缓存
     * 
     * @param streamSynthesizer 流式合成器实例
     * @return 流式队列缓存
     */
    public static AudioCache getStreamCache(StreamSynthesizer streamSynthesizer) {
        // Exposes the inner cache directly, bypassing the logging done by this class's
        // setLastPackageReceived.
        return streamSynthesizer.streamCache;
    }
}
