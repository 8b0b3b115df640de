package lx;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.didi.speechsynthesizer.config.SpeechConstants;
import com.didi.speechsynthesizer.config.SynthesizerConfig;
import com.didi.speechsynthesizer.data.EmbeddedSynthesizerEngine;
import com.didi.speechsynthesizer.publicutility.SharePreferencesUtils;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;
import com.didi.speechsynthesizer.publicutility.Utils;
import com.didichuxing.apollo.sdk.Apollo;

import java.io.UnsupportedEncodingException;

import jx.SpeechExecutors;
import kx.EventTracker;
import mx.Synthesizer;

/**
 * 旧版离线TTS合成引擎
 */
@Deprecated
public class TtsEngine extends BaseEngine implements Synthesizer {

    public static final int SYNTHESIZE_CANCELED = 5;

    /**
     * Shared by all instances. Each constructor points its callbacks at the newest instance, so
     * only that instance receives onAudio.
     */
    public static volatile EmbeddedSynthesizerEngine engine = new EmbeddedSynthesizerEngine();

    public static volatile boolean initializing = false;

    public static volatile boolean initialized = false;

    /**
     * One-element array so the native init can write the handle back as an out-parameter.
     * handle[0] is passed to every later native call.
     */
    public static long[]  handle = new long[1];

    public volatile boolean canceled = false;

    public volatile boolean working = false;

    public int chunkIndex;

    public int progress;

    public Runnable synthesizeTask;

    public static String textModelPath;

    public static String speechModelPath;

    public long createTime = System.currentTimeMillis();

    public int volume;

    public int speed;

    public boolean receivedData = false;

    public TtsEngine(Context context, SynthesizerConfig config) {
        super(context, config);
        // Replaces any callback set by an earlier instance on the shared engine.
        engine.setCallback(this);
    }

    public static void setTextModelPath(String textModelPath) {
        TtsEngine.textModelPath = textModelPath;
    }

    public static void setSpeechModelPath(String speechModelPath) {
        TtsEngine.speechModelPath = speechModelPath;
    }

    /**
     * cancel engine
     */
    @Override
    public void cancel() {
        SpeechLogger.logD("cancel engine...");
        canceled = true;
        // Blocks the caller until the synthesis task clears working through onFinished, polling
        // every 20 ms. If the thread is interrupted, it returns without waiting for the task to
        // stop.
        while (working) {
            try {
                Thread.sleep(20);
                SpeechLogger.logD("wait engine...");
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
            SpeechLogger.logD("isWorking: " + (working ? "true" : "false"));
        }
        SpeechLogger.logD("engine canceled!");
    }

    @Override
    public int initEngine(boolean forceInit) {
        if (initializing) {
            SpeechLogger.logE("some one other is initializing engine!");
            return 1007;
        }
        // Every exit path below clears this flag again, so a failed load does not block later init
        // calls.
        initializing = true;
        if (!initialized) {
            int ret = loadEngine();
            if (0 == ret) {
                initialized = true;
                notifyStart();
            } else {
                initializing = false;
                return ret;
            }
        } else if (forceInit) {
            // A forced init tears the engine down first. release() sets engine to null, and
            // loadEngine() then builds a new one.
            release();
            int ret = loadEngine();
            if (0 == ret) {
                initialized = true;
                notifyStart();
            } else {
                initializing = false;
                return ret;
            }
        }
        initializing = false;
        return 0;
    }

    public int doMainInit(String configPath) {
        return engine.ddDoMaininit(configPath, handle[0]);
    }

    @Override
    public void setThreadPriority(int priority) {

    }

    @Override
    public int onAudio(byte[] audioData, int len) {
        int res = 0;

        if (receivedData == false) {
            receivedData = true;
        }

        if (listener == null) {
            res = -1;
        } else {
            listener.onData(this, audioData, false, len);
            if (collectChunks) {
                Chunk chunk = new Chunk();
                chunk.audioData = audioData;
                chunk.index = chunkIndex;
                chunk.progress = progress;
                if (chunkIndex == 1) {
                    chunk.totalLength = audioData.length;
                } else {
                    // Running total of bytes delivered so far. Chunk 1 takes its own length and
                    // each later chunk adds its length to the previous chunk's total. With chunks
                    // of 100 and 60 bytes, the second chunk has totalLength 160. This relies on
                    // the previous chunk being stored under chunkIndex - 1, which the index reset
                    // to 1 makes true.
                    chunk.totalLength = chunks.get(chunkIndex - 1).totalLength + audioData.length;
                }
                addChunk(chunk);
                chunkIndex++;
            }
            // Once cancel() has set canceled, every later audio callback returns -1 instead of 0.
            // A missing listener also returns -1.
            res = canceled ? -1 : 0;
        }
        return res;
    }

    /**
     * Appends a single 0 byte so the native side receives a terminated string. "ab" becomes 3
     * bytes, and null or "" becomes the one byte 0. The text uses the platform default charset,
     * unlike the gbk used for synthesis text.
     */
    public final byte[] toNullTerminated(String value) {
        if (value == null) {
            value = "";
        }
        byte[] data = value.getBytes();
        byte[] end = new byte[]{0};
        byte[] result = new byte[data.length + 1];
        System.arraycopy(data, 0, result, 0, data.length);
        System.arraycopy(end, 0, result, data.length, 1);
        return result;
    }

    @Override
    public void synthesize(String text, String params) {
        reset();

        synthesizeTask = new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
                SpeechLogger.logD("synthesizeThread priority is: " + Thread.currentThread().getPriority());

                working = true;
                int ret = initEngine(false);
                if (ret != 0) {
                    onFinished(ret, text);
                    return;
                }

                synchronized (this) {
                    // release() sets engine to null, so the task checks again before each native
                    // use.
                    if (engine == null) {
                        SpeechLogger.logE("mSOSynthesizer released!");
                        onFinished(SYNTHESIZE_CANCELED, text);
                        return;
                    }
                    try {
                        int paramVolumeCode = -1;
                        int paramSpeedCode = -1;
                        String spd;
                        String vol;
                        if (config != null) {
                            spd = (String) config.getParams().get("spd");
                            vol = (String) config.getParams().get("vol");

                            // The config must supply "vol" and "spd" as numeric strings. Otherwise
                            // parseInt throws inside the task.
                            int vol1 = Integer.parseInt(vol);
                            // A parameter is only pushed when it differs from the last value sent.
                            // volume and speed start at 0, so a configured 0 is never sent. A code
                            // of -1 in the log means that parameter was not sent.
                            if (vol1 != volume) {
                                volume = vol1;
                                paramVolumeCode = engine.ddTTSSetParam(handle[0], 1, volume);
                            }

                            int spdInt = Integer.parseInt(spd);
                            if (spdInt != speed) {
                                speed = spdInt;
                                paramSpeedCode = engine.ddTTSSetParam(handle[0], 2, speed);
                            }

                            SpeechLogger.logD("bdTTSSetParam:  paramVolumeCode = " + paramVolumeCode + " paramSpeedCode = " + paramSpeedCode);
                        }

                    } catch (UnsatisfiedLinkError e) {
                        SpeechLogger.logE("UnsatisfiedLinkError occured! cannot recover.");
                    }
                }

                try {
                    if (canceled) {
                        onFinished(SYNTHESIZE_CANCELED, text);
                        return;
                    } else {
                        SpeechLogger.logD("engine start synthesis text: " + text);
                        synchronized (this) {
                            if (engine == null) {
                                SpeechLogger.logE("mSOSynthesizer released!");
                                onFinished(SYNTHESIZE_CANCELED, text);
                                return;
                            }
                            if (!TextUtils.isEmpty(params)) {
                                // A non-empty params value is loaded as a path under "/.tts/"
                                // before synthesis.
                                TtsEngine.this.refresh("/.tts/" + params);
                            }

                            // Text is passed to the engine as gbk bytes along with their length.
                            // If the charset is unavailable, the task finishes with 2013.
                            ret = engine.ddTTSSynthesis(handle[0], text.getBytes("gbk"),
                                    text.getBytes("gbk").length, createTime);
                        }
                        if (0 != ret) {
                            SpeechLogger.logE("bdTTSSessionSynthesis failed!");
                            onFinished(engine.convertErrorCode(ret), text);
                            return;
                        } else {
                            // A zero result still counts as canceled if cancel() arrived during
                            // synthesis.
                            if (!canceled) {
                                onFinished(0, text);
                            } else {
                                onFinished(SYNTHESIZE_CANCELED, text);
                                return;
                            }
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    onFinished(2013, text);
                } catch (UnsatisfiedLinkError e) {
                    e.printStackTrace();
                    onFinished(2014, text);
                }
            }
        };

        try {
            SpeechExecutors.executor.execute(synthesizeTask);
        } catch (Exception e) {
            SpeechLogger.logE("setPriority should in [1, 10]");
            e.printStackTrace();
        }
    }


    public final void onFinished(int code, String text) {
        // Clearing working here is what lets a waiting cancel() return. Every path of the
        // synthesis task ends through this method.
        working = false;
        SpeechLogger.logD("isWorking: " + (working ? "true" : "false"));
        setFinished(true);
        SpeechLogger.logD("engine exit with error: " + code);
        // Code 5 (SYNTHESIZE_CANCELED) is a normal stop and is not reported to the listener as an
        // error.
        if (code != 5 && listener != null) {
            listener.onError(this, code, text);
        }
        // On 1004, when the remote switch is on, both model paths are reset from the context. The
        // next loadEngine() then uses them instead of the defaults.
        if (code == 1004 && Apollo.hundredsixtyninepmbrnhue("Android_tts_handle").hundredsixtyninelzbzc()) {
            speechModelPath = Utils.getFileName(context, SpeechConstants.TTS_SPEECH_MODLE);
            textModelPath = Utils.getFileName(context, SpeechConstants.TTS_TEXT_MODLE);
        }
    }

    //事件上报
    public final void notifyStart() {
        EventTracker.trackName("event_tts_start_ok");
    }

    private void onEventTTSEngineInitFailed(int paramCode) {
        EventTracker.trackEvent(new TrackEvent.Builder().setLabel("event_tts_start_error").putAttr("code", paramCode).build());
    }

    private void onEventTTSEngineErrorMD5(int paramCode) {
        EventTracker.trackEvent(new TrackEvent.Builder().setLabel("event_tts_start_error_MD5").putAttr("code", paramCode).build());
    }

    private void onEventStopTTSEngineFailed(int paramCode) {
        EventTracker.trackName("event_tts_stop_error");
    }

    private void onEventAddTTSEngineParamFailed(int paramCode) {
        EventTracker.trackEvent(new TrackEvent.Builder().setLabel("event_tts_param_error").putAttr("code", paramCode).build());
    }

    @Override
    public void onStop(String text, boolean update, String lang) {

    }

    @Override
    public boolean isAtEnd() {
        // At the end only when finished has been set and the reader has consumed as many chunks as
        // were stored.
        return finished && (readIndex >= chunks.size());
    }

    @Override
    public Chunk next() {
        Chunk res = null;
        synchronized (chunks) {
            if (hasNext()) {
                // Chunks are keyed from 1, so the next unread chunk sits at readIndex + 1 and not
                // at readIndex.
                res = chunks.get(readIndex + 1);
                readIndex++;
            }
        }
        return res;
    }

    @Override
    public void reset() {
        receivedData = false;
        canceled = false;
        // Starts at 1 so the first chunk's key matches the special case in onAudio and the
        // readIndex + 1 lookup in next().
        chunkIndex = 1;
        progress = 0;
        super.reset();
    }

    @Override
    public void release() {
        cancel();

        // Native uninit only happens if init succeeded. The engine is still cancelled either way.
        if (initialized) {
            synchronized (this) {
                long start = System.currentTimeMillis();
                try {
                    int ret = engine.ddTTSEngineUninit(handle[0]);
                    if (ret != 0) {
                        onEventStopTTSEngineFailed(ret);
                        SpeechLogger.logW("ddTTSEngineUninit ret = " + ret);
                    }
                } catch (UnsatisfiedLinkError e) {
                    e.printStackTrace();
                }
                SpeechLogger.logD("UnInit time is: " + (System.currentTimeMillis() - start) + "ms");
                initialized = false;
                // The next loadEngine() creates a fresh engine. Until then, refresh() and other
                // direct engine calls have no engine.
                engine = null;
                // Clears the persisted handle so it no longer refers to the released engine.
                SharePreferencesUtils.setTTsHandle(context, 0L);
            }
        }
    }

    /**
     * add chunk for read
     */
    public void addChunk(Chunk chunk) {
        synchronized (chunks) {
            chunks.put(Math.abs(chunk.index), chunk);
            SpeechLogger.logV("received data length: " + chunk.audioData.length);
        }
    }

    @Override
    public int getMode() {
        return 1;
    }

    public final int loadEngine() {
        final String DEFAULT_TTS_TEXT_MODLE_PATH = "/tts/text_hts_didi.dat";
        String mTTSTextDataFilePath = DEFAULT_TTS_TEXT_MODLE_PATH;
        final String DEFAULT_TTS_SPEECH_MODLE_PATH = "/tts/speech_chn_didi";
        String mTTSSpeechDataFilePath = DEFAULT_TTS_SPEECH_MODLE_PATH;
        if (engine == null) {
            engine = new EmbeddedSynthesizerEngine();
        }
        try {
            byte[] mainInitParam;
            // An empty or null path falls back to the default model path.
            if (TextUtils.isEmpty(textModelPath)) {
                mainInitParam = toNullTerminated(DEFAULT_TTS_TEXT_MODLE_PATH);
            } else {
                mainInitParam = toNullTerminated(textModelPath);
                mTTSTextDataFilePath = textModelPath;
                SpeechLogger.logD("mTTSTextDataFilePath==" + mTTSTextDataFilePath);
            }

            byte[] enginInitParam;
            if (TextUtils.isEmpty(speechModelPath)) {
                enginInitParam = toNullTerminated(DEFAULT_TTS_SPEECH_MODLE_PATH);
                // The chosen speech path is also published through
                // SpeechConstants.TTS_SPEECH_PATH.
                SpeechConstants.TTS_SPEECH_PATH = DEFAULT_TTS_SPEECH_MODLE_PATH;
            } else {
                enginInitParam = toNullTerminated(speechModelPath);
                mTTSSpeechDataFilePath = speechModelPath;
                SpeechConstants.TTS_SPEECH_PATH = speechModelPath;
                SpeechLogger.logD("mTTSSpeechDataFilePath==" + mTTSSpeechDataFilePath);
            }

            // Both model files must pass the check, each returning 0, before the native init runs.
            // Otherwise 2010 is reported and no handle is created.
            int mainMd5 = EmbeddedSynthesizerEngine.checkModelMd5(mTTSTextDataFilePath);
            int engineMd5 = EmbeddedSynthesizerEngine.checkModelMd5(mTTSSpeechDataFilePath);
            if ((mainMd5 != 0) || (engineMd5 != 0)) {
                onEventTTSEngineErrorMD5(2010);
                return 2010;
            }
            SpeechLogger.logD("TTS_SPEECH_PATH==" + SpeechConstants.TTS_SPEECH_PATH);
            long start = System.currentTimeMillis();
            int ret = EmbeddedSynthesizerEngine.ddTTSEngineInit(mainInitParam, enginInitParam, handle);
            // The handle is persisted before ret is checked, so it is stored even when init fails.
            SharePreferencesUtils.setTTsHandle(context, handle[0]);
            SpeechLogger.logD("Init time is: " + (System.currentTimeMillis() - start) + "ms");
            if (ret != 0) {
                SpeechLogger.logE("bdTTSEngineInit failed!");
                onEventTTSEngineInitFailed(ret);
                // Native init codes are mapped through convertErrorCode before being returned to
                // callers of initEngine.
                return engine.convertErrorCode(ret);
            }

            // Parameter 0 is set to 0 right after init. A nonzero result fails the whole load.
            ret = engine.ddTTSSetParam(handle[0], 0, 0L);
            if (ret != 0) {
                onEventAddTTSEngineParamFailed(ret);
                return engine.convertErrorCode(ret);
            }
        } catch (UnsatisfiedLinkError e) {
            SpeechLogger.logE("UnsatisfiedLinkError : " + e.getMessage());
            e.printStackTrace();
            onEventTTSEngineInitFailed(2014);
            return 2014;
        } catch (Throwable e) {
            // Any other throwable during loading is reported as 1007, the same code used when
            // another init is already in progress.
            SpeechLogger.logE("Error : " + e.getMessage());
            e.printStackTrace();
            onEventTTSEngineInitFailed(1007);
            return 1007;
        }
        return 0;
    }

    @Override
    public int refresh(String path) {
        try {
            engine.refresh(handle[0], path);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return 0;
    }

}
