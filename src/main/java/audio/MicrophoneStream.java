package audio;

import android.annotation.TargetApi;
import android.media.AudioRecord;
import android.os.Build;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import common.Logger;

/**
 * Records 16 kHz mono 16-bit PCM on one background thread into a 32000-byte ring buffer, about one
 * second of audio; writeIndex and readIndex only grow and are wrapped with modulo on access.
 */
public final class MicrophoneStream extends StreamBase implements Runnable {

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final int minBufferSize = AudioRecord.getMinBufferSize(16000, android.media.AudioFormat.CHANNEL_IN_MONO, android.media.AudioFormat.ENCODING_PCM_16BIT);

    public final int bufferSize = 32000;
    public final int chunkSize = 320; // mic, chunk size
    public final byte[] buffer = new byte[bufferSize];
    public IOException error = null;
    public final Object lock = new Object();
    public volatile boolean recording;
    public volatile int writeIndex;
    public volatile int readIndex;
    public byte[] chunk = new byte[chunkSize];
    public AudioRecord audioRecord;

    @Override
    public void close() throws IOException {
        super.close();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public int start() throws IOException {
        common.Logger.debug("MicrophoneInputStream----->startRecord called");
        // The lock keeps concurrent start and stop calls from creating two AudioRecords or
        // starting two recording threads.
        synchronized (lock) {
            if (!recording) {
                // Create AudioRecord只创建一次
                if (audioRecord == null) {
                    common.Logger.debug("Creating AudioRecord...");
                    try {
                        audioRecord = new android.media.AudioRecord(android.media.MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                                16000,
                                android.media.AudioFormat.CHANNEL_IN_MONO,
                                android.media.AudioFormat.ENCODING_PCM_16BIT,
                                minBufferSize);
                        common.Logger.debug("AudioRecord created, state: " + audioRecord.getState());
                    } catch (Exception e) {
                        common.Logger.printError("Failed to create AudioRecord: " + e.getMessage());
                        throw new IOException("Failed to create AudioRecord: " + e.getMessage());
                    }

                    // A recorder can be built without throwing yet stay uninitialized, for
                    // instance without record permission; it is released so the next start
                    // retries.
                    if (audioRecord.getState() != android.media.AudioRecord.STATE_INITIALIZED) {
                        common.Logger.printError("AudioRecord not initialized");
                        audioRecord.release();
                        audioRecord = null;
                        throw new IOException("recording  permission is forbidden");
                    }

                    try {
                        audioRecord.startRecording();
                        common.Logger.debug("AudioRecord.startRecording() called");
                    } catch (Exception e) {
                        common.Logger.printError("startRecording failed: " + e.getMessage());
                        audioRecord.release();
                        audioRecord = null;
                        throw new IOException("recording  permission is forbidden");
                    }

                    // startRecording may return without recording when permission is denied, so
                    // the state is checked afterwards.
                    if (!isRecordingActive(audioRecord))  {
                        common.Logger.printError("No recording permission");
                        audioRecord.release();
                        audioRecord = null;
                        throw new IOException("recording  permission is forbidden");
                    }
                    common.Logger.debug("Recording permission verified");
                }

                // Indices are cleared before the thread starts so the reader never sees bytes left
                // from a prior session.
                error = null;
                resetBuffer();
                recording = true;
                executor.execute(this);
                common.Logger.debug("Recording thread started");
            }
        }
        // Returns 0 when no recorder exists.
        return audioRecord != null ? audioRecord.getAudioSessionId() : 0;
    }

    /**
     * Moves the read position back by `skip` bytes, rounded down to a multiple of 4
     *
     * @param skip the number of bytes; negative values count as 0
     */
    @Override
    public void skip(int skip) {
        // Rounding to a multiple of 4 keeps the read position on a whole sample boundary for
        // 16-bit audio, e.g. 10 becomes 8; it never moves back before position 0.
        skip = Math.max(Math.min(skip, readIndex), 0);
        while (skip % 4 != 0) skip--;
        readIndex -= skip;
    }

    public final boolean isRecordingActive(AudioRecord audioRecord) {
        return audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
    }


    @Override
    public void stop() {
        synchronized (lock) {
            if (recording) {
                if (audioRecord != null) {
                    common.Logger.debug("record" +
                            "----->stop");
                    // Cleared first so the loop in run ends after its current readChunk.
                    recording = false;

                    audioRecord.stop();
                    audioRecord.release();
                    audioRecord = null;

                    resetBuffer();
                }
            }
        }
    }


    public final void resetBuffer() {
        writeIndex = 0;
        readIndex = writeIndex;
        Arrays.fill(buffer, (byte) 0);
    }

    /**
     * read the chunk from the recorder, and write to the local buffer
     */
    public final void readChunk() throws IOException {
        // Read chunk from the recording stream
        int bytesRead;
        synchronized (lock) {
            if (!recording) {
                return;
            }
            bytesRead = audioRecord.read(chunk, 0, chunkSize);
        }
        // read error
        if (bytesRead < 0) {
            throw new IOException("recorder is closed #" + bytesRead);
        }
        // Example: writeIndex 31900 and 320 bytes read gives startWrite 31900, 100 bytes to the
        // end and 220 wrapped to the start.
        int startWrite = writeIndex % bufferSize;
        int mayWrite = Math.min(bufferSize - startWrite, bytesRead);
        int leftWrite = bytesRead - mayWrite;

        try {
            if (mayWrite > 0) {
                System.arraycopy(chunk, 0, buffer, startWrite, mayWrite);
            }
            if (leftWrite > 0) {
                System.arraycopy(chunk, mayWrite, buffer, 0, leftWrite);
            }
        } catch (Exception e) {
            throw new IOException("recorder error #" + bytesRead);
        }
        // update index
        writeIndex += bytesRead;
        // avoid int overflow
        if (writeIndex > Integer.MAX_VALUE - chunkSize) {
            normalizeIndices();
        }
    }

    public final void normalizeIndices() {
        // Example: writeIndex 64100 and readIndex 63900 become 32100 and 31900, still 200 bytes
        // apart; this holds only while readIndex lags by at most one buffer.
        writeIndex = (writeIndex % bufferSize) + bufferSize;
        readIndex = readIndex % bufferSize;
    }

    @Override
    public int read() throws IOException {
        throw new UnsupportedEncodingException("the method is no implements");
    }

    @Override
    public int read(byte[] data) throws IOException {
        return read(data, 0, data.length);
    }

    @Override
    public void run() {
        common.Logger.debug("record" +
                "----->start");
        // One failure ends the loop; the stored error is then thrown by every later read until the next start.
        while (recording && error == null) {
            try {
                // Read chunk from the recording stream
                readChunk();
            } catch (IOException e) {
                error = e;
                common.Logger.printError("record----->" + e.getMessage());
            }
        }
        common.Logger.debug("record----->is closed");
    }

    @Override
    public void write(byte[] data, int start, int len) throws IOException {
        throw new UnsupportedEncodingException("the method MicrophoneInputStream is no implements");
    }

    /**
     * Copies exactly `length` buffered bytes, or nothing if fewer are available.
     *
     * @param length the number of bytes to read
     * @return the number of bytes read, 0 if not enough data is buffered, -1 if not recording
     * @throws IOException if the length exceeds the buffer or the recorder failed
     */
    @Override
    public int read(byte[] data, int start, int length) throws IOException {
        if (length > buffer.length) {
            throw new IOException("buffer too long");
        }
        if (error != null) {
            throw error;
        }
        if (!recording) {
            common.Logger.debug("the mic is not recording");
            return -1;
        }

        // Nothing stops the writer from lapping the reader, so bytes older than one buffer may
        // already be overwritten.
        int availableToRead = writeIndex - readIndex;
        int responseLength = 0;
        // Short data is never returned partly; the caller gets 0 and must call again.
        if (availableToRead >= length) {
            int startRead = readIndex % buffer.length;
            // Splits the copy at the end of the ring, e.g. startRead 31800 and length 640 copies
            // 200 bytes then 440 from index 0.
            int mayRead = Math.min(length, buffer.length - startRead);
            int restRead = length - mayRead;
            System.arraycopy(buffer, startRead, data, start, mayRead);
            if (restRead > 0) {
                System.arraycopy(buffer, 0, data, start + mayRead, restRead);
            }
            responseLength = mayRead + restRead;
            readIndex += responseLength;
        }
        return responseLength;
    }
}
