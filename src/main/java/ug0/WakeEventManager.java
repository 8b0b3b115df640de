package ug0;

import android.os.Handler;
import android.os.Looper;

import com.xiaoju.didispeech.wake.WakeUpJni;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import ioutil.StreamUtils;
import pg0.LogUtil;

public class WakeEventManager implements jg0.EventManager, ig0.AlgorithmContracts.PcmFeed, Runnable {

    public final String tag = "EventManagerWake---->";
    public final Set<jg0.EventListener> listeners = new HashSet<jg0.EventListener>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public pg0.PipeBuffer pipe;
    public OutputStream outputStream;
    public InputStream inputStream;
    /**
     * Each read fills up to 5280 bytes before the wake engine processes them.
     */
    public final byte[] buffer = new byte[5280];
    public int sampleRate;
    public audiorecord.AudioRecorder recorder;
    /**
     * True while not listening; run() loops only while it is false, so setting it ends the worker.
     */
    public volatile boolean closed;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The three event checks are independent ifs; an unknown event does nothing.
     */
    private void handleEvent(String event, JSONObject json, byte[] data, int offset, int length) throws JSONException {
        if ("wp.start".equals(event)) {
            // "sample" is required here; a missing key throws and send() only logs it.
            sampleRate = json.getInt("sample");
            startWakeUp(json);
        }
        if ("wp.stop".equals(event)) {
            stopListening();
        }
        if ("wp.release".equals(event)) {
            stopListening();
            // Release follows stopListening so the recorder stops feeding before the native engine
            // is freed; it takes the lock run() holds around process(), so it waits for a buffer
            // being processed, and run() processes nothing once closed is set.
            synchronized (this) {
                WakeUpJni.release();
            }
        }
    }

    private void stopListening()
    {
        // Shares the class lock with startWakeUp so start and stop cannot interleave across
        // instances.
        synchronized (WakeEventManager.class) {
            if (!closed) {
                recorder.removeListener(this, false);
                closed = true;
            }
        }
    }

    private void dispatchEvent(final String event, final JSONObject json, final byte[] data, final int offset, final int length) {
        synchronized (listeners) {
            for (final jg0.EventListener listener : listeners) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Data is always passed with offset and length 0, so listeners receive no
                        // payload bounds.
                        listener.onEvent(event, (json == null) ? jg0.EventManager.EMPTY_JSON.toString() : json.toString(),data,0,0);
                    }
                });
            }
        }
    }

    public WakeEventManager() {
        // The pipe carries recorded PCM from onPcmFeed to the worker thread in run().
        pipe = new pg0.PipeBuffer(32000);
        pipe.reset();
        outputStream = pipe.getOutputStream();
        inputStream = pipe.getInputStream();
        // Starts closed so the first "wp.start" goes through startWakeUp.
        closed = true;
    }

    @Override
    public void registerListener(jg0.EventListener listener) {
        synchronized (listeners) {
            if (listener != null) {
                listeners.add(listener);
            }
        }
    }

    @Override
    public void send(String event, String json, byte[] data, int offset, int length) {
        try {
            JSONObject jsonObject;
            if (json == null) {
                jsonObject = jg0.EventManager.EMPTY_JSON;
            } else {
                jsonObject = new JSONObject(json);
            }

            handleEvent(event, jsonObject, data, offset, length);
        } catch (Exception e) {
            LogUtil.e(tag + "sendOnWorkThread is error==" + e.getMessage());
        }
    }

    @Override
    public void unregisterListener(jg0.EventListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
    public final void startWakeUp(JSONObject json) throws JSONException {
        // Double-checked under the class lock so concurrent starts open the recorder only once.
        if (closed) {
            synchronized (WakeEventManager.class) {
                if (closed) {
                    // The microphone is used only if the device allows it and "useMic" is not false
                    boolean mic = !og0.DeviceConfig.isMicDisabled() && json.optBoolean(WakeParams.MIC_USE, true);
                    recorder = audiorecord.AudioRecorder.getInstance();
                    recorder.addListener(this);
                    try {
                        recorder.startRecord(mic);
                        int ret = recorder.getAudioSessionId();
                        // Recorder state is passed as length but dispatchEvent always delivers
                        // length 0.
                        dispatchEvent("wp.ready", jg0.EventManager.EMPTY_JSON, null, 0, ret);

                        WakeUpJni.start();
                        // Cleared before submitting so the worker loop is not skipped on entry.
                        closed = false;
                        executor.submit(this);
                    } catch (IOException e) {
                        JSONObject error = new JSONObject();
                        error.put("error", "1001#recording  permission is forbidden");
                        dispatchEvent("wp.error", error,null,0,0);
                    }


                }
            }
        }
    }

    @Override
    public void onPcmFeed(byte[] data, int size) {
        try {
            outputStream.write(data, 0, size);
        } catch (IOException e) {
            LogUtil.e(tag + "write data is error==" + e.getMessage());
        }
    }

    @Override
    public void run() {
        int readCount;
        try {
            while (!closed) {
                readCount = StreamUtils.readFully(inputStream, buffer, 0,buffer.length);
                synchronized (this) {
                    if (!closed && readCount > 0 &&
                            WakeUpJni.process(buffer, readCount) > 0) {
                        dispatchEvent("wake.up", new JSONObject().put("word", "wakeUp"), null, 0, 0);
                        // The engine is reset after each detection so one utterance is not reported
                        // repeatedly.
                        WakeUpJni.reset();
                    }
                }
            }
            LogUtil.i(tag + "run() loop exited, isClosed="+ closed);
        } catch (JSONException e) {
            LogUtil.e(tag + "run json exception==" + e.getMessage());
        }
    }
}
