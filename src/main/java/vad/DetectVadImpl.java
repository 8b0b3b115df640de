package vad;

import com.xiaoju.didispeech.jni.DnnJni;
import com.xiaoju.speechdetect.framework.utils.SpeechLogger;
import com.xiaoju.speechdetect.vad.VadInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import ioutil.StreamUtils;

/**
 * Reads fixed 1024-byte frames from inputStream, feeds them to DnnJni, and reports each chunk
 * together with a speech status.
 */
public class DetectVadImpl {

    public final String tag = "DetectVadImpl--->";

    public Executor executor;

    public final int frameSize = 1024;

    public final byte[] buffer = new byte[frameSize];

    public DnnJni dnn;

    public int bufferSize;

    public int lastState;

    public volatile boolean stopped = true;

    public DetectCallbacks.DataListener dataListener;

    public DetectCallbacks.ErrorListener errorListener;

    public InputStream inputStream;

    public VadInputStream.SpeechStatus status = VadInputStream.SpeechStatus.DEFAULT;


    public class DetectLoop implements Runnable {

        @Override
        public void run() {
            try {
                while (!stopped && inputStream != null) {
                    int size = StreamUtils.read(inputStream, buffer, 0, buffer.length);

                    // A short read is taken as the end of the stream and marks this frame END.
                    if (size < buffer.length) {
                        status = VadInputStream.SpeechStatus.END;
                    }

                    int ret = dnn.sendData(buffer, size);
                    if (ret != 0) {
                        SpeechLogger.logE("the send data is error==" + ret);
                        errorListener.onError(11, "data send");
                    }


                    int currentState = dnn.getState();

                    // 根据前后两次 VAD 状态更新语音状态
                    if (lastState == Integer.MIN_VALUE && currentState == 0) {
                        status = VadInputStream.SpeechStatus.READY;
                    } else if ((lastState == 0 || lastState == Integer.MIN_VALUE) && (1 == currentState || 2 == currentState)) {
                        status = VadInputStream.SpeechStatus.BEGIN;
                    } else if (6 == currentState) {
                        status = VadInputStream.SpeechStatus.END;
                    } else if (currentState == 3) {
                        resetState();
                        continue;
                    }

                    lastState = currentState;

                    int dataSize = bufferSize;

                    byte[] data = new byte[dataSize];

                    int length = dnn.getData(data, dataSize);

                    // A negative length stops the loop and reports error 22. A zero length with no
                    // END is skipped silently.
                    if ((length <= 0 && status != VadInputStream.SpeechStatus.END)) {
                        if (length < 0) {
                            stopped = true;
                            errorListener.onError(22, "data get ");
                        }

                    } else {
                        // At END with no data, 10 bytes are still sent so the listener receives
                        // the END status. Those bytes are whatever remains in the fresh buffer,
                        // which is all zeros.
                        if (length == 0 && status == VadInputStream.SpeechStatus.END) {
                            length = 10;
                        }

                        byte[] response = new byte[length];
                        System.arraycopy(data, 0, response, 0, length);

                        dataListener.onData(response, response.length, status);
                    }

                    // The status is cleared after every frame, so READY, BEGIN and END are each
                    // reported only once.
                    status = VadInputStream.SpeechStatus.DEFAULT;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } finally {
                SpeechLogger.logV("DetectVadImpl--->the  vad detect == is stop");

                // The engine is released whenever the loop exits, so the object cannot be
                // restarted after stop.
                dnn.release();
            }
        }
    }


    public DetectVadImpl() {
        dnn = new DnnJni();
        lastState = Integer.MIN_VALUE;
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Listeners and the input stream must be set before this call. A failed native init reports
     * error 0 and leaves the object stopped.
     */
    public void init(String assetsForder) {

        if (stopped) {
            synchronized (DetectVadImpl.class) {
                if (stopped) {
                    int ret = dnn.init(assetsForder);
                    if (ret != 0) {
                        SpeechLogger.logE("the vad  init==isError==");
                        errorListener.onError(0, "vad init");
                        return;
                    }

                    this.bufferSize = dnn.getBufferSize(frameSize);

                    resetState();

                    stopped = false;

                    executor.execute(new DetectLoop());
                }
            }
        }
    }

    public void setErrorListener(DetectCallbacks.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void resetState() {
        dnn.reset();
        lastState = Integer.MIN_VALUE;
        status = VadInputStream.SpeechStatus.DEFAULT;
    }

    public void stop() {
        // Closing the stream unblocks a pending read in the loop, which then ends and releases the
        // engine.
        synchronized (DetectVadImpl.class) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            stopped = true;
        }
    }

    public void setDataListener(DetectCallbacks.DataListener dataListener) {
        this.dataListener = dataListener;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }
}
