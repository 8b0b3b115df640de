package stream;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.speechsynthesizer.config.SynthesizerConfig;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import engine.NativeTtsBridge;
import engine.TtsEngine;
import tracker.EventTracker;
import websocket.SAMIWebSocketClient;
import websocket.TtsSocketListener;

// ========== 流式会话控制器 ==========

public class TtsStreamController {
    public static final int MAX_RETRY_COUNT = 2; // 最大重试次数
    /**
     * 当前 taskId，用于与回调中的 taskId 进行比对，判断是否属于当前 task
     */
    public volatile int taskId;
    public Context context;
    public SynthesizerConfig config;
    public TtsEngine engine;
    public SAMIWebSocketClient client;
    public String sessionId;
    public String uid;
    public long timeout;
    public FinishListener finishListener; // 完成回调
    public TtsCallback callback; // 回调接口，用于传递合成结果
    public String text; // 当前合成的文本
    public String reservedText; // 未使用
    public String reservedInfo; // 未使用

    public final int STATE_STARTED = 10;
    public final int STATE_SUCCESS = 11;
    public final int STATE_ERROR = 12;
    public final int STATE_CANCELED = 13;
    public final int STATE_IDLE = 100;
    public int state = STATE_IDLE;

    /**
     * 是否已取消，使用 volatile 保证多线程可见性
     */
    public volatile boolean canceled = false;
    /**
     * This array has a single slot, and only index 0 is read, by sendNativeText.
     */
    public long[] timestamps = new long[1];
    public long lastTimestamp = 0;
    /**
     * 重试计数器：当 Session not active 错误发生时，统一重试同一个文本
     */
    public AtomicInteger retryCount = new AtomicInteger(0);

    public TtsStreamController(Context context, SynthesizerConfig config, TtsEngine engine) {
        this.context = context;
        this.config = config;
        this.engine = engine;
    }

    public void appendText(String sentence, int taskId) {
        EventTracker.track("appendText", "taskId=" + taskId + " text=" + sentence);
        // 确保 client 存在且有效，否则跳过
        if (client != null) {
            client.setTaskId(taskId);
            client.appendText(sentence);
        } else {
            SpeechLogger.logD("tts stream appendText: client is null, skip");
        }
    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void startSynthesize(String text, int taskId) {
        startSynthesize(text, taskId, null, null);
    }

    public final void setState(int state) {
        this.state = state;
    }

    /**
     * The canceled flag is set first so that any socket callbacks racing with the close below are
     * discarded.
     */
    public void cancel() {
        // 设置取消标志，后续所有回调都会被过滤
        canceled = true;
        setState(STATE_CANCELED);
        notifyFinish();
        // 关闭连接
        sendCancel();
    }

    /**
     * 设置回调接口，用于传递合成结果
     */
    public void setCallback(TtsCallback callback) {
        this.callback = callback;
    }

    public TtsSocketListener clientListener = new TtsSocketListener() {
        @Override
        public void onAudioData(byte[] data, int id) {
            // 过滤非当前 task 的回调：如果 canceled 或者 taskId 不匹配，直接丢弃
            if (canceled) {
                SpeechLogger.logD("tts stream discard audio data due to canceled, taskId=" + id);
                return;
            }
            // An id of 0 is treated as matching any task, so only a nonzero id that differs from
            // the current taskId is dropped as a stale callback from an earlier task.
            if (id != 0 && id != taskId) {
                SpeechLogger.logD("tts stream discard audio data due to taskId mismatch: received=" + id + ", current=" + taskId);
                return;
            }
            // 将收到的音频数据交给引擎
            engine.feedAudio(data, id);
        }

        @Override
        public void onSocketClose(int code, String message, int id) {
            // 过滤非当前 task 的回调：如果 canceled 或者 taskId 不匹配，直接丢弃
            if (canceled) {
                SpeechLogger.logD("tts stream discard socket close due to canceled, taskId=" + id);
                return;
            }
            // The same rule as for audio applies here: id 0 always passes, and a close from an
            // older task must not reset the state of the current one.
            if (id != 0 && id != taskId) {
                SpeechLogger.logD("tts stream discard socket close due to taskId mismatch: received=" + id + ", current=" + taskId);
                return;
            }
            // The close time is recorded and the state returns to idle, but neither callback nor
            // finish listener fires, so a close alone never ends the task for callers.
            lastTimestamp = System.currentTimeMillis();
            setState(STATE_IDLE);
        }

        @Override
        public void onAudioFinish(int id) {
            // 过滤非当前 task 的回调：如果 canceled 或者 taskId 不匹配，直接丢弃
            if (canceled) {
                SpeechLogger.logD("tts stream discard audio finish due to canceled, taskId=" + id);
                return;
            }
            if (id != 0 && id != taskId) {
                SpeechLogger.logD("tts stream discard audio finish due to taskId mismatch: received=" + id + ", current=" + taskId);
                return;
            }
            // 当音频数据完全接收完成后，再触发成功回调
            SpeechLogger.logD("TtsStreamController onAudioFinish, taskId=" + id + ", 准备调用 onSynthesizeSuccess");
            // Success is reported only after the last audio chunk arrives, which keeps the
            // callback from firing while the engine may still be receiving data.
            onSynthesizeSuccess(0, text);
            // 关闭连接（如果 client 存在）
            if (client != null) {
                // The client is cleared after closing, so the next startSynthesize builds a fresh
                // client instead of appending to a closed socket.
                client.closeWebSocket();
                client = null;
            } else {
                SpeechLogger.logD("tts stream onAudioFinish: client is null, skip closeWebSocket");
            }
        }

        @Override
        public void onSocketError(int errorCode, String errorMsg, int id) {
            // 过滤非当前 task 的回调：如果 canceled 或者 taskId 不匹配，直接丢弃
            if (canceled) {
                SpeechLogger.logD("tts stream discard socket error due to canceled, taskId=" + id);
                return;
            }
            if (id != 0 && id != taskId) {
                SpeechLogger.logD("tts stream discard socket error due to taskId mismatch: received=" + id + ", current=" + taskId);
                return;
            }

            // 检查是否是 Session not active 错误，需要重试同一个文本
            if (errorMsg != null && errorMsg.contains("Session not active")) {
                // Only "Session not active" errors are retried, and the counter is reset on each
                // startSynthesize, so one task gets at most MAX_RETRY_COUNT (2) retries. A third
                // such error falls through to onSynthesizeError.
                int currentRetryCount = retryCount.get();
                if (currentRetryCount < MAX_RETRY_COUNT) {
                    int newRetryCount = retryCount.incrementAndGet();
                    SpeechLogger.logD("tts stream Session not active error, retry " + newRetryCount + "/" + MAX_RETRY_COUNT + ", taskId=" + id);
                    // 重试前先关闭旧连接
                    if (client != null) {
                        // The old client is closed and cleared before the retry, so the delayed
                        // startSynthesize takes the client == null branch and connects again.
                        client.closeWebSocket();
                        client = null;
                    }
                    // 在主线程中延迟一小段时间后重试
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    // The retry runs on the main looper after 100 ms. The canceled check inside
                    // run() covers a cancel that arrives during that delay.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!canceled) {
                                SpeechLogger.logD("tts stream retry startSynthesize after Session not active error");
                                // 重试时，确保 sessionId 和 mUid 仍然使用最初合成时的值
                                startSynthesize(text, taskId);
                            }
                        }
                    }, 100); // 延迟100ms，避免立即重试
                    return;
                }
            }

            // 其他错误或重试达到上限时，直接通知错误
            onSynthesizeError(errorCode, errorMsg);
        }
    };

    /**
     * 合成成功回调
     *
     * @param code 结果码
     * @param text 合成的文本
     */
    public final void onSynthesizeSuccess(int code, String text) {
        SpeechLogger.logD("TtsStreamController onSynthesizeSuccess, code=" + code + ", text=" + text + ", 准备调用 mListener.onFinish");
        setState(STATE_SUCCESS);
        if (callback != null) {
            callback.onResult(null, code, text);
        }
        notifyFinish();
    }

    /**
     * 合成失败回调
     *
     * @param errorCode 错误码
     * @param text      错误信息
     */
    public final void onSynthesizeError(int errorCode, String text) {
        SpeechLogger.logE("   onError  errorCode =  " + errorCode + "  text = " + text);
        setState(STATE_ERROR);
        if (callback != null) {
            callback.onResult(null, errorCode, text);
        }
        notifyFinish();
    }

    public void finishSynthesize(int taskId) {
        // 流式合成中，发送 end session 标识不再发送音频
        // 确保 client 存在且有效，否则跳过
        if (client != null) {
            client.sendFinishSession(taskId);
        } else {
            SpeechLogger.logD("tts stream finishSynthesizer: client is null, skip sendFinishSession");
        }
    }

    public int sendNativeText(String text) {
        int ret = -1;
        try {
            // timestamps[0] is never written in this class, so it stays 0 unless set from outside.
            // The method returns -1 when the native library is not loaded.
            ret = NativeTtsBridge.getInstance().sendText(timestamps[0], text, "");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return ret;
    }

    public void startSynthesize(String text, int taskId, String sessionId, String uid) {
        SpeechLogger.logD("tts stream start Synthesize controller");
        EventTracker.track("startSynthesize",
                "taskId=" + taskId + " text=" + text + " sessionId=" + sessionId);
        // 重置取消标志和重试计数器，准备开始新的合成任务
        canceled = false;
        retryCount.set(0);

        // A new taskId drops the existing socket, so audio for the new text never shares a
        // connection with the previous task. The same taskId keeps the client, and its text is
        // appended below.
        if (this.taskId != taskId) {
            // 检查是否需要关闭旧连接
            if (client != null) {
                SpeechLogger.logD("tts stream taskId changed from " + this.taskId + " to " + taskId + ", close old connection and create new client");
                client.closeWebSocket();
                client = null;
            }
        }

        // 更新 sessionId 和 uid，如果传入了新的值就更新，否则保持原有值
        if (!TextUtils.isEmpty(sessionId)) {
            this.sessionId = sessionId;
        }
        if (!TextUtils.isEmpty(uid)) {
            this.uid = uid;
        }

        // The timeout is only overwritten when configured, so otherwise it keeps its previous
        // value (initially 0). A non-numeric value throws NumberFormatException.
        if (!TextUtils.isEmpty(config.getStreamConfig().get("timeout"))) {
            timeout = Long.parseLong(Objects.requireNonNull(config.getStreamConfig().get("timeout")));
        }
        String speaker = config.getStreamConfig().get("tts_speaker_type");
        if (TextUtils.isEmpty(speaker)) {
            speaker = "京京";
        }

        SpeechLogger.logD("tts stream speaker=" + speaker + ", sessionId=" + this.sessionId + ", uid=" + this.uid);
        setState(STATE_STARTED);
        // The text and taskId are stored before the client is created, because listener callbacks
        // compare against taskId and use text on success or retry.
        this.text = text;
        this.taskId = taskId;

        // 从配置中获取 wsUrl（如果 streamConfig 中有配置）
        String wsUrl = config.getStreamConfig().get("tts_ws_url");
        SpeechLogger.logD("tts stream wsUrl from config: " + wsUrl + ", streamConfig=" + config.getStreamConfig());

        SpeechLogger.logD("tts stream start Synthesize with taskId: " + taskId);
        // A null client means a first start, a changed task or a retry, and needs a new
        // connection. An existing client with a null socket reconnects, and a live socket only
        // gets the text appended.
        if (client == null) {
            client = new SAMIWebSocketClient(clientListener, timeout, taskId, wsUrl);
            client.connect(text, speaker, this.sessionId, this.uid);
            SpeechLogger.logD("tts stream start Synthesize first connect sessionId=" + this.sessionId + " mUid=" + uid);
        } else {
            // 更新 taskId
            client.setTaskId(taskId);
            // 检查连接状态
            if (client.getWebSocket() == null) {
                // 连接为空，需要重新连接并发送新消息
                client.connect(text, speaker, this.sessionId, this.uid);
                SpeechLogger.logD("tts stream start Synthesize reconnect=" + this.sessionId + " mUid=" + uid);
            } else {
                // 连接正常，直接追加文本发送到现有对话
                client.sendText(text);
                SpeechLogger.logD("tts stream start Synthesize append text");
            }
        }
    }

    public final void sendCancel() {
        SpeechLogger.logD("tts stream cancel close");
        EventTracker.track("cancel", "taskId=" + taskId);

        // The client is closed but not set to null, so a later startSynthesize with the same
        // taskId reuses this client and reconnects if its socket is null.
        if (client != null) {
            client.closeWebSocket();
        } else {
            SpeechLogger.logD("tts stream cancel: client is null, skip closeWebSocket");
        }
    }

    public final void notifyFinish() {

        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

    public interface FinishListener {
        void onFinish();
    }
}
