package com.didi.sdk.keyreport.supply.voice;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import logging.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 司机端语音录制，录到的音频在主线程回调.
 */
public class DriverVoiceRecorder {
    public AudioRecorder recorder;
    public Listener listener;


    // 主线程处理器
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    // 单线程执行器
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * 回调
     */
    public interface Listener {
        /**
         * 开始录制
         */
        void onStart();

        /**
         * 录制完成之后的音频
         *
         * @param queue 录制到的音频
         */
        void onAudioData(BlockingQueue<byte[]> queue);
    }

    /**
     * 初始化
     *
     * @param listener 回调
     */
    public void init(@NonNull Listener listener) {
        this.listener = listener;
        // Created here so start() can run without a second lookup; start() still creates one
        // lazily if this returns null or release() has cleared it.
        recorder = DriverInOrderDataSource.createAudioRecorder();
        Logger.info("DriverVoiceRecorder", "init  SDK_INT: " + Build.VERSION.SDK_INT);
    }

    /**
     * 停止录制音频
     */
    public boolean stopRecording() {
        // Returns false when init() was never called, the factory returned null, or release()
        // already ran; no callback fires in that case.
        if (recorder != null) {
            recorder.stop();
            // 在后台线程取出音频队列，再回到主线程回调
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    // Runs on the single background thread, so queue reads stay in submission
                    // order; the default getQueue() returns null, so the listener may receive
                    // null.
                    BlockingQueue<byte[]> queue = recorder.getQueue();
                    mainHandler.post(() -> {
                        // Re-checked on the main thread because release() may have cleared the
                        // listener before this posted task runs.
                        if (listener != null) {
                            listener.onAudioData(queue);
                        }
                    });
                }
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * 开始录制语音
     */
    public boolean start() {
        // Lazily recreates a recorder after release(), but the listener stays null until init() is
        // called again.
        if (recorder == null) {
            recorder = DriverInOrderDataSource.createAudioRecorder();
        }
        if (recorder != null) {
            recorder.start();
            if (listener != null) {
                listener.onStart();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        if (recorder != null) {
            recorder.stop();
            recorder.clear();
        }
        recorder = null;
        listener = null;
    }
}
