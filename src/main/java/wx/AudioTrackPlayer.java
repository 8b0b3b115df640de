package wx;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

/**
 * 基于 AudioTrack 的流式 PCM 播放器。
 */
public class AudioTrackPlayer implements AudioPlayer {
    // AudioTrack 最小缓冲长度
    public final int MIN_PLAY_LENGTH = 6240;

    // 音频流
    public AudioTrack audioTrack;
    // 音频的采样率
    public int sampleRateInHz = 16000;

    /**
     * Used on the legacy path and kept so that setAudioAttributes can rebuild the track.
     */
    public int streamType;
    // 单声道
    public final int channel = AudioFormat.CHANNEL_OUT_MONO;
    // 16位
    public final int encoding = AudioFormat.ENCODING_PCM_16BIT;
    public int bufferSize;

    public AudioTrack.OnPlaybackPositionUpdateListener positionListener;
    public AudioAttributes audioAttributes;

    public AudioTrackPlayer(int streamType) {
        // Defaults to a 16000 Hz sample rate.
        configure(streamType, 16000);

    }

    public AudioTrackPlayer(int streamType, int sampleRateInHz) {
        configure(streamType, sampleRateInHz);
    }

    /**
     * Sets an OnPlaybackPositionUpdateListener listener.
     *
     * @param listener listener notified of playback position updates
     */
    public void setPositionListener(AudioTrack.OnPlaybackPositionUpdateListener listener) {
        positionListener = listener;
    }

    /**
     * Returns the AudioTrack result, which is the bytes written or a negative error code. Returns
     * 0 when there is no track or the write throws.
     */
    public synchronized int write(byte[] audioData) {
        int ret = 0;
        AudioTrack localAudioTrack;
        try {
            localAudioTrack = audioTrack;
            if (localAudioTrack == null) {
                return ret;
            }
            return localAudioTrack.write(audioData, 0, audioData.length);
        } catch (Exception e) {
            // 写入失败时返回 0
        }
        return ret;
    }

    @Override
    public void setParameter(int value) {
    }

    public final void configure(int streamType, int sampleRateInHz) {
        this.sampleRateInHz = sampleRateInHz;
        this.streamType = streamType;
        // 1. 设置采样率和类型
        new StringBuilder()
                .append("   streamType : ").append(streamType)
                .append(", sampleRateInHz:").append(sampleRateInHz);

        bufferSize = AudioTrack.getMinBufferSize(sampleRateInHz, channel, encoding);
        SpeechLogger.logD( "min buffer size = " + bufferSize);
        // getMinBufferSize can return a negative error code; taking the larger value keeps the
        // size at least 6240. For example, a minimum of 2560 becomes 6240, then 12480 after the
        // doubling below.
        bufferSize = MIN_PLAY_LENGTH >= bufferSize ? MIN_PLAY_LENGTH : bufferSize;
        SpeechLogger.logV( "buffer size = " + bufferSize);
        // 缓冲区设定为两倍
        bufferSize *= 2;

        // 2. 创建AudioTrack
        // 参数: 播放器类型、采样率、输出声道数、采样位长度、缓冲区长度、播放模式
        if (audioAttributes != null) {
            // This branch is used only after attributes have been set. The constructors call
            // configure while audioAttributes is null, so the first track uses the legacy
            // streamType path.
            AudioFormat audioFormat =
                    new AudioFormat.Builder()
                            .setSampleRate(sampleRateInHz)
                            .setChannelMask(channel)
                            .setEncoding(encoding)
                            .build();
            audioTrack = new AudioTrack(audioAttributes, audioFormat, bufferSize,
                    AudioTrack.MODE_STREAM, AudioManager.AUDIO_SESSION_ID_GENERATE);
        } else {
            audioTrack = new AudioTrack(this.streamType, sampleRateInHz, channel, encoding, bufferSize, AudioTrack.MODE_STREAM);
        }
        // Delegates to positionListener instead of registering it directly, so the listener can be
        // set, replaced or cleared after the track exists. Each callback is a no-op while the
        // field is null.
        audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioTrack track) {
                if (positionListener != null) {
                    positionListener.onMarkerReached(track);
                }
            }

            @Override
            public void onPeriodicNotification(AudioTrack track) {
                if (positionListener != null) {
                    positionListener.onPeriodicNotification(track);
                }
            }
        });
    }

    public void applyDefaultAttributes() {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();
        setAudioAttributes(audioAttributes);
    }

    public synchronized void setAudioAttributes(AudioAttributes attributes) {
        SpeechLogger.logD("setAudioAttributes: " + attributes);
        audioAttributes = attributes;
        // The old track is released before configure replaces it, so its native resources are not
        // held alongside the new track.
        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }
        configure(streamType, sampleRateInHz);
    }

    @Override
    public void pause() {
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.pause();
        }
    }

    @Override
    public void play() {
        // Skips a missing or uninitialised track, and skips a play call while the track is already
        // playing.
        if (audioTrack == null || audioTrack.getState() != AudioTrack.STATE_INITIALIZED ||
                audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            return;
        }
        audioTrack.play();
        SpeechLogger.logD( " mAudioTrack.play()---");
    }

    @Override
    public void release() {
        // Releases only an initialised track, but always drops the reference, so play, pause and
        // stop do nothing until configure runs again.
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.release();
        }
        audioTrack = null;
    }

    @Override
    public void stop() {
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.stop();
        }
    }
}
