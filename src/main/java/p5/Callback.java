package p5;

/**
 * 事件回调
 **/
public interface Callback {

    /**
     * 播放语音完成
     */
    void onComplete();
}
