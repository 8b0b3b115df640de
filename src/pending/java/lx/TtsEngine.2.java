package lx;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.didi.speechsynthesizer.config.SpeechConfig;
import com.didi.speechsynthesizer.config.SpeechConstants;
import com.didi.speechsynthesizer.publicutility.SharePreferencesUtils;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;
import com.didi.speechsynthesizer.publicutility.ThreadPoolUtils;
import com.didi.speechsynthesizer.publicutility.Utils;
import com.didichuxing.apollo.sdk.Apollo;

import java.io.UnsupportedEncodingException;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import kx.EventTracker;
import mx.DataCallback;
import mx.NativeEngine;
import mx.ParamParser;
import mx.SynthesizerEngine;

public class TtsEngine {
    //Engine持有
    public volatile SynthesizerEngine engine;
    public SpeechConfig config;
    public DataCallback dataCallback;
    public Context mContext;

    /**
     * A one-element array lets native init write the created handle back. handle[0] is then passed
     * to every native call.
     */
    public long[] handle = new long[1];

    public void setStateListener(StateListener listener) {
        this.listener = listener;
    }

    public String textPath;
    public String speechPath;
    public String AcousticsPath;

    public TtsEngine(Context context, SpeechConfig config, DataCallback dataCallback) {
        this.mContext = context;
        this.config = config;
        engine = NativeEngine.getInstance();
        this.dataCallback = dataCallback;
    }

    public SynthesisTask task;

    public StateListener listener;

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


    public void synthesize(String text, String modelPath) {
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

    public void cancel() {
        // Cancelling only sets a flag on the task. Chunks that arrive afterwards are dropped by
        // its data callback, and a run that has not yet reached the lock stops there.
        if (task != null) {
            task.cancel();
            task = null;
        }
        setState(stateCancelled);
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
        if (listener != null) {
            listener.onStateChanged();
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
                engine = null;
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

        if (engine == null) {
            engine = NativeEngine.getInstance();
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
        return engine.engine;
    }

    public static DataCallback getDataCallback(TtsEngine engine) {
        return engine.dataCallback;
    }

    public static SpeechConfig getConfig(TtsEngine engine) {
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
}
