package tts;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import com.didi.map.sdk.assistant.business.PlayCallback;
import com.didi.map.sdk.assistant.business.TtsText;
import com.didi.map.sdk.assistant.business.VaTtsText;
import com.didi.sdk.business.api.AppRuntime;
import com.didi.sdk.business.api.TtsService;

/**
 * Plays what the voice assistant says: a text through the app's {@link TtsService}, a sound from the
 * app's assets through a MediaPlayer. One thing plays at a time; a new one stops the last.
 */
public class TtsPlayer {
    private static final String TAG = "TtsPlayer";
    /** TtsService priorities: 0 manual, 4 urgent (a forced reply). */
    private static final int PRIORITY_MANUAL = 0;
    private static final int PRIORITY_URGENT = 4;

    private static final TtsPlayer INSTANCE = new TtsPlayer();

    private final Object speechKey = new Object();
    private MediaPlayer mediaPlayer;

    public static TtsPlayer getInstance() {
        return INSTANCE;
    }

    /** Plays text; the callback (may be null) is told when it has finished. */
    public synchronized void play(TtsText text, PlayCallback callback) {
        if (text == null) {
            return;
        }
        stop();
        if (text.isUseAudio()) {
            playAudio(text.getAudioPath(), callback);
            return;
        }
        int priority = text instanceof VaTtsText && ((VaTtsText) text).isForcePlay() ? PRIORITY_URGENT : PRIORITY_MANUAL;
        TtsService.getInstance().speakText(speechKey, priority, new TtsService.SpeakCallback() {
            @Override
            public void onStart(int taskId) {
            }

            @Override
            public void onComplete(int taskId) {
                if (callback != null) {
                    callback.onPlayComplete();
                }
            }

            @Override
            public void onCancel(int taskId) {
            }

            @Override
            public void onProgress(int index) {
            }
        }, text.getText(), text.getScene());
    }

    /** Stops what is playing; its callback is not told. */
    public synchronized void stop() {
        TtsService.getInstance().cancel(speechKey);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void playAudio(String assetPath, PlayCallback callback) {
        Context context = AppRuntime.get().getAppContext();
        if (context == null || assetPath == null || assetPath.isEmpty()) {
            Log.w(TAG, "no sound to play: " + assetPath);
            done(callback);
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try (AssetFileDescriptor fd = context.getAssets().openFd(assetPath)) {
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.setOnCompletionListener(mp -> {
                synchronized (TtsPlayer.this) {
                    if (mediaPlayer == mp) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                }
                done(callback);
            });
            player.prepare();
            player.start();
            mediaPlayer = player;
        } catch (Exception e) {
            Log.w(TAG, "sound " + assetPath + " failed: " + e);
            player.release();
            done(callback);
        }
    }

    /** A sound that cannot be played counts as played, so the caller's flow goes on. */
    private static void done(PlayCallback callback) {
        if (callback != null) {
            callback.onPlayComplete();
        }
    }
}
