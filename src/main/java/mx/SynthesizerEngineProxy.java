package mx;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.io.UnsupportedEncodingException;

/**
 * Singleton that routes every SynthesizerEngine call through getEngine, so all callers share one
 * currentEngine.
 */
public class SynthesizerEngineProxy implements SynthesizerEngine {
    /**
     * Volatile so a swap of the engine by one thread is seen by the next call on any other thread
     * without locking.
     */
    public volatile SynthesizerEngine currentEngine;

    public SynthesizerEngine defaultEngine;

    /**
     * Starts with the embedded engine as both default and current, so currentEngine is never null
     * unless assigned null later.
     */
    private SynthesizerEngineProxy() {
        defaultEngine = new EmbeddedEngine();
        currentEngine = defaultEngine;
    }

    /**
     * Holder idiom: INSTANCE is created on first getInstance call, and class initialisation makes
     * that creation happen once across threads.
     */
    public static class Holder {
        public static final SynthesizerEngineProxy INSTANCE = new SynthesizerEngineProxy();
    }

    public static SynthesizerEngineProxy getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Always returns false whatever modelType is given; the call only logs the requested and
     * current types.
     */
    public boolean isModelChanged(String modelType) {
        SpeechLogger.logD("embedded engine modelType:" + modelType + ", last modelType:" + currentEngine.getModelType());
        return false;
    }

    @Override
    public String getVersion() {
        return getEngine("getVersion").getVersion();
    }

    @Override
    public String getModelType() {
        return getEngine("getModelType").getModelType();
    }

    @Override
    public int checkModelMd5(String modelPath) {
        return getEngine("checkModelMd5").checkModelMd5(modelPath);
    }

    @Override
    public int initEngine(String configFilePath, String modelFilePath, String modelName, long[] handle, String modelType) {
        return getEngine("ddTTSEngineInitConfig").initEngine(configFilePath, modelFilePath, modelName, handle, modelType);
    }

    @Override
    public void setOnNewDataListener(OnNewDataListener listener) {
        getEngine("setOnNewDataListener").setOnNewDataListener(listener);
    }

    @Override
    public String getEncodeFormat() {
        return getEngine("getEncodeFormat").getEncodeFormat();
    }

    @Override
    public String getModelConfig(String modelType) {
        return getEngine("getModelConfig").getModelConfig(modelType);
    }

    @Override
    public int refresh(long handle, String text, String format) {
        return getEngine("refresh").refresh(handle, text, format);
    }

    @Override
    public int doMainInit(String url, long ttsHandle) {
        return getEngine("ddDoMaininit").doMainInit(url, ttsHandle);
    }

    @Override
    public int synthesis(long ttsHandle, String text, int length) throws UnsupportedEncodingException {
        return getEngine("ddTTSSynthesis").synthesis(ttsHandle, text, length);
    }

    @Override
    public int doMainUninit(long handle) {
        return getEngine("ddDoMainUninit").doMainUninit(handle);
    }

    @Override
    public int convertEngineErrorToSDKError(int errorCode) {
        return getEngine("convertEngineErrorToSDKError").convertEngineErrorToSDKError(errorCode);
    }

    @Override
    public int setParam(long ttsHandle, int paramKey, long paramValue) {
        return getEngine("ddTTSSetParam").setParam(ttsHandle, paramKey, paramValue);
    }

    @Override
    public int getSampleRateInHz() {
        return getEngine("getSampleRateInHz").getSampleRateInHz();
    }

    @Override
    public int engineUninit(long handle) {
        return getEngine("ddTTSEngineUninit").engineUninit(handle);
    }

    /**
     * The tag only labels the log line; it does not affect which engine is returned. Each
     * delegating method reads currentEngine once here, so a swap mid-call does not split one call
     * across two engines.
     */
    public final SynthesizerEngine getEngine(String tag) {
        SpeechLogger.logD(tag + " --> current embedded engine:" + currentEngine);
        return currentEngine;
    }
}
