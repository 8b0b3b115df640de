package com.didi.sdk.foundation.msg_audio_player;

import android.media.MediaPlayer;

import com.didi.sdk.business.api.AppContextProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Plays the bytes of one message voice at a time (from a cache file) and keeps the play status
 * of its message; the state listener hears each start and stop.
 */
public final class VoicePlayManager {

    private MediaPlayer player;
    private String playingKey;
    private PlayStateListener stateListener;

    public void setStateListener(PlayStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void play(byte[] data, String msgId, String voiceUrl, int requestCode, String extraInfo) {
        release();
        String key = VoicePlayStatus.getInstance().buildKey(msgId, voiceUrl);
        try {
            File file = File.createTempFile("msg_voice", ".audio", AppContextProvider.getInstance().getAppContext().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            }
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(file.getPath());
            mediaPlayer.setOnCompletionListener(mp -> finish(key));
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                finish(key);
                return true;
            });
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            player = mediaPlayer;
            playingKey = key;
            VoicePlayStatus.getInstance().setPlaying(key, true);
            notifyState();
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            finish(key);
        }
    }

    public void stop(String msgId, String voiceUrl) {
        if (VoicePlayStatus.getInstance().buildKey(msgId, voiceUrl).equals(playingKey)) {
            finish(playingKey);
        }
    }

    private void finish(String key) {
        release();
        VoicePlayStatus.getInstance().setPlaying(key, false);
        notifyState();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (playingKey != null) {
            VoicePlayStatus.getInstance().setPlaying(playingKey, false);
            playingKey = null;
        }
    }

    private void notifyState() {
        if (stateListener != null) {
            stateListener.onStateChanged();
        }
    }
}
