package pz;

import android.content.Context;

public interface SpeechCallback {
    void onInit(Context context);

    /**
     * 当播放开始时，会先调用该方法
     *
     * @param text  txt内容
     */
    void onPlayStart(String text, int[] infos);

    /**
     * 合成播放过程回调接口
     *
     * @param text txt内容
     */
    void onPlayProgress(String text, int[] infos);

    /**
     * 当播放结束时，调用
     */
    void onPlayEnd();

    /**
     * No-op implementation for callers that do not need playback events.
     */
    class EmptySpeechCallback implements SpeechCallback {

        @Override
        public void onInit(Context context) {

        }

        @Override
        public void onPlayStart(String text, int[] infos) {

        }

        @Override
        public void onPlayEnd() {

        }

        @Override
        public void onPlayProgress(String text, int[] infos) {

        }
    }
}
