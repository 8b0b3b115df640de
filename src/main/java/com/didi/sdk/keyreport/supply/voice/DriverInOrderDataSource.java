package com.didi.sdk.keyreport.supply.voice;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Source of the in-order voice recorder: 16 kHz mono 16-bit PCM from the microphone, each read
 * buffer queued until stop.
 */
public final class DriverInOrderDataSource {

    static final int SAMPLE_RATE = 16000;

    private DriverInOrderDataSource() {}

    public static AudioRecorder createAudioRecorder() {
        return new PcmRecorder();
    }

    static final class PcmRecorder implements AudioRecorder {
        private final BlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
        private volatile boolean recording;
        private Thread thread;

        @Override
        public synchronized void start() {
            if (recording) {
                return;
            }
            int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 640);
            AudioRecord record;
            try {
                record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
                record.startRecording();
            } catch (RuntimeException e) {
                // no microphone or no permission: nothing is recorded
                return;
            }
            recording = true;
            thread = new Thread(() -> {
                byte[] buffer = new byte[size];
                while (recording) {
                    int n = record.read(buffer, 0, buffer.length);
                    if (n < 0) {
                        break;
                    }
                    if (n > 0) {
                        byte[] chunk = new byte[n];
                        System.arraycopy(buffer, 0, chunk, 0, n);
                        queue.offer(chunk);
                    }
                }
                recording = false;
                record.stop();
                record.release();
            }, "driver-voice-record");
            thread.start();
        }

        @Override
        public synchronized void stop() {
            recording = false;
            if (thread != null) {
                try {
                    thread.join(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                thread = null;
            }
        }

        @Override
        public boolean isRecording() {
            return recording;
        }

        @Override
        public void clear() {
            queue.clear();
        }

        @Override
        public BlockingQueue<byte[]> getQueue() {
            return queue;
        }
    }
}
