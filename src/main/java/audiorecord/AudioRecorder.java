package audiorecord;

import android.os.SystemClock;

import audio.MicrophoneStream;
import audio.PipeStream;
import audio.StreamBase;

import monitor.RecordLog;

import ig0.AlgorithmContracts;
import pcm.PcmHub;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A single recorder is shared by all listeners; the capture loop runs only while at least one
 * listener is registered.
 */
public class AudioRecorder implements Runnable, PcmHub.AlgorithmBridge {

    public final static class InstanceHolder {
        public static AudioRecorder instance = new AudioRecorder();
    }

    public static AudioRecorder getInstance() {
        return AudioRecorder.InstanceHolder.instance;
    }

    public final String logTag = "AudioRecordMode--->";

    public final Set<AlgorithmContracts.PcmFeed> listeners = new HashSet<>();

    /**
     * Each read gives listeners at most 320 bytes, and the same array is reused on every pass.
     */
    public final byte[] buffer = new byte[320];

    /**
     * A single thread means a new loop submitted on restart waits until the old loop has exited.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public volatile boolean isRunning = false;

    public int audioSessionId = 0;

    public StreamBase recorder;

    public volatile boolean recordMode = false;

    public volatile int volume = 0;

    public int getAudioSessionId(){
        return audioSessionId;
    }

    @Override
    public void addListener(AlgorithmContracts.PcmFeed listener) {
        // The listener set is the lock for all recorder state changes and for delivery to
        // listeners.
        synchronized (this.listeners) {
            this.listeners.add(listener);
        }
    }

    public void setVolumeLevel(int level) {
        this.recorder.setLevel(level);
    }

    public void setVolumeMode(int mode) {
        this.volume = mode;
    }

    /**
     * Audio is dropped silently while not running or when the pipe write fails.
     */
    public void writePcm(byte[] buffer, int length) {
        if (this.isRunning) {
            try {
                AudioPipe.getInstance().write(buffer, 0, length);
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * When forceClear is true all listeners are removed and listener is ignored.
     */
    public void removeListener(AlgorithmContracts.PcmFeed listener, boolean forceClear) {
        synchronized (this.listeners) {
            if (forceClear) {
                this.listeners.clear();
            } else {
                this.listeners.remove(listener);
            }
            // The last listener leaving releases the recorder and ends the loop; the pipe is
            // emptied only in a mode above 0.
            if (this.listeners.isEmpty() && this.recorder != null) {
                this.recorder.stop();
                if (this.volume > 0) {
                    AudioPipe.getInstance().reset();
                }
                this.isRunning = false;
                this.recorder = null;
            }
        }
    }

    public void startRecord(final boolean record) throws IOException {
        RecordLog.debug(this.logTag + "startRecord called, isRecord: " + record + ", isRunning: " + this.isRunning);
        // Switching between recorded and fed input needs a full stop first, because a running
        // recorder keeps its mode.
        if (this.recordMode != record && this.isRunning) {
            RecordLog.debug(this.logTag + "force change record status");
            this.stopRecording();
        }
        // Checked again under the lock so that two racing callers cannot both create a recorder.
        if (!this.isRunning) {
            synchronized (this.listeners) {
                if (!this.isRunning) {
                    this.recordMode = record;
                    RecordLog.debug(this.logTag + "Creating input stream, isRecord: " + record);
                    if (record) {
                        this.recorder = new MicrophoneStream();
                    } else {
                        this.recorder = new PipeStream();
                    }
                    RecordLog.debug(this.logTag + "Starting input stream...");
                    this.audioSessionId = this.recorder.start();
                    RecordLog.debug(this.logTag + "Input stream started, audioSessionId: " + this.audioSessionId);
                    // isRunning is set only after start returns; if start throws, the recorder
                    // field is left set but not running.
                    this.isRunning = true;
                    this.executor.submit(this);
                    RecordLog.debug(this.logTag + "Audio record thread submitted");
                }
            }
        }
    }

    @Override
    public void feed(byte[] buffer, int length) {
        if (!this.isRunning) {
            return;
        }
        try {
            if (this.recorder != null) {
                // Writes only the first length bytes of the array.
                this.recorder.write(buffer, 0, length);
            }
        } catch (Exception ignored) {
        }
    }

    public AudioRecorder() {
    }

    @Override
    public void run() {
        // The loop exits once no listener is left, even if isRunning is still true.
        while (this.isRunning && !this.listeners.isEmpty()) {
            try {
                InputStream inputStream;
                // The field is copied to a local so a concurrent stop cannot null it between the
                // check and the read.
                if ((inputStream = this.recorder) == null) {
                    continue;
                }
                int read;
                if ((read = inputStream.read(this.buffer)) <= 0) {
                    // An empty read backs off for 5 ms so the loop does not spin.
                    SystemClock.sleep(5L);
                } else {
                    synchronized (this.listeners) {
                        Iterator iterator = this.listeners.iterator();

                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }

                            AlgorithmContracts.PcmFeed listener = (AlgorithmContracts.PcmFeed) iterator.next();
                            // Checked for each listener so that a stop during delivery stops
                            // feeding the rest.
                            if (this.isRunning) {
                                listener.onPcmFeed(this.buffer, read);
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                // Any failure ends the loop and drops the recorder; startRecord must be called
                // again to resume.
                this.isRunning = false;
                if (this.recorder != null) {
                    this.recorder.stop();
                    this.recorder = null;
                }
                e.printStackTrace();
                RecordLog.error(this.logTag + e.toString(), e);
            }
        }
    }

    public final void stopRecording() {
        synchronized (this.listeners) {
            if (this.recorder != null) {
                this.recorder.stop();
                if (this.volume > 0) {
                    AudioPipe.getInstance().reset();
                }
                this.isRunning = false;
                this.recorder = null;
            }
        }
    }

    @Override
    public void removeListener(AlgorithmContracts.PcmFeed listener) {
        synchronized (this.listeners) {
            this.listeners.remove(listener);
            // Unlike the two-argument version, this keeps the recorder reference and never empties
            // the pipe.
            if (this.listeners.isEmpty() && this.recorder != null) {
                this.recorder.stop();
                this.isRunning = false;
            }
        }
    }
}
