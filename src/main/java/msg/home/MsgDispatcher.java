package msg.home;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.db.HomeMsgDb;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;

import java.util.List;

import msgservice.MsgServiceManager;
import msgservice.VoiceShieldManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import tracking.MsgTracker;

public class MsgDispatcher {

    /**
     * In the message's extend JSON, a value of 1 under this key leads to endOff.
     */
    public static final String FORCE_OFFLINE_KEY = "driver_force_offline";

    public static final String LOG_TAG = "MsgHelper -> ";

    public static final String EVENT_TYPE_KEY = "event_type";


    /**
     * 消息消失
     */
    public static void handleMsgDisappear(final HomeMsg.DisappearStrategy disappearStrategy, final HomeMsg
            msg, final BooleanCallback callback) {
        // If the target message is not stored, nothing changes, but the callback still reports
        // true.
        HomeMsg deletedDisappearMsg = HomeMsgDb.findByMsgId(disappearStrategy.mDisappearMsgId);
        if (deletedDisappearMsg != null) {
            // Type 1 deletes the stored message and type 2 updates it; other types
            // only log.
            switch (disappearStrategy.mDisappearType) {
                case 1:
                    HomeMsgDb.getInstance().delete(deletedDisappearMsg);
                    break;
                case 2:
                    // 更新消息状态
                    deletedDisappearMsg.mCouldCancel = 2;
                    HomeMsgDb.getInstance().update(deletedDisappearMsg);
                    break;
                default:
                    break;
            }
            AppLogger.get().debug(LOG_TAG, "handleMsgDisappear msgId = " + msg.mMsgId);
        }
        // Always true here, so any message with a disappear target id is neither saved nor
        // dispatched.
        callback.onResult(true);
    }

    public static void processMsgDisappear(final HomeMsg msg, final BooleanCallback callback) {
        final HomeMsg.DisappearStrategy disappearStrategy = msg.mDisappearStrategy;
        // With no strategy or no target id, false is reported at once, so the message is saved and
        // dispatched.
        if (disappearStrategy == null || TextUtil.isEmpty(disappearStrategy.mDisappearMsgId)) {
            callback.onResult(false);
            return;
        }

        if (msg.mMsgType == 1) {
            MsgTracker.track("homeV2", msg.mStatisticsContent);
        }

        // The database lookup runs inside this task, and the callback is invoked from it too.
        Schedulers.runAsync(new Runnable() {
            @Override
            public void run() {
                handleMsgDisappear(disappearStrategy, msg, callback);
            }
        });
    }

    public static List<HomeMsg> getHomeMsgs() {
        AppLogger.get().debug(LOG_TAG, "isAccessible: " + BusinessApi.getInstance()
                .getAccessService().isAccessible());

        return HomeMsgDb.queryAll();
    }

    /**
     * @param msgId msgId
     */
    public static void reportMessageRead(final String msgId) {
        if (TextUtil.isEmpty(msgId)) {
            AppLogger.get().warn(LOG_TAG + "Cancel reportMessageRead. (msgId is empty)");
            return;
        }

        NetParam request = new NetParam.Builder()
                .path("dReadMessage/index")
                .host(HostConfig.getInstance().getApiHost())
                .needCommonParams(true)
                .putParam("msg_id", msgId)
                .build();
        NetRequestManager.getInstance().request(request, null);
    }

    /**
     * Type 2 maps to 3, type 1 to 4, and type 0 to 4 if priority, else 1; null and other types
     * give 1.
     */
    public static int getDisplayType(HomeMsg data) {
        if (data == null) {
            return 1;
        }
        switch (data.mMsgType) {
            case 2:
                return 3;
            case 1:
                return 4;
            case 0:
                return data.isPriority() ? 4 : 1;
            default:
                return 1;
        }
    }

    public static void dispatchMsg(final HomeMsg msg) {
        if (!msg.isBlockMsg()) {
            // The event is sticky, so subscribers that register later still receive the latest tab
            // event.
            EventBus.getDefault().postSticky(new msgevent.MsgTabEvent(msg.msgTabType, 1));
        }
        handleVoice(msg);
        // Only block messages go on to the forced-offline check, and only after voice handling.
        if (msg.isBlockMsg()) {
            handleForceOffline(msg);
        }

    }

    public static void handleVoice(HomeMsg msg) {
        // A null driver service does not stop handling here; each play call below checks it again.
        if (MsgServiceManager.getInstance().getDriverService() != null
                && !MsgServiceManager.getInstance().getDriverService().isTtsEnabled()) {
            return;
        }
        // Voice runs only when the message asks for it and is not silenced.
        if (!msg.needVoice() || msg.isVoiceSilenced()) {
            return;
        }
        boolean isShieldVoice = VoiceShieldManager.getInstance().getShieldChecker()
                .isShielded(msg.isPriority());
        if (isShieldVoice) {
            return;
        }
        int displayType = getDisplayType(msg);
        if (msg.hasVoiceUrl()) {
            if (MsgServiceManager.getInstance().getDriverService() != null) {
                MsgServiceManager.getInstance().getDriverService().playVoice(msg.mMsgId, msg.mVoiceUrl, displayType,
                        msg.mStatisticsContent);
            }
        } else {
            // Falls back to the display text when no TTS text is set.
            String ttsText = TextUtil.isEmpty(msg.mTtsText) ? msg.mText : msg.mTtsText;
            if (MsgServiceManager.getInstance().getDriverService() != null) {
                MsgServiceManager.getInstance().getDriverService().playTts(ttsText, displayType, msg.mMsgId,
                        msg.mStatisticsContent);
            }
        }
    }

    public static void saveAndDispatch(final HomeMsg msg, boolean disappeared) {
        if (disappeared) {
            return;
        }
        // Only block messages are stored; other messages are only dispatched.
        if (msg.isBlockMsg()) {
            if ("kfdriver_location_permission_home_msg".equals(msg.mSource)
                    || "hh_home_float_permission_home_msg".equals(msg.mSource)) {
                // permission messages are saved with a short delay
                Schedulers.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HomeMsgDb.getInstance().insert(msg);
                    }
                }, 500);
            } else {
                HomeMsgDb.getInstance().insert(msg);
            }
        }
        // The dispatch is posted without waiting for the delayed insert above.
        Schedulers.post(new Runnable() {
            @Override
            public void run() {
                dispatchMsg(msg);
            }
        });
    }

    public static void handleForceOffline(HomeMsg msg) {
        // With no extend value there is nothing to parse; a parse error ends the method without
        // effect.
        if (TextUtil.isEmpty(msg.mExtendValue)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(msg.mExtendValue);
            if (jsonObject.optInt(FORCE_OFFLINE_KEY, 0) == 1
                    && MsgServiceManager.getInstance().getDriverService() != null) {
                // With the config flag on, endOff always runs; otherwise it runs only if the
                // driver service allows it.
                if (MsgApolloConfig.INSTANCE.isEndOffEnabled()) {
                    AppLogger.get().info(
                            LOG_TAG + "apollo open endOff by block msg.");
                    MsgServiceManager.getInstance().getDriverService().endOff(jsonObject);
                } else if (MsgServiceManager.getInstance().getDriverService().isEndOffAllowed()) {
                    AppLogger.get().info(
                            LOG_TAG + "apollo close endOff by block msg.");
                    MsgServiceManager.getInstance().getDriverService().endOff(jsonObject);
                }
            }
        } catch (Exception e) {
        }
    }

    public static void handleHomeMsgReceived(final HomeMsg msg) {
        if (msg == null) {
            AppLogger.get().info(
                    LOG_TAG + "Cancel handlerHomeMsgReceived. (msg is null)");
            return;
        }
        // Runs first so the log line and disappear handling see the prepared fields.
        msg.prepare();
        AppLogger.get().info(
                LOG_TAG + "handlerHomeMsgReceived: " + msg.mMsgId + ", " + msg.mMsgType + ", " + msg.mMsgSubType + "" +
                        ", " + msg);
        // Saving and dispatching wait for the disappear result, which may come from the async
        // task.
        processMsgDisappear(msg, new BooleanCallback() {
            @Override
            public void onResult(boolean disappeared) {
                saveAndDispatch(msg, disappeared);
            }
        });
    }

    public static void showMsgAlert(Context context, HomeMsg entity, int id) {
        alert.MsgAlertHelper.show(context, entity, id);
    }

    /**
     * 异步返回消息是否消失的结果
     */
    public interface BooleanCallback {

        void onResult(boolean bool);
    }

    public interface ValueCallback<T> {

        void onValue(@NonNull T t);
    }
}
