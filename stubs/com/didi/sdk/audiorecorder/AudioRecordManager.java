// Stand-in for the audio-recording SDK's recorder: records 16 kHz mono PCM from android.media.AudioRecord into files.
package com.didi.sdk.audiorecorder;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import audiocontext.RecordContext;

/**
 * Records into one file per start (cache dir of the context), counts the recorded seconds (paused
 * time excluded), stops itself at the max duration, and reports start/pause/resume/stop, errors,
 * the duration every second and each finished file on the main thread. Nothing is uploaded.
 */
public class AudioRecordManager {

    public static final int SAMPLE_RATE = 16000;
    /** No microphone permission. */
    public static final int ERROR_NO_PERMISSION = 15;
    /** The microphone could not be opened. */
    public static final int ERROR_INIT = 5;
    /** The microphone did not start (busy). */
    public static final int ERROR_START = 6;
    /** Reading the microphone failed. */
    public static final int ERROR_READ = 7;
    /** The output file could not be written. */
    public static final int ERROR_FILE = 8;

    public interface Listener {
        void onStart();

        void onPause();

        void onResume();

        void onStop();

        void onError(int errorCode);

        void onDuration(long durationS);

        void onFileFinished(File file);
    }

    public static AudioRecordManager create(String businessAlias) {
        RecordContext context = new spi.ServiceLoader<>(RecordContext.class, businessAlias).get();
        return context == null ? null : new AudioRecordManager(context);
    }

    private final RecordContext recordContext;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Listener listener;
    private long maxDurationS;
    private volatile boolean recording;
    private volatile boolean paused;
    /** Bytes of PCM written in the current recording. */
    private volatile long bytesWritten;
    private Thread worker;
    private File currentFile;

    public AudioRecordManager(RecordContext recordContext) {
        this.recordContext = recordContext;
        this.maxDurationS = recordContext.getMaxDuration();
    }

    public RecordContext getRecordContext() {
        return recordContext;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public synchronized void setMaxDuration(long durationS) {
        maxDurationS = durationS;
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isPaused() {
        return recording && paused;
    }

    public long getDurationS() {
        return bytesWritten / (SAMPLE_RATE * 2);
    }

    public synchronized boolean start() {
        if (recording) {
            return true;
        }
        Context context = recordContext.getAppContext();
        if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            notifyError(ERROR_NO_PERMISSION);
            return false;
        }
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        int bufferSize = Math.max(minBuffer, SAMPLE_RATE / 5 * 2);
        AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        } catch (RuntimeException e) {
            log("open microphone failed", e);
            notifyError(ERROR_INIT);
            return false;
        }
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            notifyError(ERROR_INIT);
            return false;
        }
        File dir = new File(recordContext.getCacheDirPath());
        File file = new File(dir, "record_" + recordContext.getSessionId() + "_" + System.currentTimeMillis() + ".pcm");
        OutputStream out;
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot make " + dir);
            }
            out = new FileOutputStream(file);
        } catch (IOException e) {
            audioRecord.release();
            log("open file failed", e);
            notifyError(ERROR_FILE);
            return false;
        }
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            log("start microphone failed", e);
        }
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.release();
            closeQuietly(out);
            file.delete();
            notifyError(ERROR_START);
            return false;
        }
        currentFile = file;
        bytesWritten = 0;
        paused = false;
        recording = true;
        worker = new Thread(() -> record(audioRecord, out, bufferSize, file), "audio-record");
        worker.start();
        post(() -> {
            if (listener != null) listener.onStart();
        });
        main.postDelayed(tick, 1000);
        log("recording to " + file);
        return true;
    }

    public synchronized void pause() {
        if (recording && !paused) {
            paused = true;
            post(() -> {
                if (listener != null) listener.onPause();
            });
        }
    }

    public synchronized void resume() {
        if (recording && paused) {
            paused = false;
            post(() -> {
                if (listener != null) listener.onResume();
            });
        }
    }

    /** Stops recording; the worker closes the file and reports it. */
    public synchronized void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        main.removeCallbacks(tick);
        Thread thread = worker;
        worker = null;
        if (thread != null) {
            try {
                thread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        post(() -> {
            if (listener != null) listener.onStop();
        });
    }

    public void release() {
        stop();
        listener = null;
    }

    public File getCurrentFile() {
        return currentFile;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            long duration = getDurationS();
            if (listener != null) listener.onDuration(duration);
            if (maxDurationS > 0 && duration >= maxDurationS) {
                stop();
                return;
            }
            main.postDelayed(this, 1000);
        }
    };

    private void record(AudioRecord audioRecord, OutputStream out, int bufferSize, File file) {
        byte[] buffer = new byte[bufferSize];
        long startedAt = SystemClock.elapsedRealtime();
        long pausedBytes = 0;
        try {
            while (recording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read < 0) {
                    notifyError(ERROR_READ);
                    recording = false;
                    break;
                }
                if (paused) {
                    pausedBytes += read;
                } else if (read > 0) {
                    out.write(buffer, 0, read);
                    bytesWritten += read;
                }
                // Keep to real time when the microphone answers faster than it records.
                long audioMs = (bytesWritten + pausedBytes) * 1000L / (SAMPLE_RATE * 2);
                long ahead = audioMs - (SystemClock.elapsedRealtime() - startedAt);
                if (ahead > 0 || read == 0) {
                    Thread.sleep(Math.max(ahead, 20));
                }
            }
        } catch (IOException e) {
            log("write failed", e);
            notifyError(ERROR_FILE);
            recording = false;
        } catch (InterruptedException e) {
            recording = false;
        } finally {
            try {
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
                // already stopped
            }
            audioRecord.release();
            closeQuietly(out);
            post(() -> {
                if (listener != null) listener.onFileFinished(file);
            });
        }
    }

    private void notifyError(int errorCode) {
        log("error " + errorCode, null);
        post(() -> {
            if (listener != null) listener.onError(errorCode);
        });
    }

    private void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            main.post(runnable);
        }
    }

    private void log(String msg) {
        log(msg, null);
    }

    private void log(String msg, Throwable e) {
        RecordContext.Logger logger = recordContext.getLogger();
        if (logger == null) {
            return;
        }
        if (e == null) {
            logger.log("AudioRecordManager -> " + msg);
        } else {
            logger.log("AudioRecordManager -> " + msg, e);
        }
    }

    private static void closeQuietly(OutputStream out) {
        try {
            out.close();
        } catch (IOException ignored) {
            // nothing to do
        }
    }
}
