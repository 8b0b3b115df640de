package e6;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ui.DidiVoiceView;
import com.didi.map.sdk.assistant.ui.WakeScene;

import g6.DisplayViewHelper;
import i6.AudioFocusUtil;
import i6.WakeupTextHelper;
import t5.ClearMultiTurnEvent;
import logging.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 语音助手视图控制器，持有语音助手视图及相关业务数据
 */
public class DidiVoiceViewPresenter {
    public static final String TAG = "DidiVoiceViewPresenter";
    public String sessionId;
    public String speakText;
    public String wakeupText;
    public String listenText;
    public String thinkingText;
    /**
     * Holds one of the STATUS_ values. bindView uses it to rebuild a newly bound view.
     */
    public int status = STATUS_WAKEUP;
    public WakeScene telbeVo;
    public float soundLevel;
    public ActionResult actionResult;
    public ArrayList<Listener> listeners = new ArrayList<>();
    public int pendingCount;
    public VoiceView view;
    public boolean resultReady = false;
    public boolean detached = false;
    public final AudioFocusUtil focusHelper;

    public static final int STATUS_WAKEUP = 0;
    public static final int STATUS_LISTENING = 1;
    public static final int STATUS_THINKING = 2;
    public static final int STATUS_SPEAKING = 3;
    public static final int STATUS_SPEAKING_EXCEPTION = 4;

    public static final int CLOSE_TYPE_VOICE = 1;
    public static final int CLOSE_TYPE_CLICK = 2;
    public static final int CLOSE_TYPE_NORMAL = 3;
    public static final int CLOSE_TYPE_EXCEPTION = 4;

    public interface Listener {
        void onListening(VoiceView view);

        void onThinking(VoiceView view);

        void onSpeak(VoiceView view);

        void onClose(VoiceView view, int closeType);
    }

    /** A wake scene's view of the session: speaking, listening, stopped and each status change. */
    public interface SceneListener {
        void onSpeaking(VoiceViewInfo info);

        void onStopped(VoiceViewInfo info);

        void onListening(VoiceViewInfo info);

        void onStatusChanged(VoiceViewInfo info, int event);
    }

    public void setListener(final SceneListener sceneListener) {
        addListener(new Listener() {
            @Override
            public void onListening(VoiceView view) {
                sceneListener.onListening(info());
                sceneListener.onStatusChanged(info(), STATUS_LISTENING);
            }

            @Override
            public void onThinking(VoiceView view) {
                sceneListener.onStatusChanged(info(), STATUS_THINKING);
            }

            @Override
            public void onSpeak(VoiceView view) {
                sceneListener.onSpeaking(info());
                sceneListener.onStatusChanged(info(), status);
            }

            @Override
            public void onClose(VoiceView view, int closeType) {
                sceneListener.onStopped(info());
            }
        });
    }

    public VoiceViewInfo info() {
        return new VoiceViewInfo(sessionId, status, speakText, listenText);
    }

    public static DidiVoiceViewPresenter create(Activity act, VoiceView view, String sessionId) {
        DidiVoiceViewPresenter presenter = new DidiVoiceViewPresenter(act, view, sessionId, null);

        return presenter;
    }

    public static DidiVoiceViewPresenter createWithScene(Activity act, VoiceView view, String sessionId, WakeScene telbeVo) {
        DidiVoiceViewPresenter presenter = new DidiVoiceViewPresenter(act, view, sessionId, telbeVo);

        return presenter;
    }

    public DidiVoiceViewPresenter(Activity act, VoiceView view, String sessionId, WakeScene telbeVo) {
        this.view = view;
        this.sessionId = sessionId;
        this.focusHelper = AudioFocusUtil.getInstance(act);
        if (focusHelper != null) {
            // Focus is requested as soon as the presenter is built. It is only abandoned in
            // removeDidiVoiceView, so every presenter must end up being removed.
            focusHelper.requestFocus(4, 1);
        }
        this.telbeVo = telbeVo;
    }

    public void addListener(Listener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void setActionResult(ActionResult actionResult) {
        this.actionResult = actionResult;
        // A result only counts for multi-turn once this flag is set; clearResult resets the flag
        // but keeps actionResult.
        resultReady = true;
    }

    public void clearResult() {
        resultReady = false;
        EventBus.getDefault().post(new ClearMultiTurnEvent());
    }

    public boolean isDetached() {
        return detached;
    }

    public int getStatus() {
        return status;
    }

    public void startListening(String listenText) {
        // Unlike showListening, this only updates the tip and does not notify listeners.
        status = STATUS_LISTENING;
        this.listenText = listenText;
        if (view != null) {
            view.showListenTip(listenText);
        }
    }

    /**
     * speakText may be null; it is stored and handed on unchanged.
     */
    public void showSpeaking(@Nullable String speakText) {
        this.speakText = speakText;
        status = STATUS_SPEAKING;
        if (view != null) {
            view.showSpeaking();
        }
        if (listeners != null && listeners.size() > 0) {
            for (Listener listener : listeners) {
                if (listener != null) {
                    listener.onSpeak(view);
                }
            }
        }
    }

    public void showSpeakingException(String speakText) {
        this.speakText = speakText;
        status = STATUS_SPEAKING_EXCEPTION;
        if (view != null) {
            view.showSpeakingException(speakText);
        }
        if (listeners != null && listeners.size() > 0) {
            for (Listener listener : listeners) {
                if (listener != null) {
                    listener.onSpeak(view);
                }
            }
        }
    }


    public void startThinking(String thinkingText) {
        status = STATUS_THINKING;
        this.thinkingText = thinkingText;
        if (view != null) {
            view.showThinking(thinkingText);
        }
        if (listeners != null && listeners.size() > 0) {
            for (Listener listener : listeners) {
                if (listener != null) {
                    listener.onThinking(view);
                }
            }
        }
    }

    public void showListening() {
        status = STATUS_LISTENING;
        if (view != null) {
            view.showListening();
        }
        if (listeners != null && listeners.size() > 0) {
            for (Listener listener : listeners) {
                if (listener != null) {
                    listener.onListening(view);
                }
            }
        }
    }

    public void showWakeup(String wakeupText) {
        status = STATUS_WAKEUP;
        this.wakeupText = wakeupText;
        if (view != null) {
            view.showWakeup(WakeupTextHelper.format(wakeupText));
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSpeakText() {
        return speakText;
    }

    public void setSoundLevel(float soundLevel) {
        this.soundLevel = soundLevel;
        if (view != null) {
            view.setSoundLevel(soundLevel);
        }
    }

    public void showTip(String tip, boolean showWave) {
        // A tip counts as listening state, and the tip is kept as listenText so bindView can
        // replay it.
        status = STATUS_LISTENING;
        this.listenText = tip;
        if (view != null) {
            view.showTip(tip, showWave);
        }
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
        if (view != null) {
            view.setPendingCount(pendingCount);
        }
    }

    // 主线程直接移除，否则投递到视图的Handler执行
    public void removeVoiceViewSafely(final int closeType) {
       // On the main thread the view is removed at once; from any other thread the removal is
       // posted to the view's Handler so view work stays on the UI thread.
       if (Looper.getMainLooper() == Looper.myLooper()) {
           removeDidiVoiceView(closeType);
       } else {
           // With no view or no attached Handler there is nowhere to post, so off the main thread
           // the close is dropped: listeners get no onClose, focus is not abandoned and the
           // presenter stays registered.
           if(view == null || view.getHandler() == null){
            return;
           }
           view.getHandler().post(new Runnable() {
               @Override
               public void run() {
                   removeDidiVoiceView(closeType);
               }
           });
       }
    }

    public void removeDidiVoiceView(int closeType) {
        log("remove didi voice view and clear multi turn data");
        // Clearing first ends any multi-turn state and posts ClearMultiTurnEvent before listeners
        // see onClose.
        clearResult();
        if (listeners != null && listeners.size() > 0) {
            for (Listener listener : listeners) {
                if (listener != null) {
                    listener.onClose(view, closeType);
                }
            }
        }
        if (view != null) {
            VoiceViewHelper.removeVoiceView(view.getVoiceViewParent());
        }
        if (focusHelper != null) {
            // Gives back the focus asked for in the constructor with the same pair of arguments
            // (4, 1); they must stay matched.
            focusHelper.releaseFocus(4, 1);
        }
        // Unregisters last, after listeners and the view have been handled.
        VoiceManager.getInstance().removeDidiVoicePresenter(this);
    }

    public final void log(String content) {
        Logger.getInstance().log(TAG, content);
    }

    public void markDetached() {
        this.detached = true;
    }

    public ActionResult getActionResult() {
        return actionResult;
    }

    public boolean isInMultiTurnDialogue() {
        // Needs both a stored result and the ready flag, so a result kept after clearResult no
        // longer counts.
        return actionResult != null && resultReady;
    }

    public WakeScene getTelbeVo() {
        return telbeVo;
    }

    public boolean isTrafficReportPosition() {
        boolean isInMultiTurnDialogue = isInMultiTurnDialogue();
        // True only while a multi-turn dialogue is active and its action is the traffic-report
        // position request.
        if (isInMultiTurnDialogue && actionResult != null && TextUtils.equals(actionResult.action, "traffic_report_request_position")) {
            return true;
        }
        return false;
    }

    // 是否处理了唤醒的情况
    public boolean interruptWakeUp() {
        Logger.getInstance().log(TAG, "interupt wake up isInMultiTurnDialogue");
        boolean interrupted = false;
        boolean isInMultiTurnDialogue = isInMultiTurnDialogue();
        String listenTip = "";
        if (isInMultiTurnDialogue) {
            // Reached only when isInMultiTurnDialogue found actionResult non-null, so
            // getActionResult() cannot be null here.
            listenTip = getActionResult().keepListenTip;
            interrupted = true;
        } else if (telbeVo != null) {
            listenTip = telbeVo.getListenTip();
            interrupted = true;
        }
        // Listening starts whether or not the wake-up was handled. With neither a multi-turn
        // result nor a wake scene, the tip is the empty string.
        startListening(listenTip);
        showListening();

        return interrupted;
    }

    public void bindView(DidiVoiceView view) {
        Logger.getInstance().log(TAG, "bindView mStatus=" + status);
        // 先移除老的displayView
        if (this.view != null) {
            DisplayViewHelper.removeDisplayView(this.view.getVoiceViewParent());
        }

        this.view = view;

        // 根据当前状态更新
        if (status == STATUS_WAKEUP) {
            showWakeup(wakeupText);
        } else if (status == STATUS_LISTENING) {
            showWakeup(wakeupText);
            showListening();
            // Only repaint a non-empty listen tip, so an empty one does not overwrite what
            // showListening drew.
            if (!TextUtils.isEmpty(listenText)) {
                startListening(listenText);
            }
            // A count of zero or less is not pushed to the new view.
            if (pendingCount > 0) {
                setPendingCount(pendingCount);
            }
            setSoundLevel(soundLevel);
        } else if (status == STATUS_THINKING) {
            // Replaying thinking or speaking also calls the listeners' onThinking or onSpeak
            // again, now with the new view.
            startThinking(thinkingText);
            setSoundLevel(soundLevel);
        } else if (status == STATUS_SPEAKING) {
            showSpeaking(speakText);
        } else if (status == STATUS_SPEAKING_EXCEPTION) {
            showSpeakingException(speakText);
        }
    }
}
