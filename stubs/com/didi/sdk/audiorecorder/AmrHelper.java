// Stand-in for the audio recorder SDK's native AMR-NB encoder: encodes 8 kHz PCM with the system AMR-NB codec (MediaCodec).
package com.didi.sdk.audiorecorder;

import android.media.MediaCodec;
import android.media.MediaCodecList;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

public class AmrHelper {

    private static final long TIMEOUT_US = 10_000L;
    private MediaCodec codec;
    private boolean released;
    private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

    /** True once no encoder can be had (none on the device, or it failed and was released). */
    public synchronized boolean isReleased() {
        return released;
    }

    /**
     * Encodes one PCM frame and copies the AMR frames the codec has ready into amr.
     *
     * @return the number of AMR bytes written, 0 when none are ready yet
     */
    public synchronized int encode(byte[] pcm, byte[] amr) {
        if (released) {
            return 0;
        }
        try {
            if (codec == null && !open()) {
                return 0;
            }
            int index = codec.dequeueInputBuffer(TIMEOUT_US);
            if (index >= 0) {
                ByteBuffer input = codec.getInputBuffer(index);
                input.clear();
                int n = Math.min(input.remaining(), pcm.length);
                input.put(pcm, 0, n);
                codec.queueInputBuffer(index, 0, n, 0, 0);
            }
            int written = 0;
            int out;
            // Like the native encoder, one frame in gives its frame out: wait a little for it.
            for (int tries = 0; (out = codec.dequeueOutputBuffer(info, TIMEOUT_US)) < 0 && tries < 20; tries++) {
                // the codec is still working on the frame
            }
            for (; out >= 0; out = codec.dequeueOutputBuffer(info, 0)) {
                int n = Math.min(info.size, amr.length - written);
                ByteBuffer output = codec.getOutputBuffer(out);
                output.position(info.offset);
                output.get(amr, written, n);
                written += n;
                codec.releaseOutputBuffer(out, false);
                if (written == amr.length) {
                    break;
                }
            }
            return written;
        } catch (RuntimeException e) {
            release();
            throw e;
        }
    }

    private boolean open() {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AMR_NB, 8000, 1);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 12200);
        String name = new MediaCodecList(MediaCodecList.REGULAR_CODECS).findEncoderForFormat(format);
        if (name == null) {
            released = true;
            return false;
        }
        try {
            codec = MediaCodec.createByCodecName(name);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            return true;
        } catch (Exception e) {
            release();
            return false;
        }
    }

    private void release() {
        released = true;
        if (codec != null) {
            codec.release();
            codec = null;
        }
    }
}
