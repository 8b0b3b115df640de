package vx;

import android.content.Context;
import android.text.TextUtils;

import com.didi.speechsynthesizer.config.SynthesizerConfig;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lx.AudioChunk;
import lx.SynthesisListener;
import lx.TextSpeaker;
import mx.SynthesizerEngine;
import mx.SynthesizerEngineProxy;

/**
 * Synthesizes a TextSpeaker's text on its own thread with the offline engine (mx.SynthesizerEngineProxy) and
 * hands each audio piece to the speaker as a numbered lx.AudioChunk; the engine's last piece (status 1) gets
 * a negative number. The model files are the config's "/tts/text_hts_didi.dat" and "/tts/speech_chn_didi"
 * params, those paths themselves when unset (as lx.TtsEngine reads them). Errors go to the listener's onStatus.
 */
public class SynthesisWorker {

    public static final String TEXT_MODEL = "/tts/text_hts_didi.dat";
    public static final String SPEECH_MODEL = "/tts/speech_chn_didi";

    private final SynthesizerConfig config;
    private final TextSpeaker speaker;
    private final SynthesisListener listener;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final long[] handle = new long[1];
    private volatile String text;
    private volatile boolean cancelled;
    private int index;

    public SynthesisWorker(Context context, SynthesizerConfig config, TextSpeaker speaker, SynthesisListener listener) {
        this.config = config;
        this.speaker = speaker;
        this.listener = listener;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void start() {
        final String current = text;
        executor.execute(() -> synthesize(current));
    }

    public void cancel() {
        cancelled = true;
    }

    public void reset() {
        cancelled = false;
    }

    private void synthesize(String current) {
        SynthesizerEngine engine = SynthesizerEngineProxy.getInstance();
        int code = 0;
        try {
            if (handle[0] == 0) {
                code = engine.initEngine(path(TEXT_MODEL), path(SPEECH_MODEL), null, handle, engine.getModelType());
            }
            if (code == 0) {
                index = 0;
                engine.setOnNewDataListener((data, status) -> {
                    if (cancelled) {
                        return -1;
                    }
                    index++;
                    speaker.onChunk(new AudioChunk(data, status == 1 ? -index : index, status == 1 ? 100 : 0));
                    return 0;
                });
                code = engine.synthesis(handle[0], current, 0);
            }
        } catch (Exception e) {
            SpeechLogger.logE("synthesis failed: " + e);
            code = -1;
        }
        if (code != 0 && listener != null) {
            listener.onStatus(speaker, engine.convertEngineErrorToSDKError(code), "synthesis failed");
        }
    }

    private String path(String key) {
        Object value = config == null ? null : config.getParams().get(key);
        return value == null || TextUtils.isEmpty(value.toString()) ? key : value.toString();
    }
}
