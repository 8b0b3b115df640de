package gh0;

import android.text.TextUtils;

import com.xiaoju.speechdetect.decoder.DecoderJni;
import com.xiaoju.speechdetect.framework.utils.SpeechLogger;
import com.xiaoju.speechdetect.vad.VadInputStream;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import jh0.SpeechErrorTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Event-driven wrapper around a DNN voice detector: "vad.*" events start and stop a decoder
 * reading the mic source, and a single worker thread pushes speech chunks into DecoderJni.
 */
public class DnnVad implements ih0.EventListener.EventManager, vad.DetectCallbacks.DataListener, vad.DetectCallbacks.ErrorListener {
    public static String configPath;
    public final String logTag = "EventDnnVad----" + "->";
    public JSONObject params;
    public ih0.EventListener sink;
    public boolean speechEnded = false;
    public vad.DetectVadImpl engine;
    public volatile boolean running;
    public Executor executor = Executors.newSingleThreadExecutor();
    public final LinkedBlockingQueue queue = new LinkedBlockingQueue();

    public kh0.MicInputStream micSource;

    public final void stopEngine() {
        if (engine != null) {
            engine.stop();
        }
        running = false;
    }

    @Override
    public void onData(byte[] buffer, int length, VadInputStream.SpeechStatus endStatus) {
        switch (endStatus) {
            case BEGIN:
                speechEnded = false;
                break;
            // The end flag stays set for every following chunk until the next BEGIN, so each later
            // chunk also triggers readResult.
            case END:
                speechEnded = true;
                engine.resetState();
                break;
            default:
                break;
        }
        AudioChunk chunk = new AudioChunk(length);
        // Copies out of the caller's buffer because that buffer may be reused after this callback
        // returns; length must not exceed buffer.length.
        System.arraycopy(buffer, 0, chunk.data, 0, length);
        chunk.last = speechEnded;//识别的结束标致
        try {
            queue.put(chunk);
        } catch (InterruptedException e) {
            e.printStackTrace();
            SpeechErrorTracker.dataSource().reportError(0L, "vad feed error", com.xiaoju.speechdetect.framework.upload.ErrorUtils.getStackTrace(e), "");
        }
    }

    public kh0.MicInputStream createMicSource(JSONObject params) throws Exception {
        boolean useMic = params.optBoolean("useMic", false);
        // 8000 is passed as the sample rate argument; useMic defaults to false when absent.
        micSource = new kh0.MicInputStream(8000, useMic, -1);
        return micSource;
    }


    @Override
    public void send(String eventName, String eventData, byte[] buffer, int offset, int size) {
        try {
            JSONObject json;
            // A null payload becomes an empty object so handlers always get a JSONObject.
            if (eventData == null) {
                json = new JSONObject();
            } else {
                json = new JSONObject(eventData);
            }
            dispatch(eventName, json, buffer, offset, size);
        } catch (JSONException e) {
            SpeechLogger.logE(logTag + "send json is error ==" + com.xiaoju.speechdetect.framework.upload.ErrorUtils.getStackTrace(e));
            SpeechErrorTracker.dataSource().reportError(0L, eventName + "error", com.xiaoju.speechdetect.framework.upload.ErrorUtils.getStackTrace(e), "");
        } catch (Exception e) {
            e.printStackTrace();
            SpeechErrorTracker.dataSource().reportError(0L, eventName + "error", com.xiaoju.speechdetect.framework.upload.ErrorUtils.getStackTrace(e), "");
        }

    }

    @Override
    public void setListener(ih0.EventListener sink) {
        this.sink = sink;
    }

    public final void startVad(JSONObject params) throws Exception {
        engine = new vad.DetectVadImpl();
        engine.setInputStream(createMicSource(params));
        engine.setDataListener(this);
        engine.setErrorListener(this);
        // Drops chunks left from an earlier session so they are not decoded with the new engine.
        queue.clear();
        engine.init(configPath);
        // Must be true before the task starts, otherwise FeedTask's loop would exit at once.
        running = true;
        executor.execute(new FeedTask());
        ih0.EventNotifier.notifyEvent(sink, "vad.started", params, null, 0, 0);
    }

    public final void readResult() {
        String result = DecoderJni.getDetectResult();
        // Reset right after reading so the next segment's result does not include this one.
        DecoderJni.reset();
        SpeechLogger.logD("detect==" + "dnn" + "---->>>" + result);
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            JSONObject jsonResult = new JSONObject(result);
            String text = jsonResult.optString("off_asr", "");
            // Text is forwarded only when "off_asr" is present and non-empty; the full JSON string
            // is sent, not only the text.
            if (!TextUtils.isEmpty(text)) {
                ih0.EventNotifier.notifyText(sink, "detect.asr", result);
            }
        } catch (JSONException e) {
            SpeechErrorTracker.dataSource().reportError(0L, "vad exception", com.xiaoju.speechdetect.framework.upload.ErrorUtils.getStackTrace(e), result);
            e.printStackTrace();
        }
    }

    public final class FeedTask implements Runnable {
        @Override
        public void run() {
            while (running) {
                try {
                    // Blocks until a chunk arrives, so clearing running alone does not end this
                    // loop; it exits only after one more chunk or an interrupt.
                    AudioChunk chunk = (AudioChunk) queue.take();
                    try {
                        // Requires params to be set first; it is only assigned by "vad.start", so
                        // a FeedTask running without it would throw NullPointerException.
                        params.put("last", chunk.last);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        SpeechErrorTracker.dataSource().reportError(0L, "vad task error", com.xiaoju.speechdetect.framework.upload.ErrorUtils.getStackTrace(e), "");
                    }
                    // The whole chunk buffer is pushed; AudioChunk allocates exactly length bytes,
                    // so data.length equals the length reported by the detector.
                    synchronized (queue) {
                        if (!running) {
                            break;
                        }
                        DecoderJni.pushData(chunk.data, chunk.data.length, chunk.last);
                        // The detect result is read only after the chunk flagged as last, i.e. once a
                        // speech segment has ended.
                        if (chunk.last) {
                            readResult();
                        }
                    }
                } catch (InterruptedException e) {
                    running = false;
                    SpeechErrorTracker.dataSource().reportError(0L, "vad task error", com.xiaoju.speechdetect.framework.upload.ErrorUtils.getStackTrace(e), "");
                }
            }
        }
    }


    public final void dispatch(String event, JSONObject params, byte[] buffer, int offset, int size) throws Exception {
        switch (event) {
            case "vad.start":
                this.params = params;
                startVad(params);
                break;
            case "vad.stop":
                stopEngine();
                break;
            case "vad.exit":
                exitVad();
                break;
            case "vad.send":
                // Audio sent before "vad.start" has no mic source and is dropped.
                if (micSource != null) {
                    micSource.feed(buffer);
                }
                break;
            default:
                break;
        }
    }

    public final void exitVad() {
        stopEngine();
        synchronized (queue) {
            queue.clear();
            DecoderJni.stopDecode();
            DecoderJni.release();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Tears down the engine and native decoder before reporting, so listeners see the error
        // only after exit.
        exitVad();
        SpeechLogger.logE("EventDnnVad---->errorCode==" + errorCode);
        HashMap hashMap = new HashMap();
        // Error text is encoded as "code#message", e.g. 3 and "timeout" give "3#timeout".
        hashMap.put("error", errorCode + "#" + errorMsg);
        JSONObject errorData = new JSONObject(hashMap);
        ih0.EventNotifier.notifyEvent(sink, "vad.error", errorData, null, 0, 0);
    }

    public class AudioChunk {
        public boolean last;
        public byte[] data;

        public AudioChunk(int length) {
            data = new byte[length];
        }
    }
}
