package vg0;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xiaoju.didispeech.jni.ResampleJni;
import com.xiaoju.didispeech.jni.WordJni;

import ig0.AlgorithmContracts;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jg0.EventManager;

import audiorecord.AudioRecorder;

import org.json.JSONException;
import org.json.JSONObject;

import pg0.LogUtil;
import pg0.SpeechLog;
import ioutil.StreamUtils;

/**
 * Offline keyword recognizer driven by string events; PCM arrives through onPcmFeed and is
 * consumed on a single worker thread via a piped buffer.
 */
public class WordAsrEngine implements EventManager, AlgorithmContracts.PcmFeed, Runnable {
    public AudioRecorder recognizer;
    public jg0.EventListener listener;
    public final String tag = "EventManagerWord--->";
    /**
     * Bridges the recorder callback thread (writer) and the worker thread (reader); the worker
     * blocks here until data arrives.
     */
    public pg0.PipeBuffer buffer = new pg0.PipeBuffer(32000);

    public OutputStream outputStream;
    public InputStream audioInput;
    public volatile boolean stopped;
    public final ExecutorService executor;
    public final Handler handler;
    public volatile int sampleRate;
    public ResampleJni resampler;
    public byte[] audioBuffer;
    public int[] outLength;

    public WordAsrEngine() {
        executor = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper());
        resampler = new ResampleJni(16000, 8000);
        // Each recognition step consumes 3200 bytes, which is 100 ms of 16-bit mono audio at 16
        // kHz.
        audioBuffer = new byte[3200];
        outLength = new int[1];

        this.buffer.reset();
        this.outputStream = this.buffer.getOutputStream();
        this.audioInput = this.buffer.getInputStream();
        this.stopped = true;
        // This renames whichever thread constructs the engine, not the executor thread.
        Thread.currentThread().setName("speech-offline-asr");
    }

    private void stopRecognition() {
        // Locking on the class object serializes start, stop and exit across every instance.
        synchronized (WordAsrEngine.class) {
            if (!this.stopped) {
                this.recognizer.removeListener(this, false);
                this.stopped = true;
            }
        }

    }

    private void startRecognition(JSONObject params) throws JSONException {
        // Checked once without the lock to skip locking when already running, and again inside it
        // so two concurrent starts cannot both begin recording.
        if (this.stopped) {
            synchronized (WordAsrEngine.class) {
                if (this.stopped) {
                    boolean audioSourceIsStream = params.optBoolean("useMic", true);
                    this.sampleRate = params.optInt("sample", 16000);
                    SpeechLog.debug(tag + "the start==" + audioSourceIsStream);
                    recognizer = AudioRecorder.getInstance();
                    recognizer.addListener(this);

                    try {
                        recognizer.startRecord(audioSourceIsStream);
                        // Listener sees word.ready before the worker thread starts.
                        this.emit("word.ready", EventManager.EMPTY_JSON, null, 0, 0);
                        WordJni.reset();
                        // Must be cleared before submitting, otherwise run() sees stopped and
                        // returns at once.
                        this.stopped = false;
                        this.executor.submit(this);
                    } catch (IOException e) {
                        JSONObject error = new JSONObject();
                        error.put("error", "1001#recording  permission is forbidden");
                        this.emit("word.error", error, null, 0, 0);
                    }
                }
            }
        }

    }

    private void dispatch(String event, JSONObject params, byte[] data, int offset, int length) throws Exception {
        switch (event) {
            case "word.start":
                this.startRecognition(params);
                break;
            case "word.error":
                this.emit("word.error", params, null, 0, 0);
                break;
            case "word.exit":
                this.exit();
                break;
            case "word.stop":
                this.stopRecognition();
        }

    }

    /**
     * Listener calls are always delivered on the main thread, never on the worker or recorder
     * thread.
     */
    private void emit(final String name, final JSONObject params, final byte[] data, int offset, int length) {
        synchronized (this) {
            if (this.listener != null) {
                this.handler.post(new Runnable() {
                    public void run() {
                        // the listener may have been unregistered before this runs
                        jg0.EventListener current = WordAsrEngine.this.listener;
                        if (current != null) {
                            // Data is passed, but offset and length always reach the listener as
                            // zero.
                            current.onEvent(name, (params == null ? EventManager.EMPTY_JSON : params).toString(), data, 0, 0);
                        }
                    }
                });
            }

        }
    }

    @Override
    public void registerListener(jg0.EventListener listener) {
        this.listener = listener;
    }

    @Override
    public void send(String name, String params, byte[] data, int offset, int length) {
        try {
            this.dispatch(name, (params == null ? EventManager.EMPTY_JSON : new JSONObject(params)), data, offset, length);
        } catch (Exception e) {
            LogUtil.e(tag + e.toString());
        }

    }

    public final void exit() {
        synchronized (WordAsrEngine.class) {
            if (!this.stopped) {
                this.recognizer.removeListener(WordAsrEngine.this, false);
                this.stopped = true;
            }

            SpeechLog.debug(tag + "the word will exit");
            // Native resources are released even when recognition was already stopped.
            WordJni.release();
        }
    }

    @Override
    public void unregisterListener(final jg0.EventListener listener) {
        this.listener = null;
    }

    public void onPcmFeed(byte[] pcmBuffer, int size) {
        try {
            this.outputStream.write(pcmBuffer, 0, size);
        } catch (IOException e) {
            LogUtil.e(tag + "onPcmFeed write is error==" + e.getMessage());
        }

    }

    public void run() {
        try {
            while (!this.stopped) {
                // Blocks until a full buffer is read, so stop only takes effect after the next
                // chunk arrives.
                int readCount = StreamUtils.readFully(this.audioInput, this.audioBuffer, 0, this.audioBuffer.length);
                String word;
                synchronized (WordAsrEngine.class) {
                if (this.stopped) {
                    break;
                }
                if (sampleRate == 8000) {
                    // downsample the 16 kHz input to 8 kHz before recognition
                    byte[] outData = new byte[audioBuffer.length / 2];
                    resampler.resample(this.audioBuffer, this.audioBuffer.length, outData, this.outLength);
                    word = WordJni.recognize(outData, this.outLength[0], false);
                } else {
                    word = WordJni.recognize(this.audioBuffer, readCount, false);
                }

                if (!TextUtils.isEmpty(word)) {
                    // Native state is cleared after each hit so the same audio is not reported
                    // twice.
                    WordJni.reset();

                    JSONObject params = new JSONObject();
                    params.put("result", word);
                    this.emit("word.result", params, null, 0, 0);
                }
                }
            }

        } catch (JSONException e) {
            LogUtil.e(tag + "run json is error==" + e.getMessage());
        }

    }
}
