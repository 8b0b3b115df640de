package vf;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import ff.Reporter;
import ye.CameraConfig;

import java.io.IOException;
import java.nio.ByteBuffer;

public class Encoder {
    public MediaCodec codec;
    public MediaMuxer muxer;
    public int videoTrack = -1;

    public String outputPath;
    public MediaFormat format;
    public Size size;

    public boolean isStart;
    public Reporter reporter;
    public StopListener listener;

    public long startTime;
    public static final int ENCODER_TIMEOUT = 10; // us

    public int scaledWidth;
    public int scaledHeight;
    public int frameRate = 25;
    public float bitrateFactor = 0.14f;
    public CameraConfig config;

    /**
     * The size argument is used only for scaling here; setupEncoder later stores its own size,
     * which prepareOutput passes back in.
     */
    public Encoder(Size size, StopListener listener, CameraConfig config, Reporter reporter) {
        this.reporter = reporter;
        this.listener = listener;
        this.config = config;

        // scaled dimensions are rounded down to even values
        scaledHeight = Math.round(size.height * this.config.getScale()) / 2 * 2;

        scaledWidth = Math.round(size.width * this.config.getScale()) / 2 * 2;

    }

    /**
     * Each call feeds one raw YUV420 semi-planar frame and then drains whatever output is ready;
     * the frame is dropped if no input buffer frees up within ENCODER_TIMEOUT.
     */
    public void encodeFrame(byte[] data) {
        if (codec == null) {
            return;
        }
        try {
            int inputIndex = codec.dequeueInputBuffer(ENCODER_TIMEOUT);
            if (inputIndex >= 0) {
                ByteBuffer buffer = codec.getInputBuffer(inputIndex);
                buffer.clear();
                buffer.put(data);
                // Presentation time is microseconds since start(), because startTime is taken from
                // nanoTime.
                codec.queueInputBuffer(inputIndex, 0, data.length, (System.nanoTime() - startTime) / 1000, 0);
            }
            drainEncoder();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOutputPath(String path) {
        outputPath = path;
    }

    /**
     * Example: 0.14 * 25 * 720 * 1280 gives 3225600 bits per second.
     */
    public final int computeBitrate() {
        return (int) (bitrateFactor * frameRate * scaledHeight * scaledWidth);
    }

    public final void setupMuxer(final String outputID) {
        outputPath = outputID;
        try {
            muxer = new MediaMuxer(outputID, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            if (config.isPortrait()) {
                if (config.getRotation() == 1) {
                    muxer.setOrientationHint(0);
                } else {
                    muxer.setOrientationHint(90);
                }
            } else {
                muxer.setOrientationHint(90);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The muxer can only start once the encoder reports its real output format, so samples are
     * written only after addTrack has produced a track.
     */
    public final void drainEncoder() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int outputIndex = codec.dequeueOutputBuffer(info, ENCODER_TIMEOUT);
        if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            videoTrack = muxer.addTrack(codec.getOutputFormat());
            if (videoTrack != -1) {
                muxer.start();
            }
        }
        while (outputIndex >= 0) {
            ByteBuffer buffer = codec.getOutputBuffer(outputIndex);
            if (videoTrack != -1) {
                muxer.writeSampleData(videoTrack, buffer, info);
            }
            codec.releaseOutputBuffer(outputIndex, false);
            outputIndex = codec.dequeueOutputBuffer(info, ENCODER_TIMEOUT);
            // Flags are checked after the next dequeue, so the loop stops once that next buffer
            // carries end of stream.
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                break;
            }
        }
    }

    /**
     * The codec is released before the muxer is stopped; the listener is notified even if either
     * stop throws.
     */
    public void stopEncoding() {
        if (!isStart) {
            return;
        }
        try {
            if (codec != null) {
                codec.stop();
                codec.release();
            }
            if (muxer != null) {
                muxer.stop();
                muxer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        reporter.reportStatus("Camera2", "1");
        listener.onStopped();
        isStart = false;
    }

    /**
     * The encoder and muxer are rebuilt on every start, so outputPath must be set before calling
     * it.
     */
    public void start() {
        if (isStart) {
            return;
        }
        isStart = true;
        prepareOutput();
        // Cleared so no samples are written until the new muxer has its track.
        videoTrack = -1;
        startTime = System.nanoTime();
        codec.start();
        reporter.reportStatus("Camera2", "0");
    }

    public final void setupEncoder(final Size size) {
        this.size = size;
        format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, scaledWidth, scaledHeight);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        format.setInteger(MediaFormat.KEY_BIT_RATE, computeBitrate());
        // A key frame is requested every 10 seconds.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 10);
        try {
            codec = MediaCodec.createEncoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void prepareOutput() {
        setupEncoder(size);
        setupMuxer(outputPath);
    }

    public interface StopListener {
        void onStopped();
    }

    public static class Size {
        public int width;
        public int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
