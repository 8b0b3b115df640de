package com.didi.sdk.keyreport.supply.voice;

import java.util.concurrent.BlockingQueue;

public interface AudioRecorder {

    /**
     * 开始录制音频
     */
    void start();

    /**
     * 停止录制音频
     */
    void stop();

    /**
     * 是否正在录制
     *
     * @return true 是，false 否
     */
    boolean isRecording();

    /**
     * 清除录制到的资源
     */
    void clear();


    /**
     * 获取音频数据队列（默认返回 null）
     *
     * @return BlockingQueue
     */
    default BlockingQueue<byte[]> getQueue() {
        // Implementations that do not buffer audio keep this default, so callers must handle a
        // null queue.
        return null;
    }


}
