package bh;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.protobuf.BinaryMsg;
import com.didi.sdk.tpush.IConnectionRspListener;
import com.squareup.wire.Message;

import java.math.BigInteger;

import t00.RemoteService;

@RemoteService
public interface PushService {

    /**
     * Message type codes shared by senders and handlers. Values are not in one range: show types
     * use 0 to 4, while other codes are spread between 13 and 3300, so a new code must be checked
     * against every existing value, not just its neighbours.
     */
    public interface MessageType {

        /**
         * 文本
         */
        public static final int KF_MSG_SHOW_TYPE_TEXT = 0;

        /**
         * 语音转文字
         */
        public static final int KF_MSG_SHOW_TYPE_TTS = 1;

        /**
         * 语音
         */
        public static final int KF_MSG_SHOW_TYPE_VOICE = 2;

        /**
         * 图片
         */
        public static final int KF_MSG_SHOW_TYPE_IMAGE = 3;

        /**
         * 高风险记录消息
         */
        public static final int KF_MSG_SHOW_TYPE_HIGH_RISK_RECORD = 4;

        /**
         * 司机队列开始报单
         */
        int TYPE_DRIVER_START_QUEUE = 2000;

        /**
         * 司机队列退出排队
         */
        int TYPE_DRIVER_EXIT_QUEUE = 2001;

        /**
         * Follows the driver queue start and exit codes 2000 and 2001; keep these three
         * consecutive values unique among the codes below.
         */
        int TYPE_DRIVER_ORDER_CANCELLED_RETRY_QUEUE = 2002;

        /**
         * 获取配置
         */
        public static final int TYPE_GET_CONFIG = 22;

        /**
         * 服务中时，收到消息推送
         */
        public static final int TYPE_RECEIVE_PUSH_MSG_IN_SERVING = 35;

        /**
         * 更新目的地推送
         */
        public static final int TYPE_CHANGE_DESTINATION_IN_SERVING = 54;

        /**
         * Declared next to the destination change codes but numbered 114, above 111; order in this
         * file does not follow numeric order.
         */
        public static final int TYPE_CHANGE_DEPARTURE_IN_SERVING = 114;

        /**
         * A variant of the destination change push with its own code 111, distinct from 54, so
         * handlers must match both codes to cover every destination change.
         */
        public static final int TYPE_CHANGE_DESTINATION_IN_SERVING_WITH_SALE_ORDER = 111;

        /**
         * Walking variant of the destination change, code 202; handlers checking only 54 or 111
         * will not see it.
         */
        public static final int TYPE_CHANGE_DESTINATION_IN_SERVING_WALK = 202;

        /**
         * 乘客取消订单
         */
        public static final int TYPE_CANCELLED_BY_PASSENGER = 13;

        /**
         * Code 2089 sits outside the 2050 to 2076 block used by the card and payment types below.
         */
        public static final int TYPE_DRUNK_WAKE_MSG = 2089;

        /**
         * The 2070 to 2076 codes are declared in descending order here; check the whole block
         * before reusing a number.
         */
        int TYPE_NEW_COMBO_TIPS = 2076;


        /**
         * 现金码支付
         */
        int TYPE_CASH_QR_PAY = 2075;

        /**
         * sos提示弹窗
         */
        int TYPE_SHOW_SAFETY_DIALOG = 2074;

        /**
         * 安全卡片
         */
        int TYPE_SHOW_SAFETY_CARD = 2073;
        /**
         * 乘客支付成功
         */
        int TYPE_USER_PAY_SUCCESS = 2072;
        //疲劳驾驶下发卡片
        public static final int TYPE_TIRED_DRIVE_CARD = 2070;
        //疲劳驾驶解除
        public static final int TYPE_TIRED_DRIVE_CARD_DISMISS = 2071;

        /**
         * 弹出报单guide
         */
        public static final int TYPE_SHOW_DISPATCH_CARD = 2050;

        /**
         * 隐藏报单guide
         */
        public static final int TYPE_HIDE_DISPATCH_CARD = 2051;

        /**
         * 签到卡片
         */
        public static final int TYPE_SIGN_IN_CARD = 2060;

        /**
         * 打断推送
         */
        public static final int TYPE_INTERRUPT_PUSH_MSG = 301;

        /**
         * 支付push消息
         */
        public static final int TYPE_PAY_PUSH_MSG = 303;

        /**
         * 行程取消的 push
         */
        public static final int TYPE_TRAVEL_CANCEL = 3300;

    }

    /**
     * sendMessage
     *
     * @param type    type
     * @param message message
     */
    public BigInteger sendMessage(int type, Message message);

    /**
     * sendMessageWithType
     *
     * @param type    type
     * @param message message
     */
    public BigInteger sendMessageWithType(MsgType type,
                                          Message message);

    /**
     * sendBinaryMessage
     *
     * @param type    type
     * @param message message
     */
    public BigInteger sendBinaryMessage(int type, BinaryMsg message);

    /**
     * sendRawMessage
     *
     * @param type          type
     * @param binaryMessage binaryMessage
     */
    public BigInteger sendRawMessage(int type, byte[] binaryMessage);

    /**
     * 设置消息回调
     *
     * @param callback callback
     */
    public void setMessageCallback(@Nullable MessageCallback<?> callback);

    /**
     * 添加消息回调
     *
     * @param callback callback
     */
    public void addMessageCallback(@Nullable MessageCallback<?> callback);

    /**
     * 注册推送消息的数据监听器
     *
     * @param listener listener
     */
    public void addDataListener(@Nullable AbsPushRcvDataListener listener);

    /**
     * 解除推送消息的数据监听
     *
     * @param listener listener
     */
    public void removeDataListener(@Nullable AbsPushRcvDataListener listener);

    /**
     * init
     */
    public void init();

    /**
     * 添加MessageTypeHandler的实现
     *
     * @param handler handler
     */
    public void addMessageTypeHandler(@Nullable MessageTypeHandler handler);

    /**
     * 移除MessageTypeHandler的实现
     *
     * @param handler handler
     */
    public void removeMessageTypeHandler(@Nullable MessageTypeHandler handler);

    /**
     * pause
     */
    public void pause();

    /**
     * resume
     */
    public void resume();

    /**
     * release
     */
    public void release();

    /**
     * is running
     *
     * @return whether it is running
     */
    public boolean isRunning();

    /**
     * stop
     */
    public void stopPush();

    /**
     * startPush
     */
    public void startPush();

    /**
     * flush
     */
    public void flush();

    /**
     * setAlias
     */
    public void setAlias(String alias);


    /**
     * restart
     */
    public void restart();

    /**
     * is the service alive
     *
     * @return whether the service is alive
     */
    public boolean isServiceAlive();

    /**
     * 添加链接状态监听
     *
     * @param stateListener stateListener
     */
    public void addStateListener(@Nullable PushStateListener stateListener);

    /**
     * 移除链接状态监听
     *
     * @param stateListener stateListener
     */
    public void removeStateListener(@Nullable PushStateListener stateListener);

    /**
     * 设置参数
     *
     * @param params params
     */
    public void setParams(@NonNull PushParams params);

    /**
     * setDebug
     *
     * @param isDebug isDebug
     */
    public void setDebug(boolean isDebug);

    /**
     * 获取参数
     *
     * @return params
     */
    @Nullable
    public PushParams getParams();

    /**
     * Every method from here on has no documentation; the proxy forwards each one unchanged.
     */
    public void handleIntent(Intent intent);

    public boolean isPushEnabled();

    public void reset();

    public void clearState();

    public void setAutoReconnect(boolean isAuto);

    public void addConnectionListener(@Nullable IConnectionRspListener listener);

    public void removeConnectionListener(@Nullable IConnectionRspListener listener);

    public void registerReceiver(BroadcastReceiver receiver);

    public void unregisterReceiver(BroadcastReceiver receiver);

    /**
     * pId is passed through as given; the proxy returns null for the token when no implementation
     * exists.
     */
    public String getPushToken(Context context, String pId);
}
