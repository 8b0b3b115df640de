package resource;

import android.content.Context;
import android.media.MediaPlayer;

public class AudioPlayer {

    public static MediaPlayer player;

    public static MediaPlayer setPlayer(MediaPlayer player) {
        AudioPlayer.player = player;
        return player;
    }

    public static MediaPlayer getPlayer() {
        return player;
    }

    /**
     * 根据音频id播放对应音频
     *
     * @param context 上下文
     * @param resId   音频id
     */
    public static final void play(Context context, Object resId) {
        if (null == resId) {
            return;
        }
        try {
            //根据id得到音频资源的文件
            if (player != null) {
                player.release();
            }
            player = MediaPlayer.create(context, Integer.parseInt(resId + ""));
            //播放结束监听事件
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The listener releases the player that finished and clears the static field
                    // only if it still holds that player.
                    mp.reset();
                    mp.release();
                    if (AudioPlayer.getPlayer() == mp) {
                        AudioPlayer.setPlayer(null);
                    }
                }
            });
            //音频开始播放
            player.start();
        } catch (Exception e) {
        }
    }

    public static void stop() {
        try {
            // A player that has been created but is not playing, or has been paused, is neither
            // released nor cleared here.
            if (player != null && player.isPlaying()) {
                //先调用reset
                player.reset();
                //再调用release
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
