// Stand-in for the audio recorder SDK's default microphone source: 16 kHz mono PCM read from android.media.AudioRecord.
package com.didi.sdk.audiorecorder.helper.recorder.modules;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.concurrent.CopyOnWriteArrayList;

import ig.AudioModule;

public class DefaultPcmRecorder extends AudioModule implements PcmRecorder {

    /** Logs each isStarted query of the modules. */
    public static boolean LOG_MODULE_START_FLAG = false;

    public static final int SAMPLE_RATE = 16000;
    /** Error codes given to the error listener. */
    public static final int ERROR_INIT = 5;
    public static final int ERROR_STATE = 6;
    public static final int ERROR_INITIAL_READ = 7;
    public static final int ERROR_START_EXCEPTION = 8;
    public static final int ERROR_BUFFER_SIZE = 14;
    /** Silent reads in a row (about one second of PCM) before the source counts as silenced. */
    static final int SILENT_READS = 10;

    private final CopyOnWriteArrayList<PcmRecorder.PcmListener> pcmListeners = new CopyOnWriteArrayList<>();
    private OnUploadStateListener uploadStateListener;
    private SilenceListener silenceListener;
    private AudioRecord audioRecord;
    private Thread readThread;
    private volatile boolean reading;

    @Override
    public void setOnUploadStateListener(OnUploadStateListener listener) {
        uploadStateListener = listener;
    }

    @Override
    public void setSilenceListener(SilenceListener listener) {
        silenceListener = listener;
    }

    @Override
    public void addPcmListener(PcmRecorder.PcmListener listener) {
        if (listener != null) {
            pcmListeners.addIfAbsent(listener);
        }
    }

    @Override
    public void removePcmListener(PcmRecorder.PcmListener listener) {
        pcmListeners.remove(listener);
    }

    @Override
    public boolean performStart() {
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        if (minSize <= 0) {
            fail("buffer_size", ERROR_BUFFER_SIZE);
            return false;
        }
        // One read is 100 ms of PCM (3200 bytes at 16 kHz mono 16 bit).
        final int frameSize = Math.max(minSize, SAMPLE_RATE / 10 * 2);
        AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, frameSize * 2);
        } catch (RuntimeException e) {
            fail("init", ERROR_INIT);
            return false;
        }
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            fail("init", ERROR_INIT);
            return false;
        }
        try {
            record.startRecording();
        } catch (RuntimeException e) {
            record.release();
            fail("start_exception", ERROR_START_EXCEPTION);
            return false;
        }
        if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            record.release();
            fail("state", ERROR_STATE);
            return false;
        }
        final byte[] first = new byte[frameSize];
        int read = record.read(first, 0, first.length);
        if (read <= 0) {
            record.stop();
            record.release();
            fail("initial_read", ERROR_INITIAL_READ);
            return false;
        }
        audioRecord = record;
        reading = true;
        final AudioRecord source = record;
        final int firstRead = read;
        readThread = new Thread(new Runnable() {
            @Override
            public void run() {
                readLoop(source, first, firstRead);
            }
        }, "pcm-recorder");
        readThread.start();
        report("recording", 0);
        return true;
    }

    private void readLoop(AudioRecord source, byte[] buffer, int read) {
        int silentReads = 0;
        boolean silenced = false;
        while (reading) {
            if (read < 0) {
                report("read_error", read);
                break;
            }
            if (read > 0) {
                silentReads = isSilent(buffer, read) ? silentReads + 1 : 0;
                boolean nowSilenced = silentReads >= SILENT_READS;
                if (nowSilenced != silenced) {
                    silenced = nowSilenced;
                    SilenceListener l = silenceListener;
                    if (l != null) {
                        l.onSilenceChanged(silenced);
                    }
                }
                for (PcmRecorder.PcmListener l : pcmListeners) {
                    l.onPcm(buffer, read);
                }
            }
            buffer = new byte[buffer.length];
            read = source.read(buffer, 0, buffer.length);
        }
    }

    static boolean isSilent(byte[] pcm, int length) {
        for (int i = 0; i < length; i++) {
            if (pcm[i] != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void performStop() {
        reading = false;
        Thread thread = readThread;
        readThread = null;
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        AudioRecord record = audioRecord;
        audioRecord = null;
        if (record != null) {
            try {
                record.stop();
            } catch (IllegalStateException ignored) {
                // already stopped
            }
            record.release();
        }
        report("stopped", 0);
    }

    private void fail(String state, int code) {
        report(state, code);
        notifyError(code);
    }

    private void report(String state, int code) {
        OnUploadStateListener l = uploadStateListener;
        if (l != null) {
            l.onUploadState(state, code);
        }
    }
}
