package stream;

// ========== 对外统一接口 ==========

public interface TtsPlayer {
    /**
     * 流式合成文本
     * @param text 待合成的文本
     * @param sessionId 会话 ID，如果提供则使用，否则使用之前的
     * @param uid 用户 ID，如果提供则使用，否则使用之前的
     */
    void startSynthesize(String text, boolean autoPlay, String traceId, String sessionId, String uid);

    /**
     * 取消播放
     */
    void cancel();

    /**
     * 流式合成文本
     */
    void appendText(String text, boolean autoPlay, String traceId);

    /**
     * 获取当前全局 taskId
     */
    int getTaskId(String traceId);

    /**
     * 播放音频
     * @param autoPlay 是否自动播放
     */
    int play(boolean autoPlay);


    /**
     * seek到指定位置
     * @param second 秒数
     */
    void seekTo(int second);

    /**
     * 设置暂停状态
     */
    void setPaused(boolean paused);

    /**
     * 设置自动播放模式
     */
    void setAutoPlay(boolean auto);

    /**
     * 释放资源
     */
    void release();

    /**
     * This returns the player's current state code.
     */
    int getState();

    /**
     * This returns the queue used by the player.
     */
    TtsQueue getQueue();

    /**
     * The callback receives the synthesis results.
     */
    void setCallback(TtsCallback callback);

    /**
     * 更新单个配置项
     * @param key 配置键名
     * @param value 配置值
     */
    void updateConfig(String key, String value);
}
