package modules;

import android.media.MediaCodec;
import android.media.MediaCodecList;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

import monitor.RecordLog;

/** Builds the AMR-NB encoder of the recorder (the system codec, 8 kHz mono, 12.2 kbps). */
public class AmrEncoderBuilder {

    public AmrEncoder build() {
        return new AmrEncoder();
    }

    /** Takes 16 kHz PCM, halves it to 8 kHz and encodes it with the system AMR-NB codec. */
    public static class AmrEncoder extends BaseEncoder {

        private static final long TIMEOUT_US = 10_000L;
        private MediaCodec codec;
        private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

        @Override
        public boolean performStart() {
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AMR_NB, 8000, 1);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 12200);
            String name = new MediaCodecList(MediaCodecList.REGULAR_CODECS).findEncoderForFormat(format);
            if (name == null) {
                RecordLog.info("AmrEncoder -> ", "no AMR-NB encoder on this device");
                return false;
            }
            try {
                MediaCodec created = MediaCodec.createByCodecName(name);
                created.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                created.start();
                codec = created;
                return true;
            } catch (Exception e) {
                RecordLog.error("AmrEncoder -> failed to start the codec", e);
                return false;
            }
        }

        @Override
        public void performStop() {
            MediaCodec current;
            synchronized (this) {
                current = codec;
                codec = null;
            }
            if (current != null) {
                try {
                    current.stop();
                } catch (IllegalStateException ignored) {
                    // already stopped
                }
                current.release();
            }
        }

        @Override
        public synchronized void onPcm(byte[] pcm, int length) {
            if (codec == null) {
                return;
            }
            byte[] pcm8k = downsample(pcm, length);
            try {
                int offset = 0;
                while (offset < pcm8k.length) {
                    int index = codec.dequeueInputBuffer(TIMEOUT_US);
                    if (index < 0) {
                        break;
                    }
                    ByteBuffer input = codec.getInputBuffer(index);
                    input.clear();
                    int n = Math.min(input.remaining(), pcm8k.length - offset);
                    input.put(pcm8k, offset, n);
                    codec.queueInputBuffer(index, 0, n, 0, 0);
                    offset += n;
                    drain();
                }
            } catch (IllegalStateException e) {
                RecordLog.error("AmrEncoder -> encode failed", e);
            }
        }

        private void drain() {
            int index;
            while ((index = codec.dequeueOutputBuffer(info, 0)) >= 0) {
                ByteBuffer output = codec.getOutputBuffer(index);
                byte[] out = new byte[info.size];
                output.position(info.offset);
                output.get(out, 0, info.size);
                codec.releaseOutputBuffer(index, false);
                emit(out, out.length);
            }
        }

        /** 16 kHz to 8 kHz, 16 bit little endian: each output sample is the mean of two inputs. */
        static byte[] downsample(byte[] pcm, int length) {
            byte[] out = new byte[length / 4 * 2];
            for (int i = 0, o = 0; o < out.length; i += 4, o += 2) {
                int a = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
                int b = (short) ((pcm[i + 2] & 0xff) | (pcm[i + 3] << 8));
                int mean = (a + b) / 2;
                out[o] = (byte) mean;
                out[o + 1] = (byte) (mean >> 8);
            }
            return out;
        }
    }
}
