package f00;

import android.content.Context;
import android.media.MediaPlayer;

/** Plays one guide voice prompt at a time, from a bundled clip or a file; a new prompt stops the last. */
public final class VoicePlayer {
    private static final VoicePlayer INSTANCE = new VoicePlayer();

    private MediaPlayer player;

    private VoicePlayer() {
    }

    public static VoicePlayer getInstance() {
        return INSTANCE;
    }

    public synchronized void play(int resId) {
        stop();
        Context context = com.peltelin.driver.app.HHDriverApplication.getInstance();
        player = MediaPlayer.create(context, resId);
        if (player != null) {
            player.start();
        }
    }

    public synchronized void playFile(String path) {
        stop();
        try {
            MediaPlayer p = new MediaPlayer();
            p.setDataSource(path);
            p.prepare();
            p.start();
            player = p;
        } catch (Exception e) {
            player = null;
        }
    }

    public synchronized void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        if (player != null) {
            player.setOnCompletionListener(listener);
        }
    }

    public synchronized void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
    }
}
