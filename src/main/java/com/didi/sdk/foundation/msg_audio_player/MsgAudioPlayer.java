package com.didi.sdk.foundation.msg_audio_player;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.didi.sdk.business.api.AppLogger;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Plays message voices (an audio url) for the module registry's voice playback. A url already
 * playing is not started again; an empty url is ignored.
 */
public final class MsgAudioPlayer {

    public static final String TAG = "MsgAudioPlayer";

    private static final MsgAudioPlayer INSTANCE = new MsgAudioPlayer();

    private final Set<String> playing = Collections.synchronizedSet(new HashSet<>());

    private MsgAudioPlayer() {
    }

    public static MsgAudioPlayer getInstance() {
        return INSTANCE;
    }

    /** Whether the url is being loaded or played now. */
    public boolean isPlaying(String voiceUrl) {
        return voiceUrl != null && playing.contains(voiceUrl);
    }

    /**
     * Starts playing voiceUrl; returns false when it is empty or already playing, or the player
     * cannot take it.
     */
    public boolean play(String msgId, String voiceUrl, Integer priority, String statisticsContent) {
        if (TextUtils.isEmpty(voiceUrl) || !playing.add(voiceUrl)) {
            return false;
        }
        AppLogger.getInstance().info(TAG, "play msgId=" + msgId + " priority=" + priority + " stats=" + statisticsContent);
        MediaPlayer player = new MediaPlayer();
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            player.setDataSource(voiceUrl);
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(mp -> finish(mp, voiceUrl));
            player.setOnErrorListener((mp, what, extra) -> {
                AppLogger.getInstance().info(TAG, "play failed " + what + "/" + extra + " for " + msgId);
                finish(mp, voiceUrl);
                return true;
            });
            player.prepareAsync();
            return true;
        } catch (Exception e) {
            AppLogger.getInstance().info(TAG, "cannot play " + msgId, e);
            finish(player, voiceUrl);
            return false;
        }
    }

    private void finish(MediaPlayer player, String voiceUrl) {
        player.release();
        playing.remove(voiceUrl);
    }
}
