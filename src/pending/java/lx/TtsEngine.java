package lx;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.didi.speechsynthesizer.config.SpeechConstants;
import com.didi.speechsynthesizer.config.SynthesizerConfig;
import com.didi.speechsynthesizer.data.EmbeddedSynthesizerEngine;
import com.didi.speechsynthesizer.publicutility.SharePreferencesUtils;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;
import com.didi.speechsynthesizer.publicutility.ThreadPoolUtils;
import com.didi.speechsynthesizer.publicutility.Utils;
import com.didichuxing.apollo.sdk.Apollo;

import java.io.UnsupportedEncodingException;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import jx.SpeechExecutors;
import kx.EventTracker;
import mx.DataCallback;
import mx.NativeEngine;
import mx.ParamParser;
import mx.Synthesizer;
import mx.SynthesizerEngine;

/**
 * 旧版离线TTS合成引擎
 * <p>
 * With it, the newer engine (from SpeechConfig-style params and a DataCallback): load model,
 * synthesis tasks with model refresh and params, state listener, license/acoustic paths.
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
        // Cancelling only sets a flag on the task. Chunks that arrive afterwards are dropped by
        // its data callback, and a run that has not yet reached the lock stops there.
        if (task != null) {
            task.cancel();
            task = null;
        }
        setState(stateCancelled);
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
        if (code == 1004 && Apollo.getToggle("Android_tts_handle").allow()) {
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

    private void onEventEmbeddedStopFailed(int paramCode) {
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
                        onEventEmbeddedStopFailed(ret);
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

    //region newer engine

    //Engine持有
    public volatile SynthesizerEngine nativeEngine;
    public DataCallback dataCallback;
    public Context mContext;


    public void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    public String textPath;
    public String speechPath;
    public String AcousticsPath;

    public TtsEngine(Context context, SynthesizerConfig config, DataCallback dataCallback) {
        super(context, config);
        this.mContext = context;
        this.config = config;
        nativeEngine = NativeEngine.getInstance();
        this.dataCallback = dataCallback;
    }

    public SynthesisTask task;

    public StateListener stateListener;

    public final int stateIdle = 0;

    public final int stateReady = 1;
    public final int stateError = 9;
    public final int stateSynthesizing = 10;
    public final int stateSuccess = 11;
    public final int stateFailed = 12;
    public final int stateCancelled = 13;
    public final int stateInvalid = -1;
    public final int defaultState = 100;

    /**
     * State 100 is the value before any synthesis or cancel has set one.
     */
    public int state = defaultState;

    // 是否初始化。
    public volatile int engineStatus = 0;

    public String modelType = "tts_unset";
    public String speakerType = "ttsdefault";


    public int loadModel(boolean form) {
        modelType = (String) config.getParams().get("tts_model_type");
        speakerType = (String) config.getParams().get("tts_speaker_type");
        if (TextUtils.isEmpty(speakerType)) {
            speakerType = "ttsdefault";
            modelType = "tts_hts";
        }
        // modelType always ends as tts_hts here, the same as in synthesize.
        modelType = "tts_hts";
        return init(form);
    }


    public void synthesizeWithModel(String text, String modelPath) {
        setState(stateSynthesizing);
        String model = ParamParser.getInstance().getModel((String) config.getParams().get("tts_model_type"));
        String speaker = ParamParser.getInstance().getSpeaker((String) config.getParams().get("tts_speaker_type"));
        AtomicBoolean modelSwitched = new AtomicBoolean(false);
        // The comparison is against the values kept from the previous call. Any difference sets
        // the flag that makes the task reload the engine.
        if (!(TextUtils.equals(model, modelType)) || !(TextUtils.equals(speaker, speakerType))) {
            modelType = model;
            speakerType = speaker;
            modelSwitched.set(true);
            SpeechLogger.logD("model switch:" + modelType + ", speaker:" + speakerType);
        }
        // An empty speaker in the config resets both fields to the defaults. The switch flag
        // computed above is kept as it was.
        if (TextUtils.isEmpty((CharSequence) config.getParams().get("tts_speaker_type"))) {
            speakerType = "ttsdefault";
            modelType = "tts_hts";
        }
        // After this line modelType is always tts_hts, whatever the config gave, while speakerType
        // keeps the parsed or default value.
        modelType = "tts_hts";
        task = new SynthesisTask(text, modelPath, modelSwitched.get());
        ThreadPoolUtils.execute(task);
    }

    public String getAcousticsPath() {
        // The config key and its fallback are the same string, "acoustics.conf".
        AcousticsPath = (String) config.getParams().get("acoustics.conf");
        if (TextUtils.isEmpty(AcousticsPath)) {
            AcousticsPath = "acoustics.conf";
        }
        return AcousticsPath;
    }

    public class SynthesisTask implements Runnable {
        /**
         * The id is always in 1..Integer.MAX_VALUE and never 0, because nextInt gives
         * 0..MAX_VALUE-1 and one is added. This keeps it distinct from 0, which the data callback
         * accepts from any task.
         */
        public int taskId = new Random().nextInt(Integer.MAX_VALUE) + 1;
        public String text;
        public int speed;
        public String modelPath;
        public int volume;
        public boolean cancelled;
        public boolean modelChanged;
        public DataCallback mDataCallback;

        public void cancel() {
            cancelled = true;
        }

        public SynthesisTask(String text, String modelPath, boolean modelChanged) {
            this.text = text;
            this.modelPath = modelPath;
            this.modelChanged = modelChanged;
            // This sets the priority of the thread that constructs the task, which is the caller
            // of synthesize, not the pool thread that runs it.
            Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
            mDataCallback = new DataCallback() {
                @Override
                public int onData(byte[] data, int task) {
                    // A chunk is dropped, with -1 returned, once this task is cancelled or when it
                    // carries a nonzero task id other than this task's. This keeps audio from an
                    // older synthesis on the shared native engine out of the outer callback.
                    // Chunks tagged 0 are always passed through.
                    if (cancelled || (task != 0 && task != taskId)) {
                        if (task != taskId) {
                            SpeechLogger.logI("tts_data", "task id=" + task + ",target id=" + taskId);
                            EventTracker.track(new OmegaEvent.Builder().setName("wyc_tts_cancel_data_bt")
                                    .putAttr("text", text).putAttr("data_path", modelPath).putAttr("msg", "task id=" + task + ",target id=" + taskId).build());
                        }
                        return -1;
                    }
                    TtsEngine.getDataCallback(TtsEngine.this).onData(data, task);
                    return 0;
                }
            };
        }

        public final void doSynthesize() {
            try {
                SpeechLogger.logD("engine start synthesis text: " + text);
                int errorCode = NativeEngine.getInstance().synthesize(TtsEngine.getHandle(TtsEngine.this)[0], text, taskId);
                onSynthesizeResult(errorCode);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                notifyError(2013, text);
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
                notifyError(2014, text);
            }
        }

        public final void refreshModelIfNeeded() {

            if (!TextUtils.isEmpty(modelPath)) {
                String mPath = "/.tts/" + modelPath;
                // The path given to the engine is "/.tts/" plus modelPath; for example, "voice1"
                // becomes "/.tts/voice1".
                int refreshModelCode = TtsEngine.this.refreshModel(mPath);
                SpeechLogger.logD("  refreshModeIfNeed  modelPath = " + mPath + "     refreshModelCode = " + refreshModelCode);
            }
        }

        public final void applyParams() {
            try {
                if (TtsEngine.getConfig(TtsEngine.this) != null) {
                    int paramVolumeCode = -1;
                    int vol = Integer.parseInt(ParamParser.getInstance().getVolume((String) TtsEngine.getConfig(TtsEngine.this).getParams().get("vol")));
                    // A new task starts with volume and speed at 0, so any nonzero parsed value is
                    // sent to the engine. A parsed 0 is never sent.
                    if (vol != volume) {
                        volume = vol;
                        // 音量
                        paramVolumeCode = NativeEngine.getInstance().setParam(TtsEngine.getHandle(TtsEngine.this)[0], 1, volume);
                    }
                    int paramSpeedCode = -1;
                    int spd = Integer.parseInt(ParamParser.getInstance().getSpeed((String) TtsEngine.getConfig(TtsEngine.this).getParams().get("spd")));
                    if (spd != speed) {
                        speed = spd;
                        // 语速
                        paramSpeedCode = NativeEngine.getInstance().setParam(TtsEngine.getHandle(TtsEngine.this)[0], 2, speed);
                    }
                    // 语言
                    int paramLanguageCode;
                    // The language parameter is set only for "EN". For any other value nothing is
                    // sent for it.
                    if ("EN".equals((String) TtsEngine.getConfig(TtsEngine.this).getParams().get("lan"))) {
                        paramLanguageCode = NativeEngine.getInstance().setParam(TtsEngine.getHandle(TtsEngine.this)[0], 3, 2L);
                    } else {
                        paramLanguageCode = paramSpeedCode;
                    }
                    SpeechLogger.logD("bdTTSSetParam:" + "  paramVolumeCode = " + paramVolumeCode + " paramSpeedCode = " + paramLanguageCode);
                }
            } catch (UnsatisfiedLinkError e) {
                SpeechLogger.logE("UnsatisfiedLinkError occured! cannot recover.");
            }
        }

        public final void onSynthesizeResult(int code) {
            if (code == 0) {
                onSynthesizeSuccess(0, text);
            } else {
                SpeechLogger.logE("bdTTSSessionSynthesis failed!");
                notifyError(NativeEngine.getInstance().mapErrorCode(code), text);
            }
        }

        @Override
        public void run() {
            // The engine field is null after uninit. The task then reports cancellation instead of
            // calling native code.
            if (TtsEngine.getEngine(TtsEngine.this) == null) {
                SpeechLogger.logE("mSOSynthesizer released!");
                onCancelSynthesize(text);
                return;
            }
            // When modelChanged is true, init destroys and re-creates the native engine. Otherwise
            // it only initialises if the engine is not already running (status 1).
            int responseCode = TtsEngine.this.init(modelChanged);
            if (responseCode != 0) {
                notifyError(responseCode, text);
                return;
            }

            // The data callback is installed before the lock is taken, so the filter by task id
            // always uses the most recently started task.
            NativeEngine.getInstance().setDataCallback(mDataCallback);
            // 已经被停止了。
            synchronized (TtsEngine.this) {
                if (cancelled) {
                    onCancelSynthesize(text);
                    return;
                }
                applyParams();
                refreshModelIfNeeded();
                doSynthesize();
            }
        }
    }

    public final void setState(int state) {
        this.state = state;
    }

    /**
     * Used both for user cancel paths and for a released engine. The listener is always notified
     * after the state changes.
     */
    public final void onCancelSynthesize(String text) {
        SpeechLogger.logE("   onCancelSynthesize  text =  " + text);
        setState(stateCancelled);
        notifyStateListener();
    }

    /**
     * The state is set to failed before the callback and the listener run, so both see
     * stateFailed. The text is empty when the failure came from init.
     */
    public final void notifyError(int errorCode, String text) {
        SpeechLogger.logE("   onError  errorCode =  " + errorCode + "  text = " + text);
        setState(stateFailed);
        if (callback != null) {
            callback.onResult(null, errorCode, text);
        }
        notifyStateListener();
        // For error 1004, when the Apollo toggle allows it, both model paths are reset from
        // Utils.getFileName.
        if (errorCode == 1004 && Apollo.getToggle("Android_tts_handle").allow()) {
            speechPath = Utils.getFileName(mContext, SpeechConstants.TTS_SPEECH_MODLE);
            textPath = Utils.getFileName(mContext,SpeechConstants.TTS_TEXT_MODLE);
        }
    }

    /**
     * The callback receives the code in place of data. Only a native result of 0 reaches here.
     */
    public final void onSynthesizeSuccess(int chunkEndFlag, String text) {
        SpeechLogger.logD("   onSynthesizeSuccess  code =  " + chunkEndFlag + "  text = " + text);
        setState(stateSuccess);
        if (callback != null) {
            callback.onResult(null, chunkEndFlag, text);
        }
        notifyStateListener();
    }

    public final void notifyStateListener() {
        if (stateListener != null) {
            stateListener.onStateChanged();
        }
    }

    public void uninit() {
        // Only a running engine (status 1) is destroyed. Afterwards engine is cleared so pending
        // tasks see it as released, and the stored handle preference is set to 0.
        if(engineStatus==1) {
            synchronized (this) {
                int errorCode = 0;
                /**
                 * 释放合成引擎
                 */
                long b = System.currentTimeMillis();
                try {
                    errorCode = NativeEngine.getInstance().destroy(handle[0]);
                    if (errorCode != 0) {
                        onEventStopTTSEngineFailed(errorCode);
                        SpeechLogger.logW("ddTTSEngineUninit ret = " + errorCode);
                    }
                } catch (UnsatisfiedLinkError e) {
                    e.printStackTrace();
                }
                long e = System.currentTimeMillis();
                SpeechLogger.logD("UnInit time is: " + (e - b) + "ms");
                nativeEngine = null;
                SharePreferencesUtils.setTTsHandle(mContext, 0L);
            }
            engineStatus=0;
        }
    }

    private void onEventStopTTSEngineFailed(int errorCode) {
        EventTracker.track(new OmegaEvent.Builder().setName("event_tts_stop_error")
                .putAttr("code", errorCode).putAttr("model_type", modelType).build());
    }

    /**
     * Synchronized on this engine, the same lock SynthesisTask.run and uninit use, so two starts
     * cannot create handles concurrently.
     */
    public synchronized int init(boolean loadModel) {
        int result = 0;
        // Forcing a reload resets the status, so the block below always calls initEngine.
        if (loadModel) {
            uninit();
            engineStatus = 0;
        }
        if (engineStatus != 1) {
            NativeEngine.getInstance().setModelType(modelType);
            result = initEngine();
            if (result != 0) {
                // Status 9 marks a failed start. Later init calls retry, because only status 1
                // skips initialisation.
                engineStatus = 9;
                notifyError( result, "");
            } else {
                engineStatus = 1;
                onEngineStarted();
            }
        }
        return result;
    }


    public interface StateListener {
        void onStateChanged();
    }

    public void setSynthesizeCallback(SynthesizeCallback callback) {
        this.callback = callback;
    }

    public SynthesizeCallback callback;


    public String getSpeechPath() {
        // The config key is the same string as the default path. An empty value falls back to that
        // default, and the shared TTS_SPEECH_PATH is updated in both branches.
        speechPath = (String) config.getParams().get("/tts/speech_chn_didi");
        if (TextUtils.isEmpty(speechPath)) {
            speechPath = "/tts/speech_chn_didi";
            SpeechConstants.TTS_SPEECH_PATH = "/tts/speech_chn_didi";
        } else {
            SpeechConstants.TTS_SPEECH_PATH = speechPath;
            SpeechLogger.logD("mTTSSpeechDataFilePath==" + SpeechConstants.TTS_SPEECH_PATH);
        }
        return speechPath;
    }

    public String getTextPath() {
        // As with the speech path, the key doubles as the default file path when no value is
        // configured.
        textPath = (String) config.getParams().get("/tts/text_hts_didi.dat");
        if (TextUtils.isEmpty(textPath)) {
            textPath = "/tts/text_hts_didi.dat";
        }
        return textPath;
    }

    public final int initEngine() {
        if (config == null) {
            return 9;
        }

        if (nativeEngine == null) {
            nativeEngine = NativeEngine.getInstance();
        }
        try {
            String textPath = getTextPath();
            String speechPath = getSpeechPath();
            String acousticsPath = getAcousticsPath();
            // 校验数据文件
            if (checkFiles(TextUtils.isEmpty(this.textPath) ? "/tts/text_hts_didi.dat" : this.textPath,
                    TextUtils.isEmpty(this.speechPath) ? "/tts/speech_chn_didi" : this.speechPath)) {
                reportMd5Error(2010, modelType);
                return 2010;
            }

            int errorCode = initNative(textPath, speechPath, null, acousticsPath);
            if (errorCode != 0) {
                SpeechLogger.logE("bdTTSEngineInit failed!");
                reportStartError(errorCode, modelType, speakerType);
                return NativeEngine.getInstance().mapErrorCode(errorCode);
            }

            // Parameter index 0 with value 0 is set on the new handle right after init. A nonzero
            // result is mapped and returned the same way as an init failure.
            errorCode = NativeEngine.getInstance().setParam(handle[0], 0, 0L);
            if (errorCode != 0) {
                reportParamError(errorCode, modelType);
                return NativeEngine.getInstance().mapErrorCode(errorCode);
            }
            return errorCode;
        } catch (UnsatisfiedLinkError e) {
            SpeechLogger.logE("UnsatisfiedLinkError : " + e.getMessage());
            e.printStackTrace();
            reportStartError(2014, modelType, speakerType);
            return 2014;
        } catch (Throwable e) {
            SpeechLogger.logE("UnsatisfiedLinkError : " + e.getMessage());
            e.printStackTrace();
            reportStartError(1007, modelType, speakerType);
            return 1007;
        }
    }


    public final int initNative(String textPath, String speechPath, String licensePath, String acousticPath) {

        SpeechLogger.logD("TTS_SPEECH_PATH==" + SpeechConstants.TTS_SPEECH_PATH);
        long a = System.currentTimeMillis();
        int errorCode = NativeEngine.getInstance().init(textPath, speechPath, licensePath, handle, acousticPath);
        // The value native init wrote into handle[0] is persisted, even when init returned an
        // error.
        SharePreferencesUtils.setTTsHandle(mContext, handle[0]);
        long b = System.currentTimeMillis();
        SpeechLogger.logD("Init time is: " + (b - a) + "ms");
        return errorCode;
    }

    public final boolean checkFiles(String textFile, String speechFile) {
        int errorCode = NativeEngine.getInstance().checkFile(textFile);
        int errorCode1 = NativeEngine.getInstance().checkFile(speechFile);
        // 如果有校验文件失败，直接返回错误信息。
        return errorCode != 0 || errorCode1 != 0;
    }

    public final void onEngineStarted() {
        EventTracker.track(new OmegaEvent.Builder().setName("event_tts_start_ok")
                .putAttr("model_type", modelType).build());
    }

    public final void reportStartError(int errorCode, String modelType, String speakerRype) {
        EventTracker.track(new OmegaEvent.Builder().setName("event_tts_start_error")
                .putAttr("code", errorCode).putAttr("model_type", modelType).putAttr("speakerType", speakerRype).build());
    }

    public final void reportParamError(int errorCode, String modelType) {
        EventTracker.track(new OmegaEvent.Builder().setName("event_tts_param_error")
                .putAttr("code", errorCode).putAttr("model_type", modelType).build());
    }

    public final void reportMd5Error(int errorCOde, String modelType) {
        EventTracker.track(new OmegaEvent.Builder().setName("event_tts_start_error_MD5")
                .putAttr("code", errorCOde).putAttr("model_type", modelType).build());
    }

    /**
     * Returns -1 when the native library cannot be linked.
     */
    public int refreshModel(String modelPath) {
        int code = -1;
        try {
            code = NativeEngine.getInstance().refreshModel(handle[0], modelPath, "");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return code;
    }

    public static SynthesizerEngine getEngine(TtsEngine engine) {
        return engine.nativeEngine;
    }

    public static DataCallback getDataCallback(TtsEngine engine) {
        return engine.dataCallback;
    }

    public static SynthesizerConfig getConfig(TtsEngine engine) {
        return engine.config;
    }
    public static void cancelSynthesize(TtsEngine ttsEngine, String text) {
        ttsEngine.onCancelSynthesize(text);
    }
    public static void synthesizeSuccess(TtsEngine ttsEngine, int i, String text) {
        ttsEngine.onSynthesizeSuccess(i,text);
    }
    public static void dispatchError(TtsEngine ttsEngine, int errorCode, String text) {
        ttsEngine.notifyError(errorCode,text);
    }
    public static long[] getHandle(TtsEngine engine) {
        return engine.handle;
    }
    //endregion
}
