package mx;

import android.text.TextUtils;

import com.didi.speechsynthesizer.data.EmbeddedSynthesizerEngine;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import java.io.UnsupportedEncodingException;

import textfilter.BadCaseFilter;

/**
 * Adapter that forwards each SynthesizerEngine call to the static EmbeddedSynthesizerEngine entry
 * points, encoding text as gbk.
 */
public class EmbeddedEngine implements SynthesizerEngine {
    public static final String FORMAT = "gbk";

    public static String filterBadCase(String originalText) {
        String badCaseFilterJson = null;
        String text = originalText;
        String badCastKey = "Android_tts_badcase_171115_share_toggle";
        SpeechLogger.logD("badCastKey = " + badCastKey);
        // The toggle is looked up again on every call, so a change to it applies to the next text
        // filtered.
        IToggle toggle = Apollo.getToggle(badCastKey);
        if (toggle.allow()) {
            badCaseFilterJson = toggle.getExperiment().getParam("mandarinBadCaseList", "");
            // An absent or empty list leaves the text unchanged, as does a disabled toggle.
            if (!TextUtils.isEmpty(badCaseFilterJson)) {
                text = BadCaseFilter.filter(badCaseFilterJson, text);
            }
        }
        return text;
    }

    @Override
    public String getVersion() {
        String version = String.valueOf(EmbeddedSynthesizerEngine.getVersion());
        SpeechLogger.logD(getModelType(), "当前版本:" + version);
        return version;
    }

    @Override
    public String getModelType() {
        return "tts_hts";
    }

    @Override
    public int checkModelMd5(String modelPath) {
        return EmbeddedSynthesizerEngine.checkModelMd5(modelPath);
    }

    @Override
    public int initEngine(String configFilePath, String modelFilePath, String modelName, long[] handle, String modelType) {
        // modelName and modelType are not passed on; the native init receives only the two
        // zero-terminated paths and the handle array.
        return EmbeddedSynthesizerEngine.ddTTSEngineInit(toBytesWithNul(configFilePath), toBytesWithNul(modelFilePath), handle);
    }

    @Override
    public void setOnNewDataListener(OnNewDataListener listener) {
        EmbeddedSynthesizerEngine.setOnNewDataListener(listener);
    }

    @Override
    public String getEncodeFormat() {
        return FORMAT;
    }

    @Override
    public String getModelConfig(String modelType) {
        return EmbeddedSynthesizerEngine.getModelConfig(modelType);
    }

    @Override
    public int refresh(long handle, String text, String format) {
        // The format argument is ignored; only handle and text reach the native refresh.
        return EmbeddedSynthesizerEngine.refresh(handle, text);
    }

    @Override
    public int doMainInit(String url, long ttsHandle) {
        return EmbeddedSynthesizerEngine.ddDoMaininit(url, ttsHandle);
    }

    @Override
    public int synthesis(long ttsHandle, String text, int length) throws UnsupportedEncodingException {
        // The text is encoded twice with the same charset, so the length argument is the byte
        // count of that encoding, not the char count; "ab" in gbk gives 2 bytes.
        return EmbeddedSynthesizerEngine.ddTTSSynthesis(ttsHandle, text.getBytes(getEncodeFormat()), text.getBytes(getEncodeFormat()).length, length);
    }

    @Override
    public int doMainUninit(long handle) {
        return EmbeddedSynthesizerEngine.ddDoMainUninit(handle);
    }

    @Override
    public int convertEngineErrorToSDKError(int errorCode) {
        return EmbeddedSynthesizerEngine.convertEngineErrorToSDKError(errorCode);
    }

    @Override
    public int setParam(long ttsHandle, int paramKey, long paramValue) {
        return EmbeddedSynthesizerEngine.ddTTSSetParam(ttsHandle, paramKey, paramValue);
    }

    @Override
    public int getSampleRateInHz() {
        // Fixed at 16000 Hz regardless of the model loaded.
        return 16000;
    }

    @Override
    public int engineUninit(long handle) {
        return EmbeddedSynthesizerEngine.ddTTSEngineUninit(handle);
    }

    // Returns the string's bytes followed by a terminating zero byte for the native engine.
    public final byte[] toBytesWithNul(String s) {
        byte NUL = 0;
        if (s == null) {
            s = "";
        }
        // Uses the platform default charset, not FORMAT, so paths are encoded differently from
        // synthesis text.
        byte[] ptr = s.getBytes();
        byte[] ptr1 = new byte[]{NUL};
        // Output is always exactly one byte longer than the encoded string; a null or empty string
        // yields a single zero byte.
        byte[] ptrNul = new byte[ptr.length + ptr1.length];
        System.arraycopy(ptr, 0, ptrNul, 0, ptr.length);
        System.arraycopy(ptr1, 0, ptrNul, ptr.length, ptr1.length);
        return ptrNul;
    }
}
