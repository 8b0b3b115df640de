package com.didi.sdk.foundation.core.audiorecorder.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import serviceannotation.Service;

/**
 * 录音能力 Service 接口
 */
@Service
public interface AudioRecordServiceProvider {
    /**
     * 不限制录音时长
     */
    long RECORD_DURATION_UNLIMITED = 0L;

    /**
     * 启动 Record 服务
     */
    void start();
    /**
     * 停止 Record 服务
     */
    void stop();
    /**
     * 暂停录音
     */
    void pause();
    /**
     * 恢复录音
     */
    void resume();
    /**
     * 释放录音能力（资源）
     */
    void release();
    /**
     * 开始录音
     * @param configure 录音相关配置
     * @param managers API 管理器
     */
    void startRecording(@NonNull AudioRecordConfig configure, @NonNull AudioRecordServiceConfig managers);
    /**
     * 设置最大的录音时间
     * @param durationS 最大录音时长，若传入 {@link #RECORD_DURATION_UNLIMITED} 则不限制
     */
    void setMaxDuration(long durationS);
    /**
     * 添加上传监听器
     * @param listener 回调的监听器
     */
    void addUploadListener(@NonNull AudioRecordUploadListener listener);
    /**
     * 移除上传监听器
     * @param listener 需要移除的监听器
     */
    void removeUploadListener(@NonNull AudioRecordUploadListener listener);
    /**
     * 是否正在录音
     * @return true（正在录音）或 false（未录音）
     */
    boolean isRecording();
    /**
     * 添加一个状态的监听器
     * @param stateListener 录音状态监听器
     */
    void addStateListener(@NonNull AudioRecordStateListener stateListener);

    /**
     * Removes a listener previously passed to addStateListener.
     */
    void removeStateListener(@NonNull AudioRecordStateListener stateListener);

    /**
     * 添加录音时长监听器
     * @param durationListener 录音时长监听器
     */
    void addDurationListener(@NonNull AudioRecordDurationListener durationListener);
    /**
     * 移除录音时长监听器
     * @param durationListener 录音时长监听器
     */
    void removeDurationListener(@NonNull AudioRecordDurationListener durationListener);
    /**
     * 检查录音麦克风权限
     */
    void checkMicPermission(@MicPermissionCheckScene int scene,@Nullable FragmentActivity activity, @Nullable MicPermissionCheckCallback callback);
    /**
     * 获取录音麦克风权限
     */
    void requestMicPermission(@MicPermissionCheckScene int scene,@Nullable FragmentActivity activity, @Nullable MicPermissionCheckCallback callback);
    /**
     * Shows the microphone permission dialog for the given activity.
     */
    void showMicPermissionDialog(@Nullable FragmentActivity activity, @Nullable MicPermissionCheckCallback callback);
    /**
     * 设置录音异常监听器
     */
    void addErrorListener(@NonNull AudioRecordErrorListener callback);

    /**
     * Removes a listener previously passed to addErrorListener.
     */
    void removeErrorListener(@NonNull AudioRecordErrorListener callback);
    /**
     * 是否暂停
     * @return true（暂停）或 false（未暂停）
     */
    boolean isPaused();
    /**
     * Check Audio recorder object is initialized
     * @return true(Initialized) or false(Not initialized)
     */
    boolean isInitialized();
}
